/*
 * Stores livestock farm information rows through the greenDAO LivestockFarmInformationDao.
 * getInstance refreshes the static DAO from the GreenDaoManager session and creates the shared
 * manager once, and all other methods go through that static DAO. Some lookups match a farm by
 * name and return the entity or null. Others match the IsCurrentFarm column against a given string
 * and return one field of that farm, falling back to an empty string. Every single-row lookup uses
 * unique(), which throws if more than one row matches.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.manager;

import ds.hy.bluetooth.bluetoothearcon.entity.LivestockFarmInformation;
import ds.hy.bluetooth.bluetoothearcon.greendao.gen.LivestockFarmInformationDao;

import java.util.List;

/****
 * 牲畜场信息 Manager 类
 */

public class LivestockFramInfomationManager {

    public static final String TAG = LivestockFramInfomationManager.class.getSimpleName();

    public static LivestockFramInfomationManager livestockFramInfomationManager;

    public static LivestockFarmInformationDao livestockFarmInformationDao;

    public static LivestockFramInfomationManager getInstance() {
        livestockFarmInformationDao = GreenDaoManager.getInstance().getSession().getLivestockFarmInformationDao();

        if (livestockFramInfomationManager == null) {
            livestockFramInfomationManager = new LivestockFramInfomationManager();
        }

        return livestockFramInfomationManager;
    }

    /**
     * 数据库批量插入牲畜场信息
     *
     */
    public void insertLivestockFarmInformationResult(List<LivestockFarmInformation> livestockFarmInformationResult) {
        livestockFarmInformationDao.insertInTx(livestockFarmInformationResult);
    }

    public void insertLivestockFarmInformation(LivestockFarmInformation livestockFarmInformation) {
        // Passes the one entity to the varargs insertInTx, so it is inserted in its own
        // transaction and an existing key is not overwritten.
        livestockFarmInformationDao.insertInTx(livestockFarmInformation);
    }

    public void updateLivestockFarmInformation(LivestockFarmInformation livestockFarmInformation) {
        livestockFarmInformationDao.update(livestockFarmInformation);
    }

    public void clearLivestockFarmInformations() {
        livestockFarmInformationDao.deleteAll();
    }

    public LivestockFarmInformation searchLivestockFarmInformation(String keySearch) {


        // Matches the farm name exactly; returns null when no farm has that name.
        LivestockFarmInformation livestockFarmInformation = livestockFarmInformationDao.queryBuilder()
                .where(LivestockFarmInformationDao.Properties.LivestockFarmName.eq(keySearch))
                .build()
                .unique();

        if (livestockFarmInformation != null) {
            return livestockFarmInformation;
        } else {
            return null;
        }
    }

    public String searchLivestockFarmName(String keySearch) {


        // Selects the farm whose IsCurrentFarm value equals keySearch and returns its name;
        // callers get an empty string rather than null when none matches.
        LivestockFarmInformation livestockFarmInformation = livestockFarmInformationDao.queryBuilder()
                .where(LivestockFarmInformationDao.Properties.IsCurrentFarm.eq(keySearch))
                .build()
                .unique();

        if (livestockFarmInformation != null) {
            return livestockFarmInformation.getLivestockFarmName();
        } else {
            return "";
        }
    }

    public String searchEmail(String keySearch) {


        // Same IsCurrentFarm lookup as searchLivestockFarmName but returns the farm's email, again
        // with an empty string when no farm matches.
        LivestockFarmInformation livestockFarmInformation = livestockFarmInformationDao.queryBuilder()
                .where(LivestockFarmInformationDao.Properties.IsCurrentFarm.eq(keySearch))
                .build()
                .unique();

        if (livestockFarmInformation != null) {
            return livestockFarmInformation.getEmail();
        } else {
            return "";
        }
    }

    /**
     * 返回牲畜场信息
     *
     */
    public List<LivestockFarmInformation> getLivestockFarmInformationResult() {
        return livestockFarmInformationDao.queryBuilder().list();
    }
    /******************************** 辅助工具 ***********************************/

    /**
     * 获取表名
     *
     */
    public String getTableName() {
        return livestockFarmInformationDao.getTablename();
    }
    public LivestockFarmInformation getLivestockFarmInformationById(Long id) {

        // Queries by the Id column with unique(), so it returns null for an id that has no row.
        return livestockFarmInformationDao.queryBuilder()
                .where(LivestockFarmInformationDao.Properties.Id.eq(id))
                .build()
                .unique();
    }
    public void deleteLivestockFarmInformation(LivestockFarmInformation livestockFarmInformation) {

        livestockFarmInformationDao.delete(livestockFarmInformation);
    }
    public void deleteById(Long id) {

        livestockFarmInformationDao.deleteByKey(id);
    }
}
