/*
 * Persists ElectonicNumber objects in the ELECTONIC_NUMBER table via greenDAO's AbstractDao.
 * bindValues writes the key, three nullable strings and a boolean stored as 1 or 0 into statement
 * parameters 1 to 5. readEntity reads them back from cursor columns offset + 0 to offset + 4. That
 * shared column order ties together the Properties ordinals, the DDL and the entity constructor.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ds.hy.bluetooth.bluetoothearcon.entity.ElectonicNumber;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ELECTONIC_NUMBER".
*/
public class ElectonicNumberDao extends AbstractDao<ElectonicNumber, Long> {

    /**
     * Must stay equal to the quoted table name inside createTable and dropTable.
     */
    public static final String TABLENAME = "ELECTONIC_NUMBER";

    /**
     * Properties of entity ElectonicNumber.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 4 and double as cursor offsets; the bind index is one higher. For
         * example, Address is read at offset + 2 and bound at 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceName = new Property(1, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property DataType = new Property(3, String.class, "dataType", false, "DATA_TYPE");
        public final static Property Current = new Property(4, boolean.class, "current", false, "CURRENT");
    }


    public ElectonicNumberDao(DaoConfig config) {
        super(config);
    }
    
    public ElectonicNumberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CURRENT is NOT NULL, so it must be bound on every insert. The text columns may be NULL,
        // and _id aliases the rowid, which SQLite assigns when it is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ELECTONIC_NUMBER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_NAME\" TEXT," + // 1: deviceName
                "\"ADDRESS\" TEXT," + // 2: address
                "\"DATA_TYPE\" TEXT," + // 3: dataType
                "\"CURRENT\" INTEGER NOT NULL);"); // 4: current
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ELECTONIC_NUMBER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ElectonicNumber entity) {
        // Prevents a reused statement from carrying over values for fields that are null this time
        // and therefore skipped.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving the key unbound when null lets SQLite pick the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(4, dataType);
        }
        // Always bound, as the column forbids NULL: true is stored as 1 and false as 0.
        stmt.bindLong(5, entity.isCurrent() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ElectonicNumber entity) {
        // Same bindings for the raw SQLiteStatement path; both overloads must use the same
        // indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(4, dataType);
        }
        stmt.bindLong(5, entity.isCurrent() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ElectonicNumber readEntity(Cursor cursor, int offset) {
        // Constructor arguments are positional and follow the column order. The flag at offset + 4
        // reads true for any nonzero value.
        ElectonicNumber entity = new ElectonicNumber( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dataType
            cursor.getShort(offset + 4) != 0 // current
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ElectonicNumber entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCurrent(cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ElectonicNumber entity, long rowId) {
        // Stores the rowid from the insert so the object now refers to its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ElectonicNumber entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ElectonicNumber entity) {
        // A non-null id marks the entity as already persisted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class set the key after insert and refresh fields in place.
        return true;
    }
    
}
