/*
 * Maps LivestockFarmInformation objects to rows of a ten-column SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long _id. The static createTable and dropTable create and
 * remove that table, and createTable must have run before any insert or query reaches it. On a
 * write the base class calls one of the two bindValues overloads to fill a prepared statement from
 * the entity's getters. After an insert it calls updateKeyAfterInsert so the entity learns its new
 * row id. On a read it uses readKey and the two readEntity forms, which take columns from a cursor
 * starting at a given offset; the Properties ordinals, the CREATE TABLE column order, the bind
 * indexes and the cursor offsets must all agree.
 */
package ds.hy.bluetooth.bluetoothearcon.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ds.hy.bluetooth.bluetoothearcon.entity.LivestockFarmInformation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIVESTOCK_FARM_INFORMATION".
*/
public class LivestockFarmInformationDao extends AbstractDao<LivestockFarmInformation, Long> {

    /**
     * Must stay equal to the table name written literally in createTable and dropTable, because
     * neither method builds its SQL from this constant.
     */
    public static final String TABLENAME = "LIVESTOCK_FARM_INFORMATION";

    /**
     * Properties of entity LivestockFarmInformation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position, so property n is read at cursor column
         * offset+n and bound at statement index n+1. Id is the only property flagged as primary
         * key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LivestockFarmName = new Property(1, String.class, "livestockFarmName", false, "LIVESTOCK_FARM_NAME");
        public final static Property Longitude = new Property(2, String.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(3, String.class, "latitude", false, "LATITUDE");
        public final static Property AnimalSpecies = new Property(4, String.class, "animalSpecies", false, "ANIMAL_SPECIES");
        public final static Property Principal = new Property(5, String.class, "principal", false, "PRINCIPAL");
        public final static Property PhoneNumber = new Property(6, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property Email = new Property(7, String.class, "email", false, "EMAIL");
        public final static Property LivestockFarmBitmap = new Property(8, String.class, "livestockFarmBitmap", false, "LIVESTOCK_FARM_BITMAP");
        /**
         * A primitive boolean kept in an INTEGER NOT NULL column, so unlike the String properties
         * it never comes back as null.
         */
        public final static Property IsCurrentFarm = new Property(9, boolean.class, "isCurrentFarm", false, "IS_CURRENT_FARM");
    }


    public LivestockFarmInformationDao(DaoConfig config) {
        super(config);
    }
    
    public LivestockFarmInformationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // A true ifNotExists turns the statement into CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every String field maps to a nullable TEXT column and IS_CURRENT_FARM is the only NOT
        // NULL column. Declaring _id as INTEGER PRIMARY KEY lets SQLite assign the row id whenever
        // an insert supplies NULL for it.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVESTOCK_FARM_INFORMATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LIVESTOCK_FARM_NAME\" TEXT," + // 1: livestockFarmName
                "\"LONGITUDE\" TEXT," + // 2: longitude
                "\"LATITUDE\" TEXT," + // 3: latitude
                "\"ANIMAL_SPECIES\" TEXT," + // 4: animalSpecies
                "\"PRINCIPAL\" TEXT," + // 5: principal
                "\"PHONE_NUMBER\" TEXT," + // 6: phoneNumber
                "\"EMAIL\" TEXT," + // 7: email
                "\"LIVESTOCK_FARM_BITMAP\" TEXT," + // 8: livestockFarmBitmap
                "\"IS_CURRENT_FARM\" INTEGER NOT NULL);"); // 9: isCurrentFarm
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // A true ifExists adds IF EXISTS, so dropping a table that is not there is not an error.
        // Dropping the table deletes every stored farm row with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVESTOCK_FARM_INFORMATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LivestockFarmInformation entity) {
        // Resets every parameter to NULL first. Otherwise, when a statement is reused, a field
        // that is null on this entity would keep the value bound for the previous one.
        stmt.clearBindings();
 
        // A null id is left unbound, so _id receives NULL and SQLite picks the row id itself on
        // insert. Bind indexes are one-based, each being the Properties ordinal plus one.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String livestockFarmName = entity.getLivestockFarmName();
        if (livestockFarmName != null) {
            stmt.bindString(2, livestockFarmName);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(3, longitude);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(4, latitude);
        }
 
        String animalSpecies = entity.getAnimalSpecies();
        if (animalSpecies != null) {
            stmt.bindString(5, animalSpecies);
        }
 
        String principal = entity.getPrincipal();
        if (principal != null) {
            stmt.bindString(6, principal);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(7, phoneNumber);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String livestockFarmBitmap = entity.getLivestockFarmBitmap();
        if (livestockFarmBitmap != null) {
            stmt.bindString(9, livestockFarmBitmap);
        }
        // Always bound because the column is NOT NULL; true is stored as 1 and false as 0.
        stmt.bindLong(10, entity.getIsCurrentFarm() ? 1L: 0L);
    }

    /**
     * Binds exactly the same values as the DatabaseStatement overload, but to Android's
     * SQLiteStatement. Both overloads must be changed together, or the two write paths will store
     * different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LivestockFarmInformation entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String livestockFarmName = entity.getLivestockFarmName();
        if (livestockFarmName != null) {
            stmt.bindString(2, livestockFarmName);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(3, longitude);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(4, latitude);
        }
 
        String animalSpecies = entity.getAnimalSpecies();
        if (animalSpecies != null) {
            stmt.bindString(5, animalSpecies);
        }
 
        String principal = entity.getPrincipal();
        if (principal != null) {
            stmt.bindString(6, principal);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(7, phoneNumber);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String livestockFarmBitmap = entity.getLivestockFarmBitmap();
        if (livestockFarmBitmap != null) {
            stmt.bindString(9, livestockFarmBitmap);
        }
        stmt.bindLong(10, entity.getIsCurrentFarm() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key is read from that
        // column itself, and a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LivestockFarmInformation readEntity(Cursor cursor, int offset) {
        // Builds a new entity from cursor columns offset through offset+9, in Properties order.
        // With offset 3, for example, the farm name comes from column 4 and the current-farm flag
        // from column 12. Each nullable column goes through isNull first so that NULL becomes a
        // Java null, and the flag reads as true for any nonzero stored value.
        LivestockFarmInformation entity = new LivestockFarmInformation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // livestockFarmName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // longitude
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // latitude
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // animalSpecies
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // principal
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phoneNumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // email
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // livestockFarmBitmap
            cursor.getShort(offset + 9) != 0 // isCurrentFarm
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LivestockFarmInformation entity, int offset) {
        // Overwrites every field of an existing object from the same columns, with the same null
        // handling, as the constructor form above; the two readEntity methods must be kept in
        // step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLivestockFarmName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLongitude(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitude(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAnimalSpecies(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrincipal(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhoneNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEmail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLivestockFarmBitmap(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsCurrentFarm(cursor.getShort(offset + 9) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LivestockFarmInformation entity, long rowId) {
        // Receives the row id SQLite assigned to the insert and stores it in the entity, so getKey
        // and hasKey report it from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LivestockFarmInformation entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LivestockFarmInformation entity) {
        // Unlike getKey, this dereferences the entity, so it expects a non-null argument; an
        // entity not yet inserted, whose id is null, reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this type may be updated; the answer is always yes
        // here, in line with the setters that readEntity and updateKeyAfterInsert call.
        return true;
    }
    
}
