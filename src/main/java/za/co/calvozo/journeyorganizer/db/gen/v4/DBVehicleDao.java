/*
 * Maps DBVehicle objects to rows of the DBVEHICLE table through the greenDAO AbstractDao base
 * class. Properties fixes each field's ordinal and column name. createTable builds columns in that
 * same order, bindValues writes fields to statement parameters at ordinal + 1, and the readEntity
 * methods read them back at offset + ordinal. After an insert, updateKeyAfterInsert copies the row
 * id into the entity so later updates and deletes address the same row. Changing a column means
 * keeping all four places in step.
 */
package za.co.calvozo.journeyorganizer.db.gen.v4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBVEHICLE".
*/
public class DBVehicleDao extends AbstractDao<DBVehicle, Long> {

    /**
     * Unquoted table name, matching the quoted identifier used in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "DBVEHICLE";

    /**
     * Properties of entity DBVehicle, for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable and its cursor offset in
         * readEntity. Only Id is marked as the primary key, and it maps to "_id" rather than an
         * upper-case name.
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
        public final static Property PurchaseDate = new Property(10, java.util.Date.class, "purchaseDate", false, "PURCHASE_DATE");
        public final static Property OdometerReadingDate = new Property(11, java.util.Date.class, "odometerReadingDate", false, "ODOMETER_READING_DATE");
        public final static Property TrackerSerialNumber = new Property(12, Integer.class, "trackerSerialNumber", false, "TRACKER_SERIAL_NUMBER");
        public final static Property LastSynchronised = new Property(13, java.util.Date.class, "lastSynchronised", false, "LAST_SYNCHRONISED");
    }


    /**
     * Builds the DAO without a session.
     */
    public DBVehicleDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this form, passing its own per-session config clone so the identity scope
     * belongs to that session.
     */
    public DBVehicleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY lets SQLite assign the row id when NULL is bound for it. The
        // UNIQUE constraints make a second vehicle with the same alias or vehicleId fail on
        // insert. Dates are INTEGER millisecond columns.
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
        // ifExists true makes dropping a table that is not there a no-op rather than an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBVEHICLE\"";
        db.execSQL(sql);
    }

    /**
     * Parameter indexes are 1-based, so each field goes to its Properties ordinal + 1, for example
     * make (ordinal 4) goes to index 5.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBVehicle entity) {
        // The statement is reused across entities, so clearing first makes every skipped null
        // field bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, hence NULL, so SQLite chooses the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // alias and vehicleId are bound with no null check, unlike every other column.
        stmt.bindString(2, entity.getAlias());
        stmt.bindString(3, entity.getVehicleId());
 
        Integer vehicleIndex = entity.getVehicleIndex();
        if (vehicleIndex != null) {
            // Integer is widened to long, so a vehicleIndex of 7 is bound as 7L.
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
            // Saves the Date as milliseconds since the epoch, so a Date one second after the epoch
            // is stored as 1000.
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

    /**
     * Returns null both for a null entity and for one that has not yet been inserted.
     */
    @Override
    public Long getKey(DBVehicle entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returning true allows update calls on this DAO.
     */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * offset is the index of this entity's first column in the cursor row, so the key sits at
     * offset + 0. A NULL key comes back as null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * Reads columns offset + 0 through offset + 13 in Properties order. Each nullable column is
     * checked with isNull first, because getInt or getLong on NULL would yield 0 instead of null.
     * alias and vehicleId are read directly, relying on their NOT NULL constraint.
     */
    @Override
    public DBVehicle readEntity(Cursor cursor, int offset) {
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
     
    /**
     * Overwrites every field of an existing instance using the same offsets and null handling as
     * the constructing readEntity, so fields that are NULL in the row become null on the object.
     */
    @Override
    public void readEntity(Cursor cursor, DBVehicle entity, int offset) {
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
    
    /**
     * Stores the SQLite row id in the entity and returns it as the key, so a later update or
     * delete of the same object targets the inserted row.
     */
    @Override
    protected Long updateKeyAfterInsert(DBVehicle entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
}
