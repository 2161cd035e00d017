/*
 * Holds one DAO for each of sixteen entity types over a single database, all tied to this session.
 * The constructor clones each shared per-DAO configuration from the map and gives each clone an
 * identity scope of the requested type. It then builds the DAO on that clone and registers it
 * under its entity class, so the base session's generic entity methods can find the right DAO.
 * clear() works on those same clones, and the getters hand out the DAOs built here for the life of
 * the session.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.gen;

import ds.hy.bluetooth.bluetoothearcon.entity.AnimalType;
import ds.hy.bluetooth.bluetoothearcon.entity.BluetoothEarcon;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecord;
import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecordDetail;
import ds.hy.bluetooth.bluetoothearcon.entity.Earcon;
import ds.hy.bluetooth.bluetoothearcon.entity.ElectonicNumber;
import ds.hy.bluetooth.bluetoothearcon.entity.ElectronicNumber;
import ds.hy.bluetooth.bluetoothearcon.entity.LivestockFarmInformation;
import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;
import ds.hy.bluetooth.bluetoothearcon.entity.Pasture;
import ds.hy.bluetooth.bluetoothearcon.entity.Shed;
import ds.hy.bluetooth.bluetoothearcon.entity.State;
import ds.hy.bluetooth.bluetoothearcon.entity.TagHour;
import ds.hy.bluetooth.bluetoothearcon.entity.TagOptions;
import ds.hy.bluetooth.bluetoothearcon.entity.TagPing;
import ds.hy.bluetooth.bluetoothearcon.entity.TaskType;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One DAO per entity table, built once in the constructor and returned unchanged by the
     * matching getter; being final, a session never swaps its DAOs.
     */
    private final AnimalTypeDao animalTypeDao;
    private final BluetoothEarconDao bluetoothEarconDao;
    private final CheckRecordDao checkRecordDao;
    private final CheckRecordDetailDao checkRecordDetailDao;
    private final EarconDao earconDao;
    private final ElectonicNumberDao electonicNumberDao;
    private final ElectronicNumberDao electronicNumberDao;
    private final LivestockFarmInformationDao livestockFarmInformationDao;
    private final MarkingRegistrationDao markingRegistrationDao;
    private final PastureDao pastureDao;
    private final ShedDao shedDao;
    private final StateDao stateDao;
    private final TagHourDao tagHourDao;
    private final TagOptionsDao tagOptionsDao;
    private final TagPingDao tagPingDao;
    private final TaskTypeDao taskTypeDao;

    /**
     * Cloned configurations, one per DAO, that carry this session's identity scopes; clear() works
     * through these fields, so each must be the same object the matching DAO was built with.
     */
    private final DaoConfig animalTypeDaoConfig;
    private final DaoConfig bluetoothEarconDaoConfig;
    private final DaoConfig checkRecordDaoConfig;
    private final DaoConfig checkRecordDetailDaoConfig;
    private final DaoConfig earconDaoConfig;
    private final DaoConfig electonicNumberDaoConfig;
    private final DaoConfig electronicNumberDaoConfig;
    private final DaoConfig livestockFarmInformationDaoConfig;
    private final DaoConfig markingRegistrationDaoConfig;
    private final DaoConfig pastureDaoConfig;
    private final DaoConfig shedDaoConfig;
    private final DaoConfig stateDaoConfig;
    private final DaoConfig tagHourDaoConfig;
    private final DaoConfig tagOptionsDaoConfig;
    private final DaoConfig tagPingDaoConfig;
    private final DaoConfig taskTypeDaoConfig;

    /**
     * type decides what kind of identity scope each cloned config gets, and daoConfigMap must hold
     * an entry for every one of the sixteen DAO classes: a missing key makes get return null and
     * the clone call throw NullPointerException before any DAO is built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        // The base session keeps db; the DAOs built below are handed this session.
        super(db);

        // initIdentityScope is called on the clone, not on the map's entry, so the scope set up
        // here belongs to this session's config.
        animalTypeDaoConfig = daoConfigMap.get(AnimalTypeDao.class).clone();
        animalTypeDaoConfig.initIdentityScope(type);

        bluetoothEarconDaoConfig = daoConfigMap.get(BluetoothEarconDao.class).clone();
        bluetoothEarconDaoConfig.initIdentityScope(type);

        checkRecordDaoConfig = daoConfigMap.get(CheckRecordDao.class).clone();
        checkRecordDaoConfig.initIdentityScope(type);

        checkRecordDetailDaoConfig = daoConfigMap.get(CheckRecordDetailDao.class).clone();
        checkRecordDetailDaoConfig.initIdentityScope(type);

        earconDaoConfig = daoConfigMap.get(EarconDao.class).clone();
        earconDaoConfig.initIdentityScope(type);

        electonicNumberDaoConfig = daoConfigMap.get(ElectonicNumberDao.class).clone();
        electonicNumberDaoConfig.initIdentityScope(type);

        electronicNumberDaoConfig = daoConfigMap.get(ElectronicNumberDao.class).clone();
        electronicNumberDaoConfig.initIdentityScope(type);

        livestockFarmInformationDaoConfig = daoConfigMap.get(LivestockFarmInformationDao.class).clone();
        livestockFarmInformationDaoConfig.initIdentityScope(type);

        markingRegistrationDaoConfig = daoConfigMap.get(MarkingRegistrationDao.class).clone();
        markingRegistrationDaoConfig.initIdentityScope(type);

        pastureDaoConfig = daoConfigMap.get(PastureDao.class).clone();
        pastureDaoConfig.initIdentityScope(type);

        shedDaoConfig = daoConfigMap.get(ShedDao.class).clone();
        shedDaoConfig.initIdentityScope(type);

        stateDaoConfig = daoConfigMap.get(StateDao.class).clone();
        stateDaoConfig.initIdentityScope(type);

        tagHourDaoConfig = daoConfigMap.get(TagHourDao.class).clone();
        tagHourDaoConfig.initIdentityScope(type);

        tagOptionsDaoConfig = daoConfigMap.get(TagOptionsDao.class).clone();
        tagOptionsDaoConfig.initIdentityScope(type);

        tagPingDaoConfig = daoConfigMap.get(TagPingDao.class).clone();
        tagPingDaoConfig.initIdentityScope(type);

        taskTypeDaoConfig = daoConfigMap.get(TaskTypeDao.class).clone();
        taskTypeDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is cloned and scoped, since each constructor
        // takes its finished config; passing this ties each DAO to the session.
        animalTypeDao = new AnimalTypeDao(animalTypeDaoConfig, this);
        bluetoothEarconDao = new BluetoothEarconDao(bluetoothEarconDaoConfig, this);
        checkRecordDao = new CheckRecordDao(checkRecordDaoConfig, this);
        checkRecordDetailDao = new CheckRecordDetailDao(checkRecordDetailDaoConfig, this);
        earconDao = new EarconDao(earconDaoConfig, this);
        electonicNumberDao = new ElectonicNumberDao(electonicNumberDaoConfig, this);
        electronicNumberDao = new ElectronicNumberDao(electronicNumberDaoConfig, this);
        livestockFarmInformationDao = new LivestockFarmInformationDao(livestockFarmInformationDaoConfig, this);
        markingRegistrationDao = new MarkingRegistrationDao(markingRegistrationDaoConfig, this);
        pastureDao = new PastureDao(pastureDaoConfig, this);
        shedDao = new ShedDao(shedDaoConfig, this);
        stateDao = new StateDao(stateDaoConfig, this);
        tagHourDao = new TagHourDao(tagHourDaoConfig, this);
        tagOptionsDao = new TagOptionsDao(tagOptionsDaoConfig, this);
        tagPingDao = new TagPingDao(tagPingDaoConfig, this);
        taskTypeDao = new TaskTypeDao(taskTypeDaoConfig, this);

        // Registering maps each entity class to its DAO in the base session, so generic session
        // calls given an entity object find the DAO by the entity's class; an entity class left
        // out here would have a DAO but no such lookup.
        registerDao(AnimalType.class, animalTypeDao);
        registerDao(BluetoothEarcon.class, bluetoothEarconDao);
        registerDao(CheckRecord.class, checkRecordDao);
        registerDao(CheckRecordDetail.class, checkRecordDetailDao);
        registerDao(Earcon.class, earconDao);
        registerDao(ElectonicNumber.class, electonicNumberDao);
        registerDao(ElectronicNumber.class, electronicNumberDao);
        registerDao(LivestockFarmInformation.class, livestockFarmInformationDao);
        registerDao(MarkingRegistration.class, markingRegistrationDao);
        registerDao(Pasture.class, pastureDao);
        registerDao(Shed.class, shedDao);
        registerDao(State.class, stateDao);
        registerDao(TagHour.class, tagHourDao);
        registerDao(TagOptions.class, tagOptionsDao);
        registerDao(TagPing.class, tagPingDao);
        registerDao(TaskType.class, taskTypeDao);
    }
    
    /**
     * Empties the identity scope of every config cloned in the constructor; the DAOs and their
     * configs stay in place, so the session remains usable afterwards.
     */
    public void clear() {
        animalTypeDaoConfig.clearIdentityScope();
        bluetoothEarconDaoConfig.clearIdentityScope();
        checkRecordDaoConfig.clearIdentityScope();
        checkRecordDetailDaoConfig.clearIdentityScope();
        earconDaoConfig.clearIdentityScope();
        electonicNumberDaoConfig.clearIdentityScope();
        electronicNumberDaoConfig.clearIdentityScope();
        livestockFarmInformationDaoConfig.clearIdentityScope();
        markingRegistrationDaoConfig.clearIdentityScope();
        pastureDaoConfig.clearIdentityScope();
        shedDaoConfig.clearIdentityScope();
        stateDaoConfig.clearIdentityScope();
        tagHourDaoConfig.clearIdentityScope();
        tagOptionsDaoConfig.clearIdentityScope();
        tagPingDaoConfig.clearIdentityScope();
        taskTypeDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, so repeated calls give the same
     * instance bound to this session's scope.
     */
    public AnimalTypeDao getAnimalTypeDao() {
        return animalTypeDao;
    }

    public BluetoothEarconDao getBluetoothEarconDao() {
        return bluetoothEarconDao;
    }

    public CheckRecordDao getCheckRecordDao() {
        return checkRecordDao;
    }

    public CheckRecordDetailDao getCheckRecordDetailDao() {
        return checkRecordDetailDao;
    }

    public EarconDao getEarconDao() {
        return earconDao;
    }

    /**
     * getElectonicNumberDao and getElectronicNumberDao return two distinct DAOs, each with its own
     * config, scope and registered entity class.
     */
    public ElectonicNumberDao getElectonicNumberDao() {
        return electonicNumberDao;
    }

    public ElectronicNumberDao getElectronicNumberDao() {
        return electronicNumberDao;
    }

    public LivestockFarmInformationDao getLivestockFarmInformationDao() {
        return livestockFarmInformationDao;
    }

    public MarkingRegistrationDao getMarkingRegistrationDao() {
        return markingRegistrationDao;
    }

    public PastureDao getPastureDao() {
        return pastureDao;
    }

    public ShedDao getShedDao() {
        return shedDao;
    }

    public StateDao getStateDao() {
        return stateDao;
    }

    public TagHourDao getTagHourDao() {
        return tagHourDao;
    }

    public TagOptionsDao getTagOptionsDao() {
        return tagOptionsDao;
    }

    public TagPingDao getTagPingDao() {
        return tagPingDao;
    }

    public TaskTypeDao getTaskTypeDao() {
        return taskTypeDao;
    }

}
