/*
 * Stores and looks up check record detail rows through the greenDAO CheckRecordDetailDao.
 * getInstance puts the DAO from the GreenDaoManager session into a static field and creates one
 * shared manager on first use. Every other method runs against that static DAO, so getInstance has
 * to be called first. Lookups by electronic number, earcon number or id use unique(), which
 * returns null when nothing matches and throws when more than one row matches.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.manager;

import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecordDetail;
import ds.hy.bluetooth.bluetoothearcon.greendao.gen.CheckRecordDetailDao;

import java.util.List;

/****
 * 采集记录详情明细表 Manager 类
 */

public class CheckRecordDetailManager {

    public static final String TAG = CheckRecordDetailManager.class.getSimpleName();

    public static CheckRecordDetailManager checkRecordDetailManager;

    public static CheckRecordDetailDao checkRecordDetailDao;

    public static CheckRecordDetailManager getInstance() {

        checkRecordDetailDao = GreenDaoManager.getInstance().getSession().getCheckRecordDetailDao();

        if (checkRecordDetailManager == null) {

            checkRecordDetailManager = new CheckRecordDetailManager();
        }

        return checkRecordDetailManager;
    }

    /*批量插入*/
    public void insertResultList(List<CheckRecordDetail> checkRecordDetailList) {

        checkRecordDetailDao.insertInTx(checkRecordDetailList);
    }

    public void insertResult(CheckRecordDetail checkRecordDetail) {

        // The single entity goes through the varargs insertInTx, so it is inserted in its own
        // transaction, and unlike insertOrReplace an existing key is not overwritten.
        checkRecordDetailDao.insertInTx(checkRecordDetail);
    }

    public void updateResult(CheckRecordDetail checkRecordDetail) {

        checkRecordDetailDao.update(checkRecordDetail);

    }

    /*按采集记录查询*/
    public List<CheckRecordDetail> searchResultList(String checkRecord) {

        // Returns every detail row whose CheckRecord column equals the given value, or an empty
        // list when none does.
        return checkRecordDetailDao.queryBuilder()
                .where(CheckRecordDetailDao.Properties.CheckRecord.eq(checkRecord))
                .build()
                .list();
    }

    /*按电子耳标号查询*/
    public CheckRecordDetail searchCheckRecordDetailByelectronicNumber(String electronicNumber) {

        return checkRecordDetailDao.queryBuilder()
                .where(CheckRecordDetailDao.Properties.ElectronicNumber.eq(electronicNumber))
                .build()
                .unique();
    }

    /**
     * Same lookup as the electronic number search but on the EarconNumber column; several rows
     * with the same earcon number make unique() throw.
     */
    public CheckRecordDetail searchCheckRecordDetailByearconNumber(String earconNumber) {

        return checkRecordDetailDao.queryBuilder()
                .where(CheckRecordDetailDao.Properties.EarconNumber.eq(earconNumber))
                .build()
                .unique();
    }

    /*查询所有*/
    public List<CheckRecordDetail> searchCheckRecordDetailList() {

        return checkRecordDetailDao.queryBuilder().build().list();
    }

    public void clearResults() {
        checkRecordDetailDao.deleteAll();
    }

    /******************************** 辅助工具 ***********************************/

    /**
     * 获取表名
     *
     */
    public String getTableName() {
        return checkRecordDetailDao.getTablename();
    }

    /*查询指定ID的记录*/
    public CheckRecordDetail getResultById(Long id) {

        return checkRecordDetailDao.queryBuilder()
                .where(CheckRecordDetailDao.Properties.Id.eq(id))
                .build()
                .unique();
    }

    /*批量删除*/
    public void deleteCheckRecordDetailList(List<CheckRecordDetail> checkRecordDetailList) {

        // Deletes the given rows in one transaction; an empty list deletes nothing.
        checkRecordDetailDao.deleteInTx(checkRecordDetailList);
    }

    public void deleteById(Long id) {

        checkRecordDetailDao.deleteByKey(id);
    }
}
