/*
 * Maps Earcon objects to rows of the EARCON table and back for the greenDAO base DAO. Properties
 * lists the seven columns in the order used everywhere else: the DDL in createTable, the 1-based
 * bind indexes in both bindValues overloads and the cursor offsets in readKey and both readEntity
 * methods. Adding or moving a column therefore means changing all of them together. The row id
 * serves as the entity key and is written back into the entity by updateKeyAfterInsert.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ds.hy.bluetooth.bluetoothearcon.entity.Earcon;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EARCON".
*/
public class EarconDao extends AbstractDao<Earcon, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "EARCON";

    /**
     * Properties of entity Earcon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that fixes the column's cursor position and, plus one,
         * its bind index; Id is the only primary key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EarconNumber = new Property(1, String.class, "earconNumber", false, "EARCON_NUMBER");
        public final static Property Gateway = new Property(2, String.class, "gateway", false, "GATEWAY");
        /**
         * Rssi is a primitive int, so it can never be null: it is always bound and read without an
         * isNull test, matching its NOT NULL column.
         */
        public final static Property Rssi = new Property(3, int.class, "rssi", false, "RSSI");
        public final static Property LivestockFarmName = new Property(4, String.class, "livestockFarmName", false, "LIVESTOCK_FARM_NAME");
        public final static Property Version = new Property(5, String.class, "version", false, "VERSION");
        public final static Property Mode = new Property(6, String.class, "mode", false, "MODE");
    }


    public EarconDao(DaoConfig config) {
        super(config);
    }
    
    public EarconDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of failing. _id is an
        // INTEGER PRIMARY KEY, so a row inserted without an id gets one from SQLite; EARCON_NUMBER
        // is UNIQUE, so a second row with the same non-null number is rejected, while several rows
        // may leave it NULL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EARCON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EARCON_NUMBER\" TEXT UNIQUE ," + // 1: earconNumber
                "\"GATEWAY\" TEXT," + // 2: gateway
                "\"RSSI\" INTEGER NOT NULL ," + // 3: rssi
                "\"LIVESTOCK_FARM_NAME\" TEXT," + // 4: livestockFarmName
                "\"VERSION\" TEXT," + // 5: version
                "\"MODE\" TEXT);"); // 6: mode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EARCON\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings runs first so a null field is skipped and stays NULL instead of carrying a
     * value bound earlier. Bind indexes are ordinals plus one, e.g. gateway at ordinal 2 binds to
     * 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Earcon entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String earconNumber = entity.getEarconNumber();
        if (earconNumber != null) {
            stmt.bindString(2, earconNumber);
        }
 
        String gateway = entity.getGateway();
        if (gateway != null) {
            stmt.bindString(3, gateway);
        }
        stmt.bindLong(4, entity.getRssi());
 
        String livestockFarmName = entity.getLivestockFarmName();
        if (livestockFarmName != null) {
            stmt.bindString(5, livestockFarmName);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(6, version);
        }
 
        String mode = entity.getMode();
        if (mode != null) {
            stmt.bindString(7, mode);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; the two overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Earcon entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String earconNumber = entity.getEarconNumber();
        if (earconNumber != null) {
            stmt.bindString(2, earconNumber);
        }
 
        String gateway = entity.getGateway();
        if (gateway != null) {
            stmt.bindString(3, gateway);
        }
        stmt.bindLong(4, entity.getRssi());
 
        String livestockFarmName = entity.getLivestockFarmName();
        if (livestockFarmName != null) {
            stmt.bindString(5, livestockFarmName);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(6, version);
        }
 
        String mode = entity.getMode();
        if (mode != null) {
            stmt.bindString(7, mode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start; the key sits at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Earcon readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull so NULL becomes null, while rssi at offset + 3
        // is read directly. With offset 2, for example, id comes from column 2 and mode from
        // column 8.
        Earcon entity = new Earcon( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // earconNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gateway
            cursor.getInt(offset + 3), // rssi
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // livestockFarmName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // version
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // mode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Earcon entity, int offset) {
        // Overwrites every field of an existing entity from the row, column for column as above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEarconNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGateway(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRssi(cursor.getInt(offset + 3));
        entity.setLivestockFarmName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVersion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Earcon entity, long rowId) {
        // Stores the row id from the insert as the entity's id, e.g. an entity inserted with a
        // null id that lands in row 12 gets id 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Earcon entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Earcon entity) {
        // Unlike getKey this dereferences entity directly, so a null entity throws
        // NullPointerException; a null id counts as no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True, matching updateKeyAfterInsert and the second readEntity, which both change the
        // entity in place.
        return true;
    }
    
}
