/*
 * Wraps the greenDAO MarkingRegistrationDao to store, find and remove marking registration rows.
 * Call getInstance before anything else: it loads the DAO from the GreenDaoManager session into a
 * static field that every instance method reads, and it creates the single shared manager the
 * first time. Single-row lookups match the animal number, ear tag number or electronic number,
 * some also filtered by farm name, and use unique(), which returns null on no match and throws if
 * several rows match. List lookups and bulk deletes filter by farm name.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.manager;

import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.greendao.gen.MarkingRegistrationDao;

import java.util.List;

public class MarkingRegistrationManager {
    public static final String TAG = MarkingRegistrationManager.class.getSimpleName();

    /**
     * All callers share this field, and every getInstance call replaces it with the session's DAO.
     * It stays null until getInstance has run once, and until then each method below throws
     * NullPointerException.
     */
    public static MarkingRegistrationDao markingRegistrationDao;
    public static MarkingRegistrationManager markingRegistrationManager;

    public static MarkingRegistrationManager getInstance() {
        // This runs before the null check, so even a repeat call picks up the DAO of the current
        // session.
        markingRegistrationDao = GreenDaoManager.getInstance().getSession().getMarkingRegistrationDao();

        if (markingRegistrationManager == null) {
            markingRegistrationManager = new MarkingRegistrationManager();
        }
        return markingRegistrationManager;
    }

    //将查询结果存到内存中
    public void insertMarkingRegistrationResult(List<MarkingRegistration> markingRegistrationResult) {
        // Inserts the whole list in one transaction. A row whose key is already stored makes the
        // insert fail instead of replacing that row.
        markingRegistrationDao.insertInTx(markingRegistrationResult);
    }

    //添加标记登记实体
    public void insertMarkingRegistration(MarkingRegistration markingRegistration) {
        // Unlike the list insert, this replaces a row with the same key, so saving an entity that
        // is already stored overwrites it.
        markingRegistrationDao.insertOrReplace(markingRegistration);
    }

    //修改标记登记实体
    public void updateMarkingRegistration(MarkingRegistration markingRegistration) {
        // update finds the row by the entity's key, so the entity must already have an id from an
        // earlier insert or query.
        markingRegistrationDao.update(markingRegistration);
    }

    //清空标记登记内存数据库
    public void clearMarkingRegistrations() {
        markingRegistrationDao.deleteAll();
    }

    //条件查询检索一个标记登记实体(包括牧场和动物号)
    public MarkingRegistration searchMarkingRegistration(String keySearch, String livestockFarmName) {
        // Chained where clauses are ANDed. Example: if animal "A1" is registered at farms X and Y,
        // ("A1", "X") gives one row, but the one-argument overload gets two rows and unique()
        // throws.
        MarkingRegistration markingRegistration = markingRegistrationDao.queryBuilder()
                .where(MarkingRegistrationDao.Properties.AnimalNumber.eq(keySearch))
                .where(MarkingRegistrationDao.Properties.LivestockFarmName.eq(livestockFarmName)).build().unique();
        if (markingRegistration != null) {
            return markingRegistration;
        }
        return null;
    }

    //条件查询检索一个标记登记实体(动物号)
    public MarkingRegistration searchMarkingRegistration(String keySearch) {
        // The farm is ignored here, so the animal number must be unique across all farms;
        // otherwise unique() throws instead of returning.
        MarkingRegistration markingRegistration = markingRegistrationDao.queryBuilder()
                .where(MarkingRegistrationDao.Properties.AnimalNumber.eq(keySearch)).build().unique();
        if (markingRegistration != null) {
            return markingRegistration;
        }
        return null;
    }

    //获取标记登记查询的结果
    public List<MarkingRegistration> getMarkingRegistrationResult() {
        return markingRegistrationDao.queryBuilder().list();
    }

    //条件查询标记登记实体，查询耳标
    public MarkingRegistration searchResultByEarconNumber(String keySearch, String livestockFarmName) {
        MarkingRegistration markingRegistration = markingRegistrationDao.queryBuilder()
                .where(MarkingRegistrationDao.Properties.EarconNumber.eq(keySearch))
                .where(MarkingRegistrationDao.Properties.LivestockFarmName.eq(livestockFarmName)).build().unique();
        if (markingRegistration != null) {
            return markingRegistration;
        }
        return null;
    }

    //条件查询标记登记实体，查询耳标不匹配牧场
    public MarkingRegistration searchResultByEarcon(String keySearch) {
        // Builds the same query as the one-argument searchResultByEarconNumber.
        MarkingRegistration markingRegistration = markingRegistrationDao.queryBuilder()
                .where(MarkingRegistrationDao.Properties.EarconNumber.eq(keySearch)).build().unique();
        if (markingRegistration != null) {
            return markingRegistration;
        }
        return null;
    }

    //条件查询检索一个标记登记实体(动物号和牧场名称)
    public MarkingRegistration searchMarkingRegistrationByAnimalNumber(String keySearch, String livestockFarmName) {
        // Builds the same query as the two-argument searchMarkingRegistration.
        MarkingRegistration markingRegistration = markingRegistrationDao.queryBuilder()
                .where(MarkingRegistrationDao.Properties.AnimalNumber.eq(keySearch))
                .where(MarkingRegistrationDao.Properties.LivestockFarmName.eq(livestockFarmName)).build().unique();
        if (markingRegistration != null) {
            return markingRegistration;
        }
        return null;
    }

    //条件查询标记登记实体(电子档案号和牧场名称)
    public MarkingRegistration searchMarkingRegistrationByElectronicNumber(String keySearch, String livestockFarmName) {
        MarkingRegistration markingRegistration = markingRegistrationDao.queryBuilder()
                .where(MarkingRegistrationDao.Properties.ElectronicNumber.eq(keySearch))
                .where(MarkingRegistrationDao.Properties.LivestockFarmName.eq(livestockFarmName)).build().unique();
        if (markingRegistration != null) {
            return markingRegistration;
        }
        return null;
    }

    //条件查询标记登记实体(电子档案号)
    public MarkingRegistration searchMarkingRegistrationByElectronicNumber(String keySearch) {
        // Without the farm filter, two farms that share an electronic number make unique() throw.
        MarkingRegistration markingRegistration = markingRegistrationDao.queryBuilder()
                .where(MarkingRegistrationDao.Properties.ElectronicNumber.eq(keySearch)).build().unique();
        if (markingRegistration != null) {
            return markingRegistration;
        }
        return null;
    }

    //条件查询标记登记实体，查询耳标
    public MarkingRegistration searchResultByEarconNumber(String keySearch) {
        MarkingRegistration markingRegistration = markingRegistrationDao.queryBuilder()
                .where(MarkingRegistrationDao.Properties.EarconNumber.eq(keySearch)).build().unique();
        if (markingRegistration != null) {
            return markingRegistration;
        }
        return null;
    }

    //条件查询标记登记实体列表(所属牧场)
    public List<MarkingRegistration> searchResultByLivestockFarmName(String keySearch) {
        // Returns an empty list when the farm has no rows.
        return markingRegistrationDao.queryBuilder()
                .where(MarkingRegistrationDao.Properties.LivestockFarmName.eq(keySearch)).build().list();
    }

    //获取标记登记数据表名
    public String getTableName() {
        return markingRegistrationDao.getTablename();
    }

    //根据ID查询标记登记
    public MarkingRegistration getMarkingRegistrationById(Long id) {
        // Returns null when no row has this id.
        return markingRegistrationDao.queryBuilder()
                .where(MarkingRegistrationDao.Properties.Id.eq(id)).build().unique();
    }

    //删除一个标记登记实体
    public void deleteMarkingRegistration(MarkingRegistration markingRegistration) {
        // Deletes the row that has this entity's key.
        markingRegistrationDao.delete(markingRegistration);
    }

    //删除所属牧场的标记登记数据
    public void deleteMarkingRegistrationByLivestockFarmName(String keySearch) {
        // Loads the farm's rows first so deleteInTx can remove them in one transaction. An unknown
        // farm name gives an empty list, and nothing is deleted.
        List<MarkingRegistration> markingRegistrationList = markingRegistrationDao.queryBuilder()
                .where(MarkingRegistrationDao.Properties.LivestockFarmName.eq(keySearch)).build().list();

        markingRegistrationDao.deleteInTx(markingRegistrationList);
    }

    //根据ID删除标记登记
    public void deleteById(Long id) {
        // An id with no matching row deletes nothing.
        markingRegistrationDao.deleteByKey(id);
    }
}
