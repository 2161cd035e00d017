/*
 * Maps TagOptions entities to and from the TAG_OPTIONS table for greenDAO's AbstractDao, which
 * drives table creation, statement binding, cursor reading and key tracking through these hooks.
 * Seven columns keep one order everywhere: _id, EBBH, DY, TW, YSWD, FCZSC, YDZL. Five of them are
 * int and NOT NULL, so the Properties ordinals, the bind indexes and the cursor offsets must be
 * kept aligned; swapping two int columns in only one place would exchange their values without any
 * type error. EBBH and the key may be null. Row ids assigned on insert are written back into the
 * entity.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ds.hy.bluetooth.bluetoothearcon.entity.TagOptions;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TAG_OPTIONS".
*/
public class TagOptionsDao extends AbstractDao<TagOptions, Long> {

    public static final String TABLENAME = "TAG_OPTIONS";

    /**
     * Properties of entity TagOptions.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name; ordinal n maps to cursor offset + n and bind index n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Ebbh = new Property(1, String.class, "ebbh", false, "EBBH");
        public final static Property Dy = new Property(2, int.class, "dy", false, "DY");
        public final static Property Tw = new Property(3, int.class, "tw", false, "TW");
        public final static Property Yswd = new Property(4, int.class, "yswd", false, "YSWD");
        public final static Property Fczsc = new Property(5, int.class, "fczsc", false, "FCZSC");
        public final static Property Ydzl = new Property(6, int.class, "ydzl", false, "YDZL");
    }


    public TagOptionsDao(DaoConfig config) {
        super(config);
    }
    
    public TagOptionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and EBBH allow NULL; the five int columns are NOT NULL because their primitive
        // fields always hold a value.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG_OPTIONS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EBBH\" TEXT," + // 1: ebbh
                "\"DY\" INTEGER NOT NULL," + // 2: dy
                "\"TW\" INTEGER NOT NULL," + // 3: tw
                "\"YSWD\" INTEGER NOT NULL," + // 4: yswd
                "\"FCZSC\" INTEGER NOT NULL," + // 5: fczsc
                "\"YDZL\" INTEGER NOT NULL);"); // 6: ydzl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG_OPTIONS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TagOptions entity) {
        // greenDAO reuses compiled statements, so old bindings are cleared first; a null id or
        // ebbh then binds NULL instead of the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ebbh = entity.getEbbh();
        if (ebbh != null) {
            stmt.bindString(2, ebbh);
        }
        // The int fields go to indexes 3 through 7, each one its ordinal plus one; for example,
        // Yswd has ordinal 4 and binds at 5.
        stmt.bindLong(3, entity.getDy());
        stmt.bindLong(4, entity.getTw());
        stmt.bindLong(5, entity.getYswd());
        stmt.bindLong(6, entity.getFczsc());
        stmt.bindLong(7, entity.getYdzl());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TagOptions entity) {
        // Same binding as the DatabaseStatement overload, for the raw Android statement; the two
        // must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ebbh = entity.getEbbh();
        if (ebbh != null) {
            stmt.bindString(2, ebbh);
        }
        stmt.bindLong(3, entity.getDy());
        stmt.bindLong(4, entity.getTw());
        stmt.bindLong(5, entity.getYswd());
        stmt.bindLong(6, entity.getFczsc());
        stmt.bindLong(7, entity.getYdzl());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id at this entity's first column, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TagOptions readEntity(Cursor cursor, int offset) {
        TagOptions entity = new TagOptions( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ebbh
            cursor.getInt(offset + 2), // dy
            cursor.getInt(offset + 3), // tw
            cursor.getInt(offset + 4), // yswd
            cursor.getInt(offset + 5), // fczsc
            cursor.getInt(offset + 6) // ydzl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TagOptions entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEbbh(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDy(cursor.getInt(offset + 2));
        entity.setTw(cursor.getInt(offset + 3));
        entity.setYswd(cursor.getInt(offset + 4));
        entity.setFczsc(cursor.getInt(offset + 5));
        entity.setYdzl(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TagOptions entity, long rowId) {
        // _id aliases the SQLite rowid; for example, rowId 3 sets id 3, and 3 is returned as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TagOptions entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TagOptions entity) {
        // Throws NullPointerException for a null entity; a null id means no row key has been set
        // yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to update TagOptions rows.
        return true;
    }
    
}
