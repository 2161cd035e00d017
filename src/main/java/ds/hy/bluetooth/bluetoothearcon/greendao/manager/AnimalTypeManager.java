/*
 * Wraps the greenDAO AnimalTypeDao for animal type rows. getInstance fetches the DAO from the
 * GreenDaoManager session into a static field and lazily creates one shared manager. Each instance
 * method then forwards to that static DAO, so getInstance must run before any other call.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.manager;

import ds.hy.bluetooth.bluetoothearcon.entity.AnimalType;
import ds.hy.bluetooth.bluetoothearcon.greendao.gen.AnimalTypeDao;

import java.util.List;

/****
 * 动物类型 Manager 类
 */

public class AnimalTypeManager {

    public static final String TAG = AnimalTypeManager.class.getSimpleName();

    public static AnimalTypeManager animalTypeManager;

    public static AnimalTypeDao  animalTypeDao;

    /**
     * Re-reads the DAO on every call, so the static field follows the current GreenDaoManager
     * session even after the manager exists.
     */
    public static AnimalTypeManager getInstance() {
        animalTypeDao = GreenDaoManager.getInstance().getSession().getAnimalTypeDao();

        if (animalTypeManager == null) {
            animalTypeManager = new AnimalTypeManager();
        }

        return animalTypeManager;
    }

    /**
     * 数据库批量插入动物类型。
     *
     * @param animalTypeResult List<AnimalType> 提交给数据层的动物类型列表
     */
    public void insertAnimalTypeResult(List<AnimalType> animalTypeResult) {
        animalTypeDao.insertInTx(animalTypeResult);
    }
    public void insertAnimalType(AnimalType animalType) {
        animalTypeDao.insert(animalType);
    }

    public void updateAnimalType(AnimalType animalType) {
        animalTypeDao.update(animalType);
    }
    public void clearAnimalType() {
        animalTypeDao.deleteAll();
    }

    /**
     * 返回动物类型
     *
     */
    public List<AnimalType> getAnimalTypeResult() {
        return animalTypeDao.queryBuilder().list();
    }
}
