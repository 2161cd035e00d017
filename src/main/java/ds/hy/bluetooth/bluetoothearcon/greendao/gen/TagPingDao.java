/*
 * Maps TagPing entities to and from the TAG_PING table for greenDAO's AbstractDao, which calls
 * these hooks to create the table, bind insert and update statements, build entities from cursor
 * rows and track keys. Seven columns keep one order everywhere: _id, EBBH, WGBH, JLSJ, RSSI, JD,
 * WD. Every field except rssi is nullable: the five String fields become TEXT columns that are
 * bound only when non-null and read back as null when the column is NULL. JLSJ here is a TEXT
 * column, unlike the int JLSJ column of TAG_HOUR. Row ids assigned on insert are written back into
 * the entity.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ds.hy.bluetooth.bluetoothearcon.entity.TagPing;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TAG_PING".
*/
public class TagPingDao extends AbstractDao<TagPing, Long> {

    public static final String TABLENAME = "TAG_PING";

    /**
     * Properties of entity TagPing.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name; ordinal n maps to cursor offset + n and bind index n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Ebbh = new Property(1, String.class, "ebbh", false, "EBBH");
        public final static Property Wgbh = new Property(2, String.class, "wgbh", false, "WGBH");
        public final static Property Jlsj = new Property(3, String.class, "jlsj", false, "JLSJ");
        public final static Property Rssi = new Property(4, int.class, "rssi", false, "RSSI");
        public final static Property Jd = new Property(5, String.class, "jd", false, "JD");
        public final static Property Wd = new Property(6, String.class, "wd", false, "WD");
    }


    public TagPingDao(DaoConfig config) {
        super(config);
    }
    
    public TagPingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // RSSI is the only NOT NULL column, because it is the only primitive field; the TEXT
        // columns accept NULL for null strings.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG_PING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EBBH\" TEXT," + // 1: ebbh
                "\"WGBH\" TEXT," + // 2: wgbh
                "\"JLSJ\" TEXT," + // 3: jlsj
                "\"RSSI\" INTEGER NOT NULL," + // 4: rssi
                "\"JD\" TEXT," + // 5: jd
                "\"WD\" TEXT);"); // 6: wd
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG_PING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TagPing entity) {
        // greenDAO reuses compiled statements, so bindings are cleared first; each String skipped
        // below then stays NULL instead of carrying over the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ebbh = entity.getEbbh();
        // Each String is bound only when it is non-null; for example, an entity with a null wgbh
        // leaves index 3 unbound, and the row stores NULL there.
        if (ebbh != null) {
            stmt.bindString(2, ebbh);
        }
 
        String wgbh = entity.getWgbh();
        if (wgbh != null) {
            stmt.bindString(3, wgbh);
        }
 
        String jlsj = entity.getJlsj();
        if (jlsj != null) {
            // jlsj is bound as a string, so the stored value is exactly the text held by the
            // entity.
            stmt.bindString(4, jlsj);
        }
        // rssi is an int at ordinal 4, so it binds at index 5, between the string columns.
        stmt.bindLong(5, entity.getRssi());
 
        String jd = entity.getJd();
        if (jd != null) {
            stmt.bindString(6, jd);
        }
 
        String wd = entity.getWd();
        if (wd != null) {
            stmt.bindString(7, wd);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TagPing entity) {
        // Same binding as the DatabaseStatement overload, for the raw Android statement; keep the
        // two identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ebbh = entity.getEbbh();
        if (ebbh != null) {
            stmt.bindString(2, ebbh);
        }
 
        String wgbh = entity.getWgbh();
        if (wgbh != null) {
            stmt.bindString(3, wgbh);
        }
 
        String jlsj = entity.getJlsj();
        if (jlsj != null) {
            stmt.bindString(4, jlsj);
        }
        stmt.bindLong(5, entity.getRssi());
 
        String jd = entity.getJd();
        if (jd != null) {
            stmt.bindString(6, jd);
        }
 
        String wd = entity.getWd();
        if (wd != null) {
            stmt.bindString(7, wd);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id at this entity's first column, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TagPing readEntity(Cursor cursor, int offset) {
        // Every TEXT column is checked with isNull first, so a NULL written for a null string
        // comes back as null.
        TagPing entity = new TagPing( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ebbh
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // wgbh
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // jlsj
            cursor.getInt(offset + 4), // rssi
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // jd
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // wd
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TagPing entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEbbh(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWgbh(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJlsj(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRssi(cursor.getInt(offset + 4));
        entity.setJd(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWd(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TagPing entity, long rowId) {
        // _id aliases the SQLite rowid; for example, rowId 40 sets id 40, and 40 is returned as
        // the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TagPing entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TagPing entity) {
        // Throws NullPointerException for a null entity; a null id means no row key has been set
        // yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to update TagPing rows.
        return true;
    }
    
}
