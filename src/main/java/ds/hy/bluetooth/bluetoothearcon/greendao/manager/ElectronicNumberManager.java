/*
 * Manages electronic number rows through the greenDAO ElectronicNumberDao. getInstance loads the
 * DAO from the GreenDaoManager session into a static field and lazily builds the shared manager
 * that the other methods use. Rows can be listed or bulk-deleted by livestock farm name, and
 * deleted singly either by entity or by electronic number.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.manager;

import ds.hy.bluetooth.bluetoothearcon.entity.ElectronicNumber;
import ds.hy.bluetooth.bluetoothearcon.greendao.gen.ElectronicNumberDao;

import java.util.List;

/**
 * 电子耳标 Manager 类
 */

public class ElectronicNumberManager {

    public static final String TAG = ElectonicNumberManager.class.getSimpleName();

    public static ElectronicNumberManager electronicNumberManager;

    public static ElectronicNumberDao electronicNumberDao;


    public static ElectronicNumberManager getInstance() {
        electronicNumberDao = GreenDaoManager.getInstance().getSession().getElectronicNumberDao();

        if (electronicNumberManager == null) {
            electronicNumberManager = new ElectronicNumberManager();
        }

        return electronicNumberManager;
    }

    /**
     * 数据库批量插入电子耳标设备
     *
     * @param electronicNumberResult
     */
    public void insertElectronicNumberResult(List<ElectronicNumber> electronicNumberResult) {

        // Inserts the whole list in one transaction without replacing rows, whereas
        // insertElectronicNumber overwrites a row that has the same key.
        electronicNumberDao.insertInTx(electronicNumberResult);
    }

    public void insertElectronicNumber(ElectronicNumber electronicNumber) {
        electronicNumberDao.insertOrReplace(electronicNumber);
    }

    /*按牲畜场名称查询*/
    public List<ElectronicNumber> searchResultByLivestockFarmName(String livestockFarmName) {

        return electronicNumberDao.queryBuilder().where(ElectronicNumberDao.Properties.LivestockFarmName.eq(livestockFarmName)).build().list();
    }
    /**
     * 返回电子耳标
     *
     */
    public List<ElectronicNumber> getElectronicNumberResult() {
        return electronicNumberDao.queryBuilder().list();
    }

    public void deleteElectronicNumber(ElectronicNumber electronicNumber) {
        electronicNumberDao.delete(electronicNumber);
    }

    public void deleteElectronicNumberByelectronicNumber(String electronicNumber) {

        // unique() gives null when no row has that number, which the check below turns into a
        // no-op, and throws if the number appears more than once.
        ElectronicNumber electronic = electronicNumberDao.queryBuilder().where(ElectronicNumberDao.Properties.ElectronicNumber.eq(electronicNumber)).build().unique();
        if (electronic != null)
            electronicNumberDao.delete(electronic);

    }

    public void deleteByLivestockFarmName(String livestockFarmName) {
        // Collects the farm's rows and deletes that list in one transaction; an empty farm deletes
        // nothing.
        List<ElectronicNumber> electronicNumbers = electronicNumberDao.queryBuilder().where(ElectronicNumberDao.Properties.LivestockFarmName.eq(livestockFarmName)).build().list();
        electronicNumberDao.deleteInTx(electronicNumbers);
    }
}
