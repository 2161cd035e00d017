/*
 * Stores CheckRecordDetail objects in the CHECK_RECORD_DETAIL table through greenDAO's
 * AbstractDao. Writes flow through bindValues into numbered statement parameters, and reads flow
 * back through readEntity from cursor columns at a given offset. Both directions depend on one
 * fixed column order, which the Properties ordinals, the DDL, the bind indexes and the cursor
 * offsets all share. All fields except the key and the last column are nullable strings. The last
 * column, rwsc, is a boolean held as a non-null integer, so it is handled differently at every
 * step.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ds.hy.bluetooth.bluetoothearcon.entity.CheckRecordDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHECK_RECORD_DETAIL".
*/
public class CheckRecordDetailDao extends AbstractDao<CheckRecordDetail, Long> {

    /**
     * Has to agree with the table name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "CHECK_RECORD_DETAIL";

    /**
     * Properties of entity CheckRecordDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read from cursor offset + n and bound at parameter n + 1. For example,
         * EarconDate, at ordinal 12, binds at 13. Id is the only primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LivestockFarmName = new Property(1, String.class, "livestockFarmName", false, "LIVESTOCK_FARM_NAME");
        public final static Property CheckRecord = new Property(2, String.class, "checkRecord", false, "CHECK_RECORD");
        public final static Property AnimalNumber = new Property(3, String.class, "animalNumber", false, "ANIMAL_NUMBER");
        public final static Property EarconNumber = new Property(4, String.class, "earconNumber", false, "EARCON_NUMBER");
        public final static Property ElectronicNumber = new Property(5, String.class, "electronicNumber", false, "ELECTRONIC_NUMBER");
        public final static Property RuminationNumber = new Property(6, String.class, "ruminationNumber", false, "RUMINATION_NUMBER");
        public final static Property AnimalVariety = new Property(7, String.class, "animalVariety", false, "ANIMAL_VARIETY");
        public final static Property AnimalMonthAge = new Property(8, String.class, "animalMonthAge", false, "ANIMAL_MONTH_AGE");
        public final static Property BarnNumber = new Property(9, String.class, "barnNumber", false, "BARN_NUMBER");
        public final static Property AnimalBitmap = new Property(10, String.class, "animalBitmap", false, "ANIMAL_BITMAP");
        public final static Property Rwmc = new Property(11, String.class, "rwmc", false, "RWMC");
        public final static Property EarconDate = new Property(12, String.class, "earconDate", false, "EARCON_DATE");
        public final static Property ElectronicDate = new Property(13, String.class, "electronicDate", false, "ELECTRONIC_DATE");
        /**
         * The only primitive property; its type is boolean.class, so it has no null state, unlike
         * the String and Long columns.
         */
        public final static Property Rwsc = new Property(14, boolean.class, "rwsc", false, "RWSC");
    }


    /**
     * The session-less constructor; the one below also records the owning DaoSession.
     */
    public CheckRecordDetailDao(DaoConfig config) {
        super(config);
    }
    
    public CheckRecordDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // RWSC is "INTEGER NOT NULL", so a row without a value for it would be rejected;
        // bindValues therefore always binds it. Other columns accept NULL. _id is the rowid alias
        // and gets a value from SQLite when it is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_RECORD_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LIVESTOCK_FARM_NAME\" TEXT," + // 1: livestockFarmName
                "\"CHECK_RECORD\" TEXT," + // 2: checkRecord
                "\"ANIMAL_NUMBER\" TEXT," + // 3: animalNumber
                "\"EARCON_NUMBER\" TEXT," + // 4: earconNumber
                "\"ELECTRONIC_NUMBER\" TEXT," + // 5: electronicNumber
                "\"RUMINATION_NUMBER\" TEXT," + // 6: ruminationNumber
                "\"ANIMAL_VARIETY\" TEXT," + // 7: animalVariety
                "\"ANIMAL_MONTH_AGE\" TEXT," + // 8: animalMonthAge
                "\"BARN_NUMBER\" TEXT," + // 9: barnNumber
                "\"ANIMAL_BITMAP\" TEXT," + // 10: animalBitmap
                "\"RWMC\" TEXT," + // 11: rwmc
                "\"EARCON_DATE\" TEXT," + // 12: earconDate
                "\"ELECTRONIC_DATE\" TEXT," + // 13: electronicDate
                "\"RWSC\" INTEGER NOT NULL);"); // 14: rwsc
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without "IF EXISTS", dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_RECORD_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckRecordDetail entity) {
        // Resets all parameters from the previous use of this statement. Fields skipped below
        // because they are null then go in as NULL rather than stale values.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL and SQLite assigns a fresh rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // SQLite parameter numbering is 1-based, so column ordinal 1 uses index 2; each following
        // field shifts by one the same way.
        String livestockFarmName = entity.getLivestockFarmName();
        if (livestockFarmName != null) {
            stmt.bindString(2, livestockFarmName);
        }
 
        String checkRecord = entity.getCheckRecord();
        if (checkRecord != null) {
            stmt.bindString(3, checkRecord);
        }
 
        String animalNumber = entity.getAnimalNumber();
        if (animalNumber != null) {
            stmt.bindString(4, animalNumber);
        }
 
        String earconNumber = entity.getEarconNumber();
        if (earconNumber != null) {
            stmt.bindString(5, earconNumber);
        }
 
        String electronicNumber = entity.getElectronicNumber();
        if (electronicNumber != null) {
            stmt.bindString(6, electronicNumber);
        }
 
        String ruminationNumber = entity.getRuminationNumber();
        if (ruminationNumber != null) {
            stmt.bindString(7, ruminationNumber);
        }
 
        String animalVariety = entity.getAnimalVariety();
        if (animalVariety != null) {
            stmt.bindString(8, animalVariety);
        }
 
        String animalMonthAge = entity.getAnimalMonthAge();
        if (animalMonthAge != null) {
            stmt.bindString(9, animalMonthAge);
        }
 
        String barnNumber = entity.getBarnNumber();
        if (barnNumber != null) {
            stmt.bindString(10, barnNumber);
        }
 
        String animalBitmap = entity.getAnimalBitmap();
        if (animalBitmap != null) {
            stmt.bindString(11, animalBitmap);
        }
 
        String rwmc = entity.getRwmc();
        if (rwmc != null) {
            stmt.bindString(12, rwmc);
        }
 
        String earconDate = entity.getEarconDate();
        if (earconDate != null) {
            stmt.bindString(13, earconDate);
        }
 
        String electronicDate = entity.getElectronicDate();
        if (electronicDate != null) {
            stmt.bindString(14, electronicDate);
        }
        // Bound unconditionally because the column is NOT NULL: true becomes 1 and false becomes
        // 0.
        stmt.bindLong(15, entity.getRwsc() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckRecordDetail entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Its indexes, and
        // the unconditional 1/0 for rwsc, must stay identical to that overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String livestockFarmName = entity.getLivestockFarmName();
        if (livestockFarmName != null) {
            stmt.bindString(2, livestockFarmName);
        }
 
        String checkRecord = entity.getCheckRecord();
        if (checkRecord != null) {
            stmt.bindString(3, checkRecord);
        }
 
        String animalNumber = entity.getAnimalNumber();
        if (animalNumber != null) {
            stmt.bindString(4, animalNumber);
        }
 
        String earconNumber = entity.getEarconNumber();
        if (earconNumber != null) {
            stmt.bindString(5, earconNumber);
        }
 
        String electronicNumber = entity.getElectronicNumber();
        if (electronicNumber != null) {
            stmt.bindString(6, electronicNumber);
        }
 
        String ruminationNumber = entity.getRuminationNumber();
        if (ruminationNumber != null) {
            stmt.bindString(7, ruminationNumber);
        }
 
        String animalVariety = entity.getAnimalVariety();
        if (animalVariety != null) {
            stmt.bindString(8, animalVariety);
        }
 
        String animalMonthAge = entity.getAnimalMonthAge();
        if (animalMonthAge != null) {
            stmt.bindString(9, animalMonthAge);
        }
 
        String barnNumber = entity.getBarnNumber();
        if (barnNumber != null) {
            stmt.bindString(10, barnNumber);
        }
 
        String animalBitmap = entity.getAnimalBitmap();
        if (animalBitmap != null) {
            stmt.bindString(11, animalBitmap);
        }
 
        String rwmc = entity.getRwmc();
        if (rwmc != null) {
            stmt.bindString(12, rwmc);
        }
 
        String earconDate = entity.getEarconDate();
        if (earconDate != null) {
            stmt.bindString(13, earconDate);
        }
 
        String electronicDate = entity.getElectronicDate();
        if (electronicDate != null) {
            stmt.bindString(14, electronicDate);
        }
        stmt.bindLong(15, entity.getRwsc() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the row. A NULL maps to null, not to getLong's 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CheckRecordDetail readEntity(Cursor cursor, int offset) {
        // Values are passed positionally, so their order must equal the CheckRecordDetail
        // constructor's parameters. The null checks keep NULL strings and ids as null.
        CheckRecordDetail entity = new CheckRecordDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // livestockFarmName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // checkRecord
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // animalNumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // earconNumber
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // electronicNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ruminationNumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // animalVariety
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // animalMonthAge
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // barnNumber
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // animalBitmap
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // rwmc
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // earconDate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // electronicDate
            cursor.getShort(offset + 14) != 0 // rwsc
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CheckRecordDetail entity, int offset) {
        // Refills an existing instance in place, replacing all 15 fields from the row at the given
        // offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLivestockFarmName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCheckRecord(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAnimalNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEarconNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setElectronicNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRuminationNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAnimalVariety(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAnimalMonthAge(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBarnNumber(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAnimalBitmap(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRwmc(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEarconDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setElectronicDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Decoded the same way as in the constructor path: nonzero means true.
        entity.setRwsc(cursor.getShort(offset + 14) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CheckRecordDetail entity, long rowId) {
        // After an insert, copies SQLite's rowid onto the entity so later updates address the row
        // just written.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CheckRecordDetail entity) {
        // Returns null for a null entity as well as for an entity whose id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CheckRecordDetail entity) {
        // An entity counts as stored once its id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to change fields on existing instances, which both
        // updateKeyAfterInsert and the in-place readEntity need.
        return true;
    }
    
}
