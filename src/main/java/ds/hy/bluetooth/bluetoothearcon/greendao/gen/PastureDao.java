/*
 * Stores Pasture objects in a three-column SQLite table through greenDAO's AbstractDao: a nullable
 * Long _id, a name and a current-farm flag. createTable must run before use. Writes fill
 * statements through bindValues and copy the assigned row id back in updateKeyAfterInsert, and
 * reads build or refill entities from a cursor starting at a given column offset.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ds.hy.bluetooth.bluetoothearcon.entity.Pasture;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PASTURE".
*/
public class PastureDao extends AbstractDao<Pasture, Long> {

    public static final String TABLENAME = "PASTURE";

    /**
     * Properties of entity Pasture.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * A primitive boolean kept in an INTEGER NOT NULL column as 1 or 0, so it is bound
         * unconditionally and read without a null check.
         */
        public final static Property IsCurrentFarm = new Property(2, boolean.class, "isCurrentFarm", false, "IS_CURRENT_FARM");
    }


    public PastureDao(DaoConfig config) {
        super(config);
    }
    
    public PastureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // A true ifNotExists adds IF NOT EXISTS, so the call does nothing when the table is
        // already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PASTURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IS_CURRENT_FARM\" INTEGER NOT NULL);"); // 2: isCurrentFarm
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PASTURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Pasture entity) {
        // Resets all parameters to NULL so that a reused statement cannot keep an old name when
        // the name is null.
        stmt.clearBindings();
 
        // Leaving a null id unbound makes _id NULL, and SQLite then assigns the next row id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Stores true as 1 and false as 0 at index 3, one past the flag's ordinal 2.
        stmt.bindLong(3, entity.getIsCurrentFarm() ? 1L: 0L);
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; the two must bind
     * identically.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Pasture entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getIsCurrentFarm() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Pasture readEntity(Cursor cursor, int offset) {
        // Reads columns offset, offset+1 and offset+2; with offset 5, for example, the id comes
        // from column 5, the name from 6 and the flag from 7, and any nonzero flag value reads as
        // true.
        Pasture entity = new Pasture( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getShort(offset + 2) != 0 // isCurrentFarm
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Pasture entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // The flag is written back through setCurrentFarm, while bindValues reads it through
        // getIsCurrentFarm, so both accessors must refer to the same field for a row to read back
        // as it was written.
        entity.setCurrentFarm(cursor.getShort(offset + 2) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Pasture entity, long rowId) {
        // Copies the row id assigned by the insert into the entity so that later key lookups see
        // it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Pasture entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Pasture entity) {
        // Requires a non-null entity, unlike getKey; it is false before the first insert unless an
        // id was set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
