/*
 * Manages electonic number rows through the greenDAO ElectonicNumberDao. getInstance sets the
 * static DAO from the GreenDaoManager session and creates the single shared manager, which every
 * other method relies on. Batch inserts use insertInTx, which does not overwrite existing keys.
 * The single insert uses insertOrReplace and overwrites a row with the same key.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.manager;

import ds.hy.bluetooth.bluetoothearcon.entity.ElectonicNumber;
import ds.hy.bluetooth.bluetoothearcon.greendao.gen.ElectonicNumberDao;

import java.util.List;

/**
 * 电子耳标 Manager 类
 */

public class ElectonicNumberManager {

    public static final String TAG = ElectonicNumberManager.class.getSimpleName();

    public static ElectonicNumberManager electonicNumberManager;

    public static ElectonicNumberDao electonicNumberDao;


    public static ElectonicNumberManager getInstance() {
        electonicNumberDao = GreenDaoManager.getInstance().getSession().getElectonicNumberDao();

        if (electonicNumberManager == null) {
            electonicNumberManager = new ElectonicNumberManager();
        }

        return electonicNumberManager;
    }

    /**
     * 数据库批量插入电子耳标设备
     */
    public void insertElectonicNumberResult(List<ElectonicNumber> electonicNumberResult) {

        electonicNumberDao.insertInTx(electonicNumberResult);
    }

    public void insertElectonicNumber(ElectonicNumber electonicNumber) {
        electonicNumberDao.insertOrReplace(electonicNumber);
    }
    public void updateElectonicNumber(ElectonicNumber electonicNumber) {
        electonicNumberDao.update(electonicNumber);
    }
    /**
     * 清除所有电子耳标
     *
     */
    public void clearElectonicNumbers() {
        electonicNumberDao.deleteAll();
    }
    /**
     * 按设备名查询
     */
    public ElectonicNumber searchElectonicNumber(String keySearch) {
        // Matches the DeviceName column exactly, not by pattern; unique() returns null when no
        // device has that name and throws if several do.
        ElectonicNumber electonicNumber = electonicNumberDao.queryBuilder()
                .where(ElectonicNumberDao.Properties.DeviceName.eq(keySearch))
                .build()
                .unique();

        if (electonicNumber != null) {
            return electonicNumber;
        } else {
            return null;
        }
    }
    /**
     * 返回电子耳标
     *
     */
    public List<ElectonicNumber> getElectonicNumberResult() {
        return electonicNumberDao.queryBuilder().list();
    }
    /******************************** 辅助工具 ***********************************/
    /**
     * 获取表名
     */

    public String getTableName() {
        return electonicNumberDao.getTablename();
    }
    public void deleteElectonicNumber(ElectonicNumber electonicNumber) {

        electonicNumberDao.delete(electonicNumber);
    }
    public void deleteById(Long id) {

        // Deletes the row whose primary key equals id; an id with no row changes nothing.
        electonicNumberDao.deleteByKey(id);
    }
}
