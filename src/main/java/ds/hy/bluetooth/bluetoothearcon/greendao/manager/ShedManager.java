/*
 * Wraps the greenDAO ShedDao for shed dictionary rows, queried by owning farm name or by shed
 * name. getInstance loads the DAO into a static field that all methods use and creates the shared
 * manager once, so it must run before any other call.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.manager;

import ds.hy.bluetooth.bluetoothearcon.entity.Shed;
import ds.hy.bluetooth.bluetoothearcon.greendao.gen.ShedDao;

import java.util.List;

//牛舍字典
public class ShedManager {
    public static final String TAG = ShedManager.class.getSimpleName();

    public static ShedDao shedDao;
    public static ShedManager shedManager;

    public static ShedManager getInstance() {
        shedDao = GreenDaoManager.getInstance().getSession().getShedDao();

        if (shedManager == null) {
            shedManager = new ShedManager();
        }
        return shedManager;
    }

    //将查询结果存到内存中
    public void insertShedResult(List<Shed> sheds) {
        shedDao.insertInTx(sheds);
    }

    //添加牛舍实体
    public void insertShed(Shed shed) {
        // This is a plain insert, so a shed whose key is already stored makes it fail instead of
        // replacing the row.
        shedDao.insert(shed);
    }

    //修改牛舍登记实体
    public void updateShed(Shed shed) {
        shedDao.update(shed);
    }

    //清空牛舍登记内存数据库
    public void clearShed() {
        shedDao.deleteAll();
    }


    //条件查询牛舍表（所属畜牧场名）
    public List<Shed> searchShedByLivestockFarmName(String keySearch) {
        // Gives an empty list when the farm has no sheds.
        List<Shed> sheds = shedDao.queryBuilder()
                .where(ShedDao.Properties.PastureName.eq(keySearch)).build().list();
        if (sheds != null) {
            return sheds;
        }
        return null;
    }

    //条件查询牛舍表（牛舍名）
    public Shed searchShed(String keySearch) {
        // Matches the name across every farm. No match gives null, and two sheds with the same
        // name make unique() throw.
        Shed shed = shedDao.queryBuilder()
                .where(ShedDao.Properties.Name.eq(keySearch)).build().unique();
        if (shed != null) {
            return shed;
        }
        return null;
    }

    //获取牛舍查询的结果
    public List<Shed> getShedResult() {
        return shedDao.queryBuilder().list();
    }
}
