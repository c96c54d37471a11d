/*
 * Maps DBVehicle objects to rows of the DBVEHICLE SQLite table for the greenDAO AbstractDao base
 * class, which calls the overrides here. Writing goes through bindValues, which places entity
 * fields on 1-based statement parameters. Reading goes through readKey and the two readEntity
 * methods, which take cursor columns starting at a given offset. After an insert, the new row id
 * is copied back into the entity. Column positions are shared by the Properties ordinals, the
 * CREATE TABLE column list, the bind indices minus one and the cursor offsets, so all four must
 * change together.
 */
package za.co.calvozo.journeyorganizer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "DBVEHICLE".
 */
public class DBVehicleDao extends AbstractDao<DBVehicle, Long> {

    public static final String TABLENAME = "DBVEHICLE";

    /**
     * Properties of entity DBVehicle, with their column names.
     */
    public static class Properties {
        /**
         * Property ordinals equal the column positions used by readEntity and readKey; Id is the
         * only property flagged as primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Alias = new Property(1, String.class, "alias", false, "ALIAS");
        public final static Property VehicleId = new Property(2, String.class, "vehicleId", false, "VEHICLE_ID");
        public final static Property VehicleIndex = new Property(3, Integer.class, "vehicleIndex", false, "VEHICLE_INDEX");
        public final static Property Make = new Property(4, String.class, "make", false, "MAKE");
        public final static Property Model = new Property(5, String.class, "model", false, "MODEL");
        public final static Property Year = new Property(6, Integer.class, "year", false, "YEAR");
        public final static Property OdometerReading = new Property(7, Integer.class, "odometerReading", false, "ODOMETER_READING");
        public final static Property LicensePlateNumber = new Property(8, String.class, "licensePlateNumber", false, "LICENSE_PLATE_NUMBER");
        public final static Property PurchasePrice = new Property(9, Integer.class, "purchasePrice", false, "PURCHASE_PRICE");
        /**
         * Date properties use java.util.Date in the entity, but their columns are INTEGER and hold
         * milliseconds since the epoch.
         */
        public final static Property PurchaseDate = new Property(10, java.util.Date.class, "purchaseDate", false, "PURCHASE_DATE");
        public final static Property OdometerReadingDate = new Property(11, java.util.Date.class, "odometerReadingDate", false, "ODOMETER_READING_DATE");
        public final static Property TrackerSerialNumber = new Property(12, Integer.class, "trackerSerialNumber", false, "TRACKER_SERIAL_NUMBER");
        public final static Property LastSynchronised = new Property(13, java.util.Date.class, "lastSynchronised", false, "LAST_SYNCHRONISED");
    }


    public DBVehicleDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this form, which ties the DAO to that session and to its own copy of the
     * configuration.
     */
    public DBVehicleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table already exists;
        // DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes the key an alias of the SQLite rowid, so a row inserted
        // with a null id gets a new rowid. The UNIQUE constraints make a second vehicle with the
        // same alias or vehicle id fail on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"DBVEHICLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ALIAS\" TEXT NOT NULL UNIQUE ," + // 1: alias
                "\"VEHICLE_ID\" TEXT NOT NULL UNIQUE ," + // 2: vehicleId
                "\"VEHICLE_INDEX\" INTEGER," + // 3: vehicleIndex
                "\"MAKE\" TEXT," + // 4: make
                "\"MODEL\" TEXT," + // 5: model
                "\"YEAR\" INTEGER," + // 6: year
                "\"ODOMETER_READING\" INTEGER," + // 7: odometerReading
                "\"LICENSE_PLATE_NUMBER\" TEXT," + // 8: licensePlateNumber
                "\"PURCHASE_PRICE\" INTEGER," + // 9: purchasePrice
                "\"PURCHASE_DATE\" INTEGER," + // 10: purchaseDate
                "\"ODOMETER_READING_DATE\" INTEGER," + // 11: odometerReadingDate
                "\"TRACKER_SERIAL_NUMBER\" INTEGER," + // 12: trackerSerialNumber
                "\"LAST_SYNCHRONISED\" INTEGER);"); // 13: lastSynchronised
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true the drop succeeds even when the table is absent, as DevOpenHelper's
        // upgrade path needs.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBVEHICLE\"";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the statement; null columns stay unbound. */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBVehicle entity) {
        // Clearing comes first because a null field skips its bind. Without it, a reused statement
        // would keep the previous entity's value in that parameter instead of leaving it NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Each parameter index is the property ordinal plus one, because SQLite bind indices
            // start at 1; id, ordinal 0, binds at 1.
            stmt.bindLong(1, id);
        }
        // Alias and vehicleId are bound without a null check, so both must be non-null: Android's
        // bindString rejects null with IllegalArgumentException, which matches the NOT NULL
        // columns.
        stmt.bindString(2, entity.getAlias());
        stmt.bindString(3, entity.getVehicleId());
 
        Integer vehicleIndex = entity.getVehicleIndex();
        if (vehicleIndex != null) {
            // Integer fields widen to long for bindLong; for example, vehicleIndex 3 binds as 3L
            // at parameter 4.
            stmt.bindLong(4, vehicleIndex);
        }
 
        String make = entity.getMake();
        if (make != null) {
            stmt.bindString(5, make);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(6, model);
        }
 
        Integer year = entity.getYear();
        if (year != null) {
            stmt.bindLong(7, year);
        }
 
        Integer odometerReading = entity.getOdometerReading();
        if (odometerReading != null) {
            stmt.bindLong(8, odometerReading);
        }
 
        String licensePlateNumber = entity.getLicensePlateNumber();
        if (licensePlateNumber != null) {
            stmt.bindString(9, licensePlateNumber);
        }
 
        Integer purchasePrice = entity.getPurchasePrice();
        if (purchasePrice != null) {
            stmt.bindLong(10, purchasePrice);
        }
 
        java.util.Date purchaseDate = entity.getPurchaseDate();
        if (purchaseDate != null) {
            // Dates bind as their Date.getTime() milliseconds; purchaseDate, ordinal 10, goes to
            // parameter 11.
            stmt.bindLong(11, purchaseDate.getTime());
        }
 
        java.util.Date odometerReadingDate = entity.getOdometerReadingDate();
        if (odometerReadingDate != null) {
            stmt.bindLong(12, odometerReadingDate.getTime());
        }
 
        Integer trackerSerialNumber = entity.getTrackerSerialNumber();
        if (trackerSerialNumber != null) {
            stmt.bindLong(13, trackerSerialNumber);
        }
 
        java.util.Date lastSynchronised = entity.getLastSynchronised();
        if (lastSynchronised != null) {
            stmt.bindLong(14, lastSynchronised.getTime());
        }
    }

    @Override
    public Long getKey(DBVehicle entity) {
        // A null entity yields a null key rather than an exception; an entity that was never
        // inserted also yields null because its id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's range, so offset 0 reads column 0; a
        // NULL there returns null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBVehicle readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the positional constructor, so the argument order must match
        // its parameter order. Alias and vehicleId skip the isNull test because their columns are
        // NOT NULL. With offset 5, for example, alias comes from column 6 and lastSynchronised
        // from column 18.
        DBVehicle entity = new DBVehicle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // alias
            cursor.getString(offset + 2), // vehicleId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // vehicleIndex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // make
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // model
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // year
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // odometerReading
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // licensePlateNumber
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // purchasePrice
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // purchaseDate
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // odometerReadingDate
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // trackerSerialNumber
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)) // lastSynchronised
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBVehicle entity, int offset) {
        // Overwrites every field of an existing instance from the same columns the other
        // readEntity uses, and resets a field to null wherever its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlias(cursor.getString(offset + 1));
        entity.setVehicleId(cursor.getString(offset + 2));
        entity.setVehicleIndex(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMake(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setYear(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setOdometerReading(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLicensePlateNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPurchasePrice(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setPurchaseDate(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setOdometerReadingDate(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setTrackerSerialNumber(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setLastSynchronised(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
     }
    
    @Override
    protected Long updateKeyAfterInsert(DBVehicle entity, long rowId) {
        // In a table with an INTEGER PRIMARY KEY, the rowid is the _id value, so this keeps the
        // entity's key in step with the stored row. An insert with id null that gets rowid 7
        // leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true so the base class allows stored vehicles to be updated.
        return true;
    }
    
}
