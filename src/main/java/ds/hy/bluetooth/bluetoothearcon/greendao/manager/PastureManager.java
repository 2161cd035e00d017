/*
 * Wraps the greenDAO PastureDao for farm records. Call getInstance first: it sets the static DAO
 * that every method uses and creates the shared manager once. Lookups go by the current-farm
 * column, by name or by id, and use unique(), which returns null on no match and throws when
 * several rows match.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.manager;

import ds.hy.bluetooth.bluetoothearcon.entity.Pasture;
import ds.hy.bluetooth.bluetoothearcon.greendao.gen.PastureDao;

import java.util.List;

public class PastureManager {
    public static final String TAG = PastureManager.class.getSimpleName();

    /**
     * Every getInstance call reassigns this from the session.
     */
    public static PastureDao pastureDao;
    public static PastureManager pastureManager;

    public static PastureManager getInstance() {
        pastureDao = GreenDaoManager.getInstance().getSession().getPastureDao();

        if (pastureManager == null) {
            pastureManager = new PastureManager();
        }
        return pastureManager;
    }

    //将查询结果存到内存中
    public void insertPastureResult(List<Pasture> pasturers) {
        pastureDao.insertInTx(pasturers);
    }

    //添加畜牧场实体
    public void insertPasture(Pasture pasture) {
        // insertInTx with one entity wraps a single insert in a transaction, and a duplicate key
        // makes it fail.
        pastureDao.insertInTx(pasture);
    }

    //条件查询畜牧场实体获取当前牧场
    public String searchLivestockFarmName(String keySearch) {
        // Compares the IsCurrentFarm column with the given string. If two farms hold the same
        // value there, unique() throws.
        Pasture pasture = pastureDao.queryBuilder()
                .where(PastureDao.Properties.IsCurrentFarm.eq(keySearch)).build().unique();
        if (pasture != null) {
            return pasture.getName();
        }
        // When no farm matches, callers get an empty string rather than null, so they should test
        // with isEmpty().
        return "";
    }

    //条件查询畜牧场实体
    public Pasture searchLivestockFarmInformation(String keySearch) {
        Pasture pasture = pastureDao.queryBuilder()
                .where(PastureDao.Properties.Name.eq(keySearch)).build().unique();
        if (pasture != null) {
            return pasture;
        }
        return null;
    }

    //根据ID查询畜牧场
    public Pasture getLivestockFarmInformationById(Long id) {
        // Returns null when no farm has this id.
        return pastureDao.queryBuilder()
                .where(PastureDao.Properties.Id.eq(id)).build().unique();
    }

    //修改畜牧场登记实体
    public void updatePasture(Pasture pasture) {
        // update finds the row by the entity's id, so the entity must already be stored.
        pastureDao.update(pasture);
    }

    //清空畜牧场登记内存数据库
    public void clearPasture() {
        pastureDao.deleteAll();
    }

    //获取畜牧场查询的结果
    public List<Pasture> getPastureResult() {
        return pastureDao.queryBuilder().list();
    }

    //根据ID删除畜牧场
    public void deleteById(Long id) {
        pastureDao.deleteByKey(id);
    }
}
