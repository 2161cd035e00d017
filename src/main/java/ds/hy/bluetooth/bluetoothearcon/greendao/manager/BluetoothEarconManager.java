package ds.hy.bluetooth.bluetoothearcon.greendao.manager;

import ds.hy.bluetooth.bluetoothearcon.entity.BluetoothEarcon;
import ds.hy.bluetooth.bluetoothearcon.greendao.gen.BluetoothEarconDao;

import java.util.List;

/****
 * 蓝牙耳标设备 Manager 类
 */

public class BluetoothEarconManager {

    public static final String TAG = BluetoothEarconManager.class.getSimpleName();

    public static BluetoothEarconManager bluetoothEarconManager;

    public static BluetoothEarconDao bluetoothEarconDao;


    /**
     * The DAO field is refreshed from GreenDaoManager's session on each call. The singleton is
     * created lazily, without locking.
     */
    public static BluetoothEarconManager getInstance() {

        bluetoothEarconDao = GreenDaoManager.getInstance().getSession().getBluetoothEarconDao();

        if (bluetoothEarconManager == null) {
            bluetoothEarconManager = new BluetoothEarconManager();
        }

        return bluetoothEarconManager;
    }

    /**
     * 数据库批量插入蓝牙耳标设备
     *
     * @param bluetoothEarconResult List<BluetoothEarcon> 提交给数据层的蓝牙耳标设备列表
     */
    public void insertBluetoothEarconResult(List<BluetoothEarcon> bluetoothEarconResult) {

        bluetoothEarconDao.insertInTx(bluetoothEarconResult);
    }

    /**
     * 清除所有蓝牙耳标设备
     *
     */
    public void clearBluetoothEarcons() {
        bluetoothEarconDao.deleteAll();
    }

    /**
     * 按macId模糊查询蓝牙耳标设备
     *
     * @param keySearch —— 要查询的字符串
     * @return bluetoothEarcon
     */
    public BluetoothEarcon searchBluetoothEarcon(String keySearch) {
        // The key is wrapped in % for a substring match. A % or _ inside keySearch also acts as a
        // wildcard, and a null key becomes the literal text "null".
        String likeKeySearch = "%" + keySearch + "%";

        // unique() returns null when nothing matches. When more than one MAC contains the key,
        // e.g. "AB" against two stored MACs that both include it, the first of them is returned.
        BluetoothEarcon bluetoothEarcon = bluetoothEarconDao.queryBuilder()
                .where(BluetoothEarconDao.Properties.MacId.like(likeKeySearch))
                .limit(1)
                .build()
                .unique();

        if (bluetoothEarcon != null) {
            return bluetoothEarcon;
        } else {
            return null;
        }

    }

    /**
     * 返回蓝牙耳标
     *
     */
    public List<BluetoothEarcon> getBluetoothEarconResult() {
        return bluetoothEarconDao.queryBuilder().list();
    }
    /******************************** 辅助工具 ***********************************/
    /**
     * 获取表名
     */

    public String getTableName() {
        return bluetoothEarconDao.getTablename();
    }

    public BluetoothEarcon getBluetoothEarconById(String id) {

        return bluetoothEarconDao.queryBuilder()
                .where(BluetoothEarconDao.Properties.Id.eq(id))
                .build()
                .unique();
    }
}
