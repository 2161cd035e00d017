/*
 * Manages earcon rows through the greenDAO EarconDao. getInstance stores the session's DAO in a
 * static field and lazily creates one shared instance, which the other methods rely on. Inserts
 * use insert-or-replace, so saving an earcon whose key already exists overwrites that row instead
 * of failing. Single-row lookups use unique(), which returns null on no match and throws if more
 * than one row matches.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.manager;

import ds.hy.bluetooth.bluetoothearcon.entity.Earcon;
import ds.hy.bluetooth.bluetoothearcon.greendao.gen.EarconDao;

import java.util.List;

public class EarconManager {
    public static final String TAG = EarconManager.class.getSimpleName();
    public static EarconManager earconManager;
    public static EarconDao earconDao;

    public static EarconManager getInstance() {
        earconDao = GreenDaoManager.getInstance().getSession().getEarconDao();
        if (earconManager == null) {
            earconManager = new EarconManager();
        }
        return earconManager;
}

    /*插入*/
    public void insertResultList(List<Earcon> earconList) {
        earconDao.insertOrReplaceInTx(earconList);
    }

    /*插入*/
    public void insertResult(Earcon earcon) {
        earconDao.insertOrReplace(earcon);
    }

    /*按耳标号和牲畜场名称查询*/
    public Earcon searchResult(String earconNumber, String livestockFarmName) {

            // Both conditions must hold, so an earcon number is matched only within the given
            // farm.
            return earconDao.queryBuilder().where(EarconDao.Properties.EarconNumber.eq(earconNumber)).where(EarconDao.Properties.LivestockFarmName.eq(livestockFarmName)).build().unique();
        }

    /*按耳标号查询*/
    public Earcon searchResultByEarconNumber(String earconNumber) {

        return earconDao.queryBuilder().where(EarconDao.Properties.EarconNumber.eq(earconNumber)).build().unique();
    }

    /*按牲畜场名称查询*/
    public List<Earcon> searchResultByLivestockFarmName(String livestockFarmName) {

        return earconDao.queryBuilder().where(EarconDao.Properties.LivestockFarmName.eq(livestockFarmName)).build().list();
    }

    /*更新*/
    public void updateResult(Earcon earcon) {

        earconDao.update(earcon);
    }

    /*删除列表*/
    public void clearResultsByLivestockFarmName(String livestockFarmName) {

        // Both this method and deleteByLivestockFarmName remove a farm's earcons: they query the
        // farm's rows, then delete that list in one transaction.
        List<Earcon> earconList = earconDao.queryBuilder().where(EarconDao.Properties.LivestockFarmName.eq(livestockFarmName)).build().list();
        earconDao.deleteInTx(earconList);
    }

    /*查询列表*/
    public List<Earcon> getResultList() {

        return earconDao.queryBuilder().list();
    }

    /******************************** 辅助工具 ***********************************/

    /**
     * 获取表名
     */

    public String getTableName() {
        return earconDao.getTablename();
    }

    public void deleteById(Long id) {

        earconDao.deleteByKey(id);
    }
    public void deleteByByEarcon(Earcon earcon) {

    earconDao.delete(earcon);
}
    public void deleteByEarconByearconNumber(String earconNumber) {

        Earcon earcon = earconDao.queryBuilder().where(EarconDao.Properties.EarconNumber.eq(earconNumber)).build().unique();
        // The null check skips the delete when no earcon has that number, since delete needs an
        // entity to take the key from.
        if(earcon!=null)
            earconDao.delete(earcon);
    }

    public void deleteByLivestockFarmName(String livestockFarmName) {

        List<Earcon> earconList = searchResultByLivestockFarmName(livestockFarmName);
        earconDao.deleteInTx(earconList);
    }
}
