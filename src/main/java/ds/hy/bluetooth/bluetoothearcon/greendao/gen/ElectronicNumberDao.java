/*
 * Maps ElectronicNumber objects to rows of the three-column ELECTRONIC_NUMBER table and back. The
 * column order in Properties is followed by createTable, by the 1-based indexes in both bindValues
 * overloads and by the cursor offsets in readKey and both readEntity methods. The _id row id is
 * the key that updateKeyAfterInsert copies back into the entity.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ds.hy.bluetooth.bluetoothearcon.entity.ElectronicNumber;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ELECTRONIC_NUMBER".
*/
public class ElectronicNumberDao extends AbstractDao<ElectronicNumber, Long> {

    public static final String TABLENAME = "ELECTRONIC_NUMBER";

    /**
     * Properties of entity ElectronicNumber.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 give each column's cursor position and, plus one, its bind index; only
         * Id is a primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ElectronicNumber = new Property(1, String.class, "electronicNumber", false, "ELECTRONIC_NUMBER");
        public final static Property LivestockFarmName = new Property(2, String.class, "livestockFarmName", false, "LIVESTOCK_FARM_NAME");
    }


    public ElectronicNumberDao(DaoConfig config) {
        super(config);
    }
    
    public ElectronicNumberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Unlike EARCON_NUMBER in EarconDao, ELECTRONIC_NUMBER has no UNIQUE constraint, so the
        // same number can be stored in several rows; every column but _id may be NULL, and with
        // ifNotExists true an existing table is left alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ELECTRONIC_NUMBER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ELECTRONIC_NUMBER\" TEXT," + // 1: electronicNumber
                "\"LIVESTOCK_FARM_NAME\" TEXT);"); // 2: livestockFarmName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ELECTRONIC_NUMBER\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings comes first so a null field is left unbound, hence NULL, rather than keeping a
     * value bound for an earlier entity; e.g. livestockFarmName at ordinal 2 binds to index 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ElectronicNumber entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String electronicNumber = entity.getElectronicNumber();
        if (electronicNumber != null) {
            stmt.bindString(2, electronicNumber);
        }
 
        String livestockFarmName = entity.getLivestockFarmName();
        if (livestockFarmName != null) {
            stmt.bindString(3, livestockFarmName);
        }
    }

    /**
     * Mirror of the overload above for Android's SQLiteStatement; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ElectronicNumber entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String electronicNumber = entity.getElectronicNumber();
        if (electronicNumber != null) {
            stmt.bindString(2, electronicNumber);
        }
 
        String livestockFarmName = entity.getLivestockFarmName();
        if (livestockFarmName != null) {
            stmt.bindString(3, livestockFarmName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from offset, the first column of this entity in the cursor row; a NULL id
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ElectronicNumber readEntity(Cursor cursor, int offset) {
        // All three fields are nullable, so each is tested with isNull; with offset 0, id,
        // electronicNumber and livestockFarmName come from columns 0, 1 and 2.
        ElectronicNumber entity = new ElectronicNumber( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // electronicNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // livestockFarmName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ElectronicNumber entity, int offset) {
        // Refills an existing entity in place from the same columns and offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setElectronicNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLivestockFarmName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ElectronicNumber entity, long rowId) {
        // Writes the row id from the insert back to the entity, so hasKey is true for it
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ElectronicNumber entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ElectronicNumber entity) {
        // A null entity throws NullPointerException here, unlike getKey; a null id counts as no
        // key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True, matching updateKeyAfterInsert and the filling readEntity, which change the entity
        // in place.
        return true;
    }
    
}
