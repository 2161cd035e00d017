/*
 * Maps TagHour entities to and from the TAG_HOUR table for greenDAO's AbstractDao, which calls
 * these hooks to create the table, bind statements, read cursor rows and track keys. Five columns
 * keep one order everywhere: _id, EBBH, JLSJ, YDL, FCBZ. The Properties ordinals, the bind indexes
 * (ordinal + 1) and the cursor offsets must therefore change together. Besides the key, EBBH is
 * the only nullable column; jlsj and ydl are int, and fcbz is long. Row ids assigned on insert are
 * written back into the entity.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ds.hy.bluetooth.bluetoothearcon.entity.TagHour;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TAG_HOUR".
*/
public class TagHourDao extends AbstractDao<TagHour, Long> {

    public static final String TABLENAME = "TAG_HOUR";

    /**
     * Properties of entity TagHour.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Fcbz has ordinal 4, so it is read at offset + 4 and bound at index 5. Its long type is
         * why it is read with getLong rather than getInt.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Ebbh = new Property(1, String.class, "ebbh", false, "EBBH");
        public final static Property Jlsj = new Property(2, int.class, "jlsj", false, "JLSJ");
        public final static Property Ydl = new Property(3, int.class, "ydl", false, "YDL");
        public final static Property Fcbz = new Property(4, long.class, "fcbz", false, "FCBZ");
    }


    public TagHourDao(DaoConfig config) {
        super(config);
    }
    
    public TagHourDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // EBBH is TEXT without NOT NULL because its field is a String that may be null. The
        // primitive fields get NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG_HOUR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EBBH\" TEXT," + // 1: ebbh
                "\"JLSJ\" INTEGER NOT NULL," + // 2: jlsj
                "\"YDL\" INTEGER NOT NULL," + // 3: ydl
                "\"FCBZ\" INTEGER NOT NULL);"); // 4: fcbz
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG_HOUR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TagHour entity) {
        // greenDAO reuses compiled statements, so the bindings are cleared first; a null id or
        // ebbh then binds NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ebbh = entity.getEbbh();
        if (ebbh != null) {
            stmt.bindString(2, ebbh);
        }
        stmt.bindLong(3, entity.getJlsj());
        stmt.bindLong(4, entity.getYdl());
        // fcbz is bound as a full long; bindLong widens the int fields at indexes 3 and 4.
        stmt.bindLong(5, entity.getFcbz());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TagHour entity) {
        // Same binding as the DatabaseStatement overload, for the raw Android statement; keep both
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ebbh = entity.getEbbh();
        if (ebbh != null) {
            stmt.bindString(2, ebbh);
        }
        stmt.bindLong(3, entity.getJlsj());
        stmt.bindLong(4, entity.getYdl());
        stmt.bindLong(5, entity.getFcbz());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id at this entity's first column, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TagHour readEntity(Cursor cursor, int offset) {
        TagHour entity = new TagHour( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ebbh
            cursor.getInt(offset + 2), // jlsj
            cursor.getInt(offset + 3), // ydl
            cursor.getLong(offset + 4) // fcbz
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TagHour entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEbbh(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJlsj(cursor.getInt(offset + 2));
        entity.setYdl(cursor.getInt(offset + 3));
        entity.setFcbz(cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TagHour entity, long rowId) {
        // _id aliases the SQLite rowid; for example, rowId 12 sets id 12, and 12 is returned as
        // the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TagHour entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TagHour entity) {
        // Throws NullPointerException for a null entity; a null id means no row key has been set
        // yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to update TagHour rows.
        return true;
    }
    
}
