/*
 * Maps State entities to and from the STATE table for greenDAO's AbstractDao, which calls these
 * hooks to create the table, bind insert and update statements, build entities from cursor rows
 * and track keys. One column order is used throughout: _id, SERVER_SYNC_ID, MOBILE_SYNC_ID, BUSY.
 * The Properties ordinals, the createTable columns, the 1-based bind indexes and the cursor
 * offsets all follow it, so a column that is added or moved must be changed in all four places.
 * The busy flag is stored as 0 or 1. The row id that SQLite assigns on insert is written back into
 * the entity.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ds.hy.bluetooth.bluetoothearcon.entity.State;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STATE".
*/
public class StateDao extends AbstractDao<State, Long> {

    public static final String TABLENAME = "STATE";

    /**
     * Properties of entity State.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, whether it is the primary key,
         * and its column name; ordinal n is read at cursor offset + n and bound at statement index
         * n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerSyncId = new Property(1, int.class, "serverSyncId", false, "SERVER_SYNC_ID");
        public final static Property MobileSyncId = new Property(2, int.class, "mobileSyncId", false, "MOBILE_SYNC_ID");
        public final static Property Busy = new Property(3, boolean.class, "busy", false, "BUSY");
    }


    public StateDao(DaoConfig config) {
        super(config);
    }
    
    public StateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id may be NULL; inserting NULL into an INTEGER PRIMARY KEY makes SQLite assign the
        // next row id. The int and boolean columns are NOT NULL because their primitive fields
        // always hold a value.
        db.execSQL("CREATE TABLE " + constraint + "\"STATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SERVER_SYNC_ID\" INTEGER NOT NULL," + // 1: serverSyncId
                "\"MOBILE_SYNC_ID\" INTEGER NOT NULL," + // 2: mobileSyncId
                "\"BUSY\" INTEGER NOT NULL);"); // 3: busy
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, State entity) {
        // greenDAO reuses compiled statements, so the old bindings are cleared first; a null id
        // then leaves parameter 1 NULL instead of the previous entity's key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getServerSyncId());
        stmt.bindLong(3, entity.getMobileSyncId());
        // The boolean is bound as an integer, with true as 1 and false as 0.
        stmt.bindLong(4, entity.getBusy() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, State entity) {
        // Binds exactly as the DatabaseStatement overload does, but for the raw Android statement;
        // keep the two identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getServerSyncId());
        stmt.bindLong(3, entity.getMobileSyncId());
        stmt.bindLong(4, entity.getBusy() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, and each column lies at
        // offset plus its ordinal.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public State readEntity(Cursor cursor, int offset) {
        State entity = new State( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // serverSyncId
            cursor.getInt(offset + 2), // mobileSyncId
            cursor.getShort(offset + 3) != 0 // busy
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, State entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerSyncId(cursor.getInt(offset + 1));
        entity.setMobileSyncId(cursor.getInt(offset + 2));
        entity.setBusy(cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(State entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so it is the SQLite rowid; for example, rowId 7 makes
        // getId() return 7, and 7 is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(State entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(State entity) {
        // Unlike getKey, this throws NullPointerException for a null entity; a null id means the
        // entity carries no row key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations for this entity type.
        return true;
    }
    
}
