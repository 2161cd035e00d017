/*
 * Maps BluetoothEarcon objects to rows of the BLUETOOTH_EARCON SQLite table for greenDAO's
 * AbstractDao, which calls these methods when it saves and loads. Writes go through one of the two
 * bindValues overloads, which fill a prepared statement's parameters in column order. Reads go
 * through readKey and the readEntity overloads, which pull the same columns from a cursor starting
 * at a caller-supplied offset. The column order is shared by four places: the Properties ordinals,
 * the CREATE TABLE text, the bind indexes and the cursor offsets. Changing a column means changing
 * all four together, and the entity constructor's parameter order as well.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ds.hy.bluetooth.bluetoothearcon.entity.BluetoothEarcon;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BLUETOOTH_EARCON".
*/
public class BluetoothEarconDao extends AbstractDao<BluetoothEarcon, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which repeat it as a literal
     * rather than using this constant.
     */
    public static final String TABLENAME = "BLUETOOTH_EARCON";

    /**
     * Properties of entity BluetoothEarcon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position both in the table and in a row read at offset 0,
         * and the bind index is always ordinal + 1. For example, Voltage has ordinal 8, is bound
         * at index 9 and is read from offset + 8. Only Id is flagged as the primary key, and it
         * maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Len = new Property(1, String.class, "len", false, "LEN");
        public final static Property CustomData = new Property(2, String.class, "customData", false, "CUSTOM_DATA");
        public final static Property CompanyCode = new Property(3, String.class, "companyCode", false, "COMPANY_CODE");
        public final static Property MacId = new Property(4, String.class, "macId", false, "MAC_ID");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property CurrentTime = new Property(6, String.class, "currentTime", false, "CURRENT_TIME");
        public final static Property PageNumber = new Property(7, String.class, "pageNumber", false, "PAGE_NUMBER");
        public final static Property Voltage = new Property(8, String.class, "voltage", false, "VOLTAGE");
        public final static Property Exercise = new Property(9, String.class, "exercise", false, "EXERCISE");
        public final static Property ExerciseTime = new Property(10, String.class, "exerciseTime", false, "EXERCISE_TIME");
        public final static Property StrenuousExercise = new Property(11, String.class, "strenuousExercise", false, "STRENUOUS_EXERCISE");
        public final static Property RuminationState = new Property(12, String.class, "ruminationState", false, "RUMINATION_STATE");
        public final static Property Rssi = new Property(13, String.class, "rssi", false, "RSSI");
        public final static Property TemperatureOriginal = new Property(14, String.class, "temperatureOriginal", false, "TEMPERATURE_ORIGINAL");
        public final static Property TemperatureOptimization = new Property(15, String.class, "temperatureOptimization", false, "TEMPERATURE_OPTIMIZATION");
        public final static Property BehaviorAnalysis = new Property(16, String.class, "behaviorAnalysis", false, "BEHAVIOR_ANALYSIS");
        /**
         * The column name is LATITUDE_ANDLONGITUDE and cannot be derived mechanically from the
         * property name, so queries should use this constant rather than build the name by hand.
         */
        public final static Property LatitudeANDlongitude = new Property(17, String.class, "latitudeANDlongitude", false, "LATITUDE_ANDLONGITUDE");
        public final static Property LabelStatus = new Property(18, String.class, "LabelStatus", false, "LABEL_STATUS");
        public final static Property LabelInfo = new Property(19, String.class, "LabelInfo", false, "LABEL_INFO");
        public final static Property EquipmentStatus = new Property(20, String.class, "equipmentStatus", false, "EQUIPMENT_STATUS");
        public final static Property IMEI = new Property(21, String.class, "IMEI", false, "IMEI");
    }


    /**
     * Builds a DAO with no session attached; the second constructor also links it to a DaoSession.
     */
    public BluetoothEarconDao(DaoConfig config) {
        super(config);
    }
    
    public BluetoothEarconDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every non-key column is nullable TEXT, so a null entity field is stored as SQL NULL.
        // "_id INTEGER PRIMARY KEY" makes the key SQLite's rowid, which SQLite fills in when it is
        // left NULL on insert. With ifNotExists true, an existing table is kept and no error is
        // raised.
        db.execSQL("CREATE TABLE " + constraint + "\"BLUETOOTH_EARCON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LEN\" TEXT," + // 1: len
                "\"CUSTOM_DATA\" TEXT," + // 2: customData
                "\"COMPANY_CODE\" TEXT," + // 3: companyCode
                "\"MAC_ID\" TEXT," + // 4: macId
                "\"TYPE\" TEXT," + // 5: type
                "\"CURRENT_TIME\" TEXT," + // 6: currentTime
                "\"PAGE_NUMBER\" TEXT," + // 7: pageNumber
                "\"VOLTAGE\" TEXT," + // 8: voltage
                "\"EXERCISE\" TEXT," + // 9: exercise
                "\"EXERCISE_TIME\" TEXT," + // 10: exerciseTime
                "\"STRENUOUS_EXERCISE\" TEXT," + // 11: strenuousExercise
                "\"RUMINATION_STATE\" TEXT," + // 12: ruminationState
                "\"RSSI\" TEXT," + // 13: rssi
                "\"TEMPERATURE_ORIGINAL\" TEXT," + // 14: temperatureOriginal
                "\"TEMPERATURE_OPTIMIZATION\" TEXT," + // 15: temperatureOptimization
                "\"BEHAVIOR_ANALYSIS\" TEXT," + // 16: behaviorAnalysis
                "\"LATITUDE_ANDLONGITUDE\" TEXT," + // 17: latitudeANDlongitude
                "\"LABEL_STATUS\" TEXT," + // 18: LabelStatus
                "\"LABEL_INFO\" TEXT," + // 19: LabelInfo
                "\"EQUIPMENT_STATUS\" TEXT," + // 20: equipmentStatus
                "\"IMEI\" TEXT);"); // 21: IMEI
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLUETOOTH_EARCON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BluetoothEarcon entity) {
        // The statement is reused from row to row, and null fields are skipped rather than bound.
        // Without this reset, a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, hence NULL, so an insert lets SQLite assign the
        // next rowid. That value then returns through updateKeyAfterInsert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // SQLite parameters start at 1, so len, at column ordinal 1, binds at index 2. Each of the
        // following fields keeps the same one-ahead pattern.
        String len = entity.getLen();
        if (len != null) {
            stmt.bindString(2, len);
        }
 
        String customData = entity.getCustomData();
        if (customData != null) {
            stmt.bindString(3, customData);
        }
 
        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(4, companyCode);
        }
 
        String macId = entity.getMacId();
        if (macId != null) {
            stmt.bindString(5, macId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindString(7, currentTime);
        }
 
        String pageNumber = entity.getPageNumber();
        if (pageNumber != null) {
            stmt.bindString(8, pageNumber);
        }
 
        String voltage = entity.getVoltage();
        if (voltage != null) {
            stmt.bindString(9, voltage);
        }
 
        String exercise = entity.getExercise();
        if (exercise != null) {
            stmt.bindString(10, exercise);
        }
 
        String exerciseTime = entity.getExerciseTime();
        if (exerciseTime != null) {
            stmt.bindString(11, exerciseTime);
        }
 
        String strenuousExercise = entity.getStrenuousExercise();
        if (strenuousExercise != null) {
            stmt.bindString(12, strenuousExercise);
        }
 
        String ruminationState = entity.getRuminationState();
        if (ruminationState != null) {
            stmt.bindString(13, ruminationState);
        }
 
        String rssi = entity.getRssi();
        if (rssi != null) {
            stmt.bindString(14, rssi);
        }
 
        String temperatureOriginal = entity.getTemperatureOriginal();
        if (temperatureOriginal != null) {
            stmt.bindString(15, temperatureOriginal);
        }
 
        String temperatureOptimization = entity.getTemperatureOptimization();
        if (temperatureOptimization != null) {
            stmt.bindString(16, temperatureOptimization);
        }
 
        String behaviorAnalysis = entity.getBehaviorAnalysis();
        if (behaviorAnalysis != null) {
            stmt.bindString(17, behaviorAnalysis);
        }
 
        String latitudeANDlongitude = entity.getLatitudeANDlongitude();
        if (latitudeANDlongitude != null) {
            stmt.bindString(18, latitudeANDlongitude);
        }
 
        String LabelStatus = entity.getLabelStatus();
        if (LabelStatus != null) {
            stmt.bindString(19, LabelStatus);
        }
 
        String LabelInfo = entity.getLabelInfo();
        if (LabelInfo != null) {
            stmt.bindString(20, LabelInfo);
        }
 
        String equipmentStatus = entity.getEquipmentStatus();
        if (equipmentStatus != null) {
            stmt.bindString(21, equipmentStatus);
        }
 
        // Index 22 is the last parameter because the table has 22 columns (ordinals 0 to 21).
        String IMEI = entity.getIMEI();
        if (IMEI != null) {
            stmt.bindString(22, IMEI);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BluetoothEarcon entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
        // The two must bind identical indexes, or rows written through one path would land in
        // different columns from the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String len = entity.getLen();
        if (len != null) {
            stmt.bindString(2, len);
        }
 
        String customData = entity.getCustomData();
        if (customData != null) {
            stmt.bindString(3, customData);
        }
 
        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(4, companyCode);
        }
 
        String macId = entity.getMacId();
        if (macId != null) {
            stmt.bindString(5, macId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindString(7, currentTime);
        }
 
        String pageNumber = entity.getPageNumber();
        if (pageNumber != null) {
            stmt.bindString(8, pageNumber);
        }
 
        String voltage = entity.getVoltage();
        if (voltage != null) {
            stmt.bindString(9, voltage);
        }
 
        String exercise = entity.getExercise();
        if (exercise != null) {
            stmt.bindString(10, exercise);
        }
 
        String exerciseTime = entity.getExerciseTime();
        if (exerciseTime != null) {
            stmt.bindString(11, exerciseTime);
        }
 
        String strenuousExercise = entity.getStrenuousExercise();
        if (strenuousExercise != null) {
            stmt.bindString(12, strenuousExercise);
        }
 
        String ruminationState = entity.getRuminationState();
        if (ruminationState != null) {
            stmt.bindString(13, ruminationState);
        }
 
        String rssi = entity.getRssi();
        if (rssi != null) {
            stmt.bindString(14, rssi);
        }
 
        String temperatureOriginal = entity.getTemperatureOriginal();
        if (temperatureOriginal != null) {
            stmt.bindString(15, temperatureOriginal);
        }
 
        String temperatureOptimization = entity.getTemperatureOptimization();
        if (temperatureOptimization != null) {
            stmt.bindString(16, temperatureOptimization);
        }
 
        String behaviorAnalysis = entity.getBehaviorAnalysis();
        if (behaviorAnalysis != null) {
            stmt.bindString(17, behaviorAnalysis);
        }
 
        String latitudeANDlongitude = entity.getLatitudeANDlongitude();
        if (latitudeANDlongitude != null) {
            stmt.bindString(18, latitudeANDlongitude);
        }
 
        String LabelStatus = entity.getLabelStatus();
        if (LabelStatus != null) {
            stmt.bindString(19, LabelStatus);
        }
 
        String LabelInfo = entity.getLabelInfo();
        if (LabelInfo != null) {
            stmt.bindString(20, LabelInfo);
        }
 
        String equipmentStatus = entity.getEquipmentStatus();
        if (equipmentStatus != null) {
            stmt.bindString(21, equipmentStatus);
        }
 
        String IMEI = entity.getIMEI();
        if (IMEI != null) {
            stmt.bindString(22, IMEI);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, at offset + 0. A NULL there yields null rather
        // than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BluetoothEarcon readEntity(Cursor cursor, int offset) {
        // Arguments must follow the BluetoothEarcon constructor's parameter order exactly, since
        // they are matched by position. The isNull check matters most for id: a NULL _id would
        // otherwise become 0L and look like a real key.
        BluetoothEarcon entity = new BluetoothEarcon( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // len
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // customData
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // macId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // currentTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pageNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // voltage
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // exercise
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // exerciseTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // strenuousExercise
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ruminationState
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // rssi
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // temperatureOriginal
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // temperatureOptimization
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // behaviorAnalysis
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // latitudeANDlongitude
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // LabelStatus
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // LabelInfo
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // equipmentStatus
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // IMEI
        );
        // The new object is returned unattached to any session.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BluetoothEarcon entity, int offset) {
        // Overwrites every field of an existing object from the row instead of allocating a new
        // one, for example when the base class refreshes an entity. Each column, including NULL
        // ones, replaces the old field value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLen(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustomData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMacId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCurrentTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPageNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVoltage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExercise(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExerciseTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStrenuousExercise(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRuminationState(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRssi(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTemperatureOriginal(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTemperatureOptimization(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBehaviorAnalysis(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLatitudeANDlongitude(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLabelStatus(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLabelInfo(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEquipmentStatus(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIMEI(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BluetoothEarcon entity, long rowId) {
        // Called after an insert with the rowid SQLite chose. Storing it on the entity makes later
        // updates and deletes of the same object target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BluetoothEarcon entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BluetoothEarcon entity) {
        // A non-null id is what the base class uses to treat the entity as already stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that this entity's fields can be set after
        // construction, so it may write back the key after insert and use the in-place readEntity.
        return true;
    }
    
}
