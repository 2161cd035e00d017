/*
 * Stores Shed objects in a four-column SQLite table through greenDAO's AbstractDao, keyed by a
 * nullable Long _id and holding a name, a nullable Long shedId and a pasture name. The static
 * createTable and dropTable create and remove the table. bindValues fills insert and update
 * statements, updateKeyAfterInsert records the new row id, and readKey and readEntity read rows
 * back from a cursor at a column offset. No column is declared NOT NULL, so every field is bound
 * and read with a null check.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ds.hy.bluetooth.bluetoothearcon.entity.Shed;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHED".
*/
public class ShedDao extends AbstractDao<Shed, Long> {

    public static final String TABLENAME = "SHED";

    /**
     * Properties of entity Shed.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * ShedId is a column of its own, distinct from the _id primary key. It is a nullable Long,
         * so it is bound only when present and read through isNull.
         */
        public final static Property ShedId = new Property(2, Long.class, "shedId", false, "SHED_ID");
        /**
         * Holds plain text. createTable declares no foreign key for it, so the database does not
         * require it to match any other row.
         */
        public final static Property PastureName = new Property(3, String.class, "pastureName", false, "PASTURE_NAME");
    }


    public ShedDao(DaoConfig config) {
        super(config);
    }
    
    public ShedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A true ifNotExists yields CREATE TABLE IF NOT EXISTS. Every column here, other than _id,
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SHED\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SHED_ID\" INTEGER," + // 2: shedId
                "\"PASTURE_NAME\" TEXT);"); // 3: pastureName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHED\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Shed entity) {
        // Sets every parameter back to NULL, so fields skipped below cannot keep values from the
        // entity last bound to a reused statement.
        stmt.clearBindings();
 
        // An unbound id leaves _id NULL, letting SQLite choose the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        // shedId is bound with bindLong at index 3 only when it is non-null; otherwise the column
        // receives NULL.
        Long shedId = entity.getShedId();
        if (shedId != null) {
            stmt.bindLong(3, shedId);
        }
 
        String pastureName = entity.getPastureName();
        if (pastureName != null) {
            stmt.bindString(4, pastureName);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement; keep the
     * two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Shed entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long shedId = entity.getShedId();
        if (shedId != null) {
            stmt.bindLong(3, shedId);
        }
 
        String pastureName = entity.getPastureName();
        if (pastureName != null) {
            stmt.bindString(4, pastureName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at the entity's first column; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Shed readEntity(Cursor cursor, int offset) {
        // Builds a Shed from columns offset through offset+3. With offset 2, for example, the id
        // comes from column 2, the name from 3, shedId from 4 and pastureName from 5, and a NULL
        // in any of them becomes null.
        Shed entity = new Shed( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // shedId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // pastureName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Shed entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // shedId goes through the same isNull check as in the constructor form, so a missing value
        // stays null instead of becoming a number.
        entity.setShedId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPastureName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Shed entity, long rowId) {
        // Puts the row id SQLite assigned into the entity, after which hasKey returns true for it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Shed entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Shed entity) {
        // Dereferences the entity, so it needs a non-null argument; it tells whether an id has
        // been set or assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
