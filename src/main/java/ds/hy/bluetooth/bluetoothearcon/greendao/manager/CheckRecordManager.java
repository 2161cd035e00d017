/*
 * Keeps check record rows through the greenDAO CheckRecordDao. getInstance places the DAO from the
 * GreenDaoManager session in a static field and creates the shared manager once. The instance
 * methods all use that static DAO, so getInstance must be called before them. Most list queries
 * filter by livestock farm name and sort by Date with the newest first. Lookups by check record
 * value or id use unique(), which gives null for no match and throws for more than one.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.manager;

import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecord;
import ds.hy.bluetooth.bluetoothearcon.greendao.gen.CheckRecordDao;

import java.util.List;

/****
 * 采集记录 Manager 类
 */

public class CheckRecordManager {

    public static final String TAG = CheckRecordManager.class.getSimpleName();

    public static CheckRecordManager checkRecordManager;

    public static CheckRecordDao checkRecordDao;

    public static CheckRecordManager getInstance() {

        checkRecordDao = GreenDaoManager.getInstance().getSession().getCheckRecordDao();

        if (checkRecordManager == null) {

            checkRecordManager = new CheckRecordManager();
        }

        return checkRecordManager;
    }

    /*批量插入*/
    public void insertResultList(List<CheckRecord> checkRecords) {

        checkRecordDao.insertInTx(checkRecords);
    }

    public void insertResult(CheckRecord checkRecord) {

        checkRecordDao.insertInTx(checkRecord);
    }

    public void updateResult(CheckRecord checkRecord) {

        checkRecordDao.update(checkRecord);

    }

    /*清空所有*/
    public void clearResults() {

        checkRecordDao.deleteAll();
    }

    /*查询所有*/
    public List<CheckRecord> getResultList() {

        return checkRecordDao.queryBuilder().list();
    }

    /*按牲畜场名称查询，按日期降序*/
    public List<CheckRecord> searchResultList(String livestockFarmName) {

        return checkRecordDao.queryBuilder()
                .where(CheckRecordDao.Properties.LivestockFarmName.eq(livestockFarmName))
                .orderDesc(CheckRecordDao.Properties.Date)
                .build()
                .list();
    }


    /*按牲畜场名称查询，flag 不为 0 时再按 flag 过滤，按日期降序*/
    public List<CheckRecord> searchResultListRW(int flag, String livestockFarmName) {

        List<CheckRecord> checkRecordList;

        // A flag of 0 means no flag filter: for farm "A", flag 0 returns every record of A newest
        // first, while flag 2 returns only A's records whose Flag is 2.
        if (flag == 0) {
            checkRecordList = checkRecordDao.queryBuilder()
                    .where(CheckRecordDao.Properties.LivestockFarmName.eq(livestockFarmName))
                    .orderDesc(CheckRecordDao.Properties.Date)
                    .build()
                    .list();
        } else {
            // Chained where calls are joined with AND, so both the flag and the farm name must
            // match.
            checkRecordList = checkRecordDao.queryBuilder()
                    .where(CheckRecordDao.Properties.Flag.eq(flag))
                    .where(CheckRecordDao.Properties.LivestockFarmName.eq(livestockFarmName))
                    .orderDesc(CheckRecordDao.Properties.Date)
                    .build()
                    .list();

        }

        return checkRecordList;
    }

    /*按牲畜场名称和 flag 查询，按日期降序*/
    public List<CheckRecord> searchResultListByFlag(int flag, String livestockFarmName) {

        // Unlike searchResultListRW, a flag of 0 is not treated as "any" here; it returns only
        // rows whose Flag is 0.
        return checkRecordDao.queryBuilder()
                .where(CheckRecordDao.Properties.Flag.eq(flag))
                .where(CheckRecordDao.Properties.LivestockFarmName.eq(livestockFarmName))
                .orderDesc(CheckRecordDao.Properties.Date)
                .build()
                .list();
    }

    /*删除*/
    public void deleteByLivestockFarmName(String livestockFarmName) {

        // Loads the farm's records first, then deletes exactly those in one transaction; a farm
        // with no records leaves the table unchanged.
        List<CheckRecord> checkRecordList = checkRecordDao.queryBuilder()
                .where(CheckRecordDao.Properties.LivestockFarmName.eq(livestockFarmName))
                .build()
                .list();
        checkRecordDao.deleteInTx(checkRecordList);
    }

    /*按checkRecord查询*/
    public CheckRecord searchResultByCheckRecord(String checkRecord) {

        return checkRecordDao.queryBuilder()
                .where(CheckRecordDao.Properties.CheckRecord.eq(checkRecord))
                .build()
                .unique();
    }

/******************************** 辅助工具 ***********************************/

    /**
     * 获取表名
     */
    public String getTableName() {
        return checkRecordDao.getTablename();

    }

    /*查询指定ID的记录*/
    public CheckRecord getResultById(Long id) {

        return checkRecordDao.queryBuilder()
                .where(CheckRecordDao.Properties.Id.eq(id))
                .build()
                .unique();
    }

    public void deleteCheckRecord(CheckRecord checkRecord) {

        // Deletes by the entity's primary key, so the record must carry the Id it was stored with.
        checkRecordDao.delete(checkRecord);
    }

    public void deleteById(Long id) {

        checkRecordDao.deleteByKey(id);
    }
}
