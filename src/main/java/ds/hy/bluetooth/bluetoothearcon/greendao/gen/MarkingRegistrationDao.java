/*
 * Maps MarkingRegistration objects to rows of an eighteen-column SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long _id. The static createTable and dropTable manage the table
 * itself and must have run before the DAO reads or writes it. Writes go through one of the two
 * bindValues overloads, which fill a statement from the entity's getters, and an insert ends with
 * updateKeyAfterInsert copying the new row id back. Reads go through readKey and the two
 * readEntity forms, which take columns from a cursor starting at an offset. Column order must
 * match across Properties, the CREATE TABLE text, the bind indexes and the cursor reads.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MARKING_REGISTRATION".
*/
public class MarkingRegistrationDao extends AbstractDao<MarkingRegistration, Long> {

    /**
     * Must match the literal table name inside createTable and dropTable, since those methods do
     * not read this constant.
     */
    public static final String TABLENAME = "MARKING_REGISTRATION";

    /**
     * Properties of entity MarkingRegistration.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 17 give each column's position: property n is read at cursor column
         * offset+n and bound at statement index n+1. For example, Male has ordinal 13, so it is
         * read from offset+13 and bound at index 14. Id is the only property flagged as primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AnimalNumber = new Property(1, String.class, "animalNumber", false, "ANIMAL_NUMBER");
        public final static Property EarconNumber = new Property(2, String.class, "earconNumber", false, "EARCON_NUMBER");
        public final static Property EarconDate = new Property(3, String.class, "earconDate", false, "EARCON_DATE");
        public final static Property ElectronicNumber = new Property(4, String.class, "electronicNumber", false, "ELECTRONIC_NUMBER");
        public final static Property ElectronicDate = new Property(5, String.class, "electronicDate", false, "ELECTRONIC_DATE");
        public final static Property RuminationNumber = new Property(6, String.class, "ruminationNumber", false, "RUMINATION_NUMBER");
        public final static Property AnimalVariety = new Property(7, String.class, "animalVariety", false, "ANIMAL_VARIETY");
        public final static Property AnimalMonthAge = new Property(8, String.class, "animalMonthAge", false, "ANIMAL_MONTH_AGE");
        public final static Property BarnNumber = new Property(9, String.class, "barnNumber", false, "BARN_NUMBER");
        public final static Property AnimalBitmap = new Property(10, String.class, "animalBitmap", false, "ANIMAL_BITMAP");
        public final static Property LivestockFarmName = new Property(11, String.class, "livestockFarmName", false, "LIVESTOCK_FARM_NAME");
        public final static Property MarkingDate = new Property(12, String.class, "markingDate", false, "MARKING_DATE");
        /**
         * Male, T and PidType are primitives, which is why their columns are NOT NULL and why
         * neither binding nor reading checks them for null.
         */
        public final static Property Male = new Property(13, int.class, "male", false, "MALE");
        public final static Property Birthday = new Property(14, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Flag = new Property(15, String.class, "flag", false, "FLAG");
        public final static Property T = new Property(16, long.class, "t", false, "T");
        public final static Property PidType = new Property(17, int.class, "pidType", false, "PID_TYPE");
    }


    /**
     * Both constructors only forward to AbstractDao and neither creates the table, so createTable
     * has to be called beforehand.
     */
    public MarkingRegistrationDao(DaoConfig config) {
        super(config);
    }
    
    public MarkingRegistrationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // A true ifNotExists yields CREATE TABLE IF NOT EXISTS, so a repeated call on an existing
        // database is ignored rather than raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Fourteen columns are nullable TEXT, including the date columns and ANIMAL_MONTH_AGE, so
        // any ordering or comparison on them in SQL compares strings; the string '9', for
        // instance, sorts after '10'. MALE, T and PID_TYPE are INTEGER NOT NULL, and _id as
        // INTEGER PRIMARY KEY receives a SQLite-assigned row id when NULL is inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"MARKING_REGISTRATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ANIMAL_NUMBER\" TEXT," + // 1: animalNumber
                "\"EARCON_NUMBER\" TEXT," + // 2: earconNumber
                "\"EARCON_DATE\" TEXT," + // 3: earconDate
                "\"ELECTRONIC_NUMBER\" TEXT," + // 4: electronicNumber
                "\"ELECTRONIC_DATE\" TEXT," + // 5: electronicDate
                "\"RUMINATION_NUMBER\" TEXT," + // 6: ruminationNumber
                "\"ANIMAL_VARIETY\" TEXT," + // 7: animalVariety
                "\"ANIMAL_MONTH_AGE\" TEXT," + // 8: animalMonthAge
                "\"BARN_NUMBER\" TEXT," + // 9: barnNumber
                "\"ANIMAL_BITMAP\" TEXT," + // 10: animalBitmap
                "\"LIVESTOCK_FARM_NAME\" TEXT," + // 11: livestockFarmName
                "\"MARKING_DATE\" TEXT," + // 12: markingDate
                "\"MALE\" INTEGER NOT NULL," + // 13: male
                "\"BIRTHDAY\" TEXT," + // 14: birthday
                "\"FLAG\" TEXT," + // 15: flag
                "\"T\" INTEGER NOT NULL," + // 16: t
                "\"PID_TYPE\" INTEGER NOT NULL);"); // 17: pidType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // A true ifExists adds IF EXISTS so that dropping an absent table succeeds. Dropping the
        // table removes every registration row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARKING_REGISTRATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MarkingRegistration entity) {
        // Clears every parameter to NULL first. Without this, a reused statement would carry a
        // previous entity's value into any String field that is null now.
        stmt.clearBindings();
 
        // With a null id the first parameter stays NULL, so SQLite assigns the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each String field is bound only when it is non-null; a skipped index keeps the NULL set
        // by clearBindings, which its TEXT column accepts.
        String animalNumber = entity.getAnimalNumber();
        if (animalNumber != null) {
            stmt.bindString(2, animalNumber);
        }
 
        String earconNumber = entity.getEarconNumber();
        if (earconNumber != null) {
            stmt.bindString(3, earconNumber);
        }
 
        String earconDate = entity.getEarconDate();
        if (earconDate != null) {
            stmt.bindString(4, earconDate);
        }
 
        String electronicNumber = entity.getElectronicNumber();
        if (electronicNumber != null) {
            stmt.bindString(5, electronicNumber);
        }
 
        String electronicDate = entity.getElectronicDate();
        if (electronicDate != null) {
            stmt.bindString(6, electronicDate);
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
 
        String livestockFarmName = entity.getLivestockFarmName();
        if (livestockFarmName != null) {
            stmt.bindString(12, livestockFarmName);
        }
 
        String markingDate = entity.getMarkingDate();
        if (markingDate != null) {
            stmt.bindString(13, markingDate);
        }
        // male is an int and is bound without a null check. The indexes that follow continue at 15
        // for birthday and 16 for flag, so inserting a new column earlier in the list would shift
        // every later index.
        stmt.bindLong(14, entity.getMale());
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(15, birthday);
        }
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(16, flag);
        }
        // T and PidType take the last two parameters, 17 and 18, as longs; the bindings must cover
        // all 18 columns in column order.
        stmt.bindLong(17, entity.getT());
        stmt.bindLong(18, entity.getPidType());
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement. Any
     * column change has to be repeated in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MarkingRegistration entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String animalNumber = entity.getAnimalNumber();
        if (animalNumber != null) {
            stmt.bindString(2, animalNumber);
        }
 
        String earconNumber = entity.getEarconNumber();
        if (earconNumber != null) {
            stmt.bindString(3, earconNumber);
        }
 
        String earconDate = entity.getEarconDate();
        if (earconDate != null) {
            stmt.bindString(4, earconDate);
        }
 
        String electronicNumber = entity.getElectronicNumber();
        if (electronicNumber != null) {
            stmt.bindString(5, electronicNumber);
        }
 
        String electronicDate = entity.getElectronicDate();
        if (electronicDate != null) {
            stmt.bindString(6, electronicDate);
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
 
        String livestockFarmName = entity.getLivestockFarmName();
        if (livestockFarmName != null) {
            stmt.bindString(12, livestockFarmName);
        }
 
        String markingDate = entity.getMarkingDate();
        if (markingDate != null) {
            stmt.bindString(13, markingDate);
        }
        stmt.bindLong(14, entity.getMale());
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(15, birthday);
        }
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(16, flag);
        }
        stmt.bindLong(17, entity.getT());
        stmt.bindLong(18, entity.getPidType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the entity's first cursor column, at offset itself, and returns null
        // when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MarkingRegistration readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+17. With offset 0, male comes
        // from column 13, t from 16 and pidType from 17; these three are read directly with getInt
        // or getLong, with no isNull check, because their columns are NOT NULL. Every String
        // column is checked with isNull so that NULL stays a Java null.
        MarkingRegistration entity = new MarkingRegistration( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // animalNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // earconNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // earconDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // electronicNumber
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // electronicDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ruminationNumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // animalVariety
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // animalMonthAge
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // barnNumber
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // animalBitmap
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // livestockFarmName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // markingDate
            cursor.getInt(offset + 13), // male
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // birthday
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // flag
            cursor.getLong(offset + 16), // t
            cursor.getInt(offset + 17) // pidType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MarkingRegistration entity, int offset) {
        // Refills an existing object from the same columns as the constructor form, so a change to
        // one readEntity must be repeated in the other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAnimalNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEarconNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEarconDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setElectronicNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setElectronicDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRuminationNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAnimalVariety(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAnimalMonthAge(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBarnNumber(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAnimalBitmap(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLivestockFarmName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMarkingDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // male, t and pidType are set straight from getInt and getLong, matching the primitive
        // fields and their NOT NULL columns.
        entity.setMale(cursor.getInt(offset + 13));
        entity.setBirthday(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFlag(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setT(cursor.getLong(offset + 16));
        entity.setPidType(cursor.getInt(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MarkingRegistration entity, long rowId) {
        // Stores the row id returned by the insert in the entity, so that getKey and hasKey
        // reflect the newly assigned key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MarkingRegistration entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MarkingRegistration entity) {
        // Dereferences the entity, so it requires a non-null argument; it is false until an id has
        // been set or assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that entities of this type may be updated, which fits the
        // setters used by readEntity and updateKeyAfterInsert.
        return true;
    }
    
}
