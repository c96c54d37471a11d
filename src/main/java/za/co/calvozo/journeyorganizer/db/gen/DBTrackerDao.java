/*
 * Maps DBTracker entities to rows of the DBTRACKER SQLite table for greenDAO's AbstractDao, which
 * runs the inserts, updates, queries and caching and calls back into this class for binding and
 * reading. Several places must agree on one column order: the Properties ordinals, the CREATE
 * TABLE statement, the 1-based bind indexes in bindValues and the 0-based cursor offsets in both
 * readEntity methods. Column n is bound at index n+1 and read at offset+n. Dates are stored as
 * epoch milliseconds in INTEGER columns and the Boolean as 0 or 1. Nullable values that are null
 * stay unbound, so they are stored as NULL and read back as null.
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
 * DAO for table "DBTRACKER".
*/
public class DBTrackerDao extends AbstractDao<DBTracker, Long> {

    /**
     * Table name used by the base class; createTable and dropTable write the same name into their
     * SQL separately, so a rename has to change all three places.
     */
    public static final String TABLENAME = "DBTRACKER";

    /**
     * Properties of entity DBTracker.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * 
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, which must match the column's position in createTable,
         * then the Java type, the entity field name, whether it is the primary key, and the column
         * name; only Id is the key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        /**
         * Uses primitive int to match the NOT NULL UNIQUE column, so bindValues binds it without a
         * null check and readEntity reads it without an isNull test.
         */
        public final static Property SerialNumber = new Property(2, int.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property Alias = new Property(3, String.class, "alias", false, "ALIAS");
        /**
         * Stored as epoch milliseconds in an INTEGER column, as are LastSynchronised below.
         */
        public final static Property TimeLastSeen = new Property(4, java.util.Date.class, "timeLastSeen", false, "TIME_LAST_SEEN");
        public final static Property VehicleId = new Property(5, String.class, "vehicleId", false, "VEHICLE_ID");
        public final static Property CurrentFirmwareVersion = new Property(6, Integer.class, "currentFirmwareVersion", false, "CURRENT_FIRMWARE_VERSION");
        public final static Property DesiredFirmwareVersion = new Property(7, Integer.class, "desiredFirmwareVersion", false, "DESIRED_FIRMWARE_VERSION");
        public final static Property CurrentGlobalParameterVersion = new Property(8, Integer.class, "currentGlobalParameterVersion", false, "CURRENT_GLOBAL_PARAMETER_VERSION");
        public final static Property DesiredGlobalParameterVersion = new Property(9, Integer.class, "desiredGlobalParameterVersion", false, "DESIRED_GLOBAL_PARAMETER_VERSION");
        public final static Property CurrentParameterVersion = new Property(10, Integer.class, "currentParameterVersion", false, "CURRENT_PARAMETER_VERSION");
        public final static Property DesiredParameterVersion = new Property(11, Integer.class, "desiredParameterVersion", false, "DESIRED_PARAMETER_VERSION");
        public final static Property ModelNumber = new Property(12, String.class, "modelNumber", false, "MODEL_NUMBER");
        /**
         * Stored as INTEGER 1 or 0, or NULL when the entity's value is null.
         */
        public final static Property Registered = new Property(13, Boolean.class, "registered", false, "REGISTERED");
        public final static Property CurrentAidingDataVersion = new Property(14, Integer.class, "currentAidingDataVersion", false, "CURRENT_AIDING_DATA_VERSION");
        public final static Property LastSynchronised = new Property(15, java.util.Date.class, "lastSynchronised", false, "LAST_SYNCHRONISED");
    };


    public DBTrackerDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the owning DaoSession to the base class.
     */
    public DBTrackerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "DBTRACKER" (...),
        // so running it against an existing schema leaves the table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines positions 0 to 15. MAC_ADDRESS is UNIQUE but nullable, so
        // under SQLite's rules several rows may leave it NULL. SERIAL_NUMBER is NOT NULL UNIQUE,
        // so inserting a second tracker with the same serial number fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"DBTRACKER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MAC_ADDRESS\" TEXT UNIQUE ," + // 1: macAddress
                "\"SERIAL_NUMBER\" INTEGER NOT NULL UNIQUE ," + // 2: serialNumber
                "\"ALIAS\" TEXT NOT NULL ," + // 3: alias
                "\"TIME_LAST_SEEN\" INTEGER," + // 4: timeLastSeen
                "\"VEHICLE_ID\" TEXT," + // 5: vehicleId
                "\"CURRENT_FIRMWARE_VERSION\" INTEGER," + // 6: currentFirmwareVersion
                "\"DESIRED_FIRMWARE_VERSION\" INTEGER," + // 7: desiredFirmwareVersion
                "\"CURRENT_GLOBAL_PARAMETER_VERSION\" INTEGER," + // 8: currentGlobalParameterVersion
                "\"DESIRED_GLOBAL_PARAMETER_VERSION\" INTEGER," + // 9: desiredGlobalParameterVersion
                "\"CURRENT_PARAMETER_VERSION\" INTEGER," + // 10: currentParameterVersion
                "\"DESIRED_PARAMETER_VERSION\" INTEGER," + // 11: desiredParameterVersion
                "\"MODEL_NUMBER\" TEXT," + // 12: modelNumber
                "\"REGISTERED\" INTEGER," + // 13: registered
                "\"CURRENT_AIDING_DATA_VERSION\" INTEGER," + // 14: currentAidingDataVersion
                "\"LAST_SYNCHRONISED\" INTEGER);"); // 15: lastSynchronised
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is missing; with true it becomes DROP
        // TABLE IF EXISTS "DBTRACKER" and does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBTRACKER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBTracker entity) {
        // The base class reuses prepared statements, so bindings are cleared first; without this,
        // a null field skipped below would keep the previous entity's value instead of being
        // stored as NULL.
        stmt.clearBindings();
 
        // Index 1 is _id. When id is null it stays unbound, so SQLite assigns a new rowid on
        // insert, and updateKeyAfterInsert then copies that rowid back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(2, macAddress);
        }
        // Bind indexes are one above the Property ordinal: serialNumber is ordinal 2 and binds at
        // index 3.
        stmt.bindLong(3, entity.getSerialNumber());
        // alias is bound without a null check, and bindString throws IllegalArgumentException for
        // null, so an entity must carry an alias before it is saved, matching the NOT NULL column.
        stmt.bindString(4, entity.getAlias());
 
        java.util.Date timeLastSeen = entity.getTimeLastSeen();
        if (timeLastSeen != null) {
            // Stored as Date.getTime(), milliseconds since the epoch; readEntity rebuilds the Date
            // from the same number.
            stmt.bindLong(5, timeLastSeen.getTime());
        }
 
        String vehicleId = entity.getVehicleId();
        if (vehicleId != null) {
            stmt.bindString(6, vehicleId);
        }
 
        Integer currentFirmwareVersion = entity.getCurrentFirmwareVersion();
        if (currentFirmwareVersion != null) {
            stmt.bindLong(7, currentFirmwareVersion);
        }
 
        Integer desiredFirmwareVersion = entity.getDesiredFirmwareVersion();
        if (desiredFirmwareVersion != null) {
            stmt.bindLong(8, desiredFirmwareVersion);
        }
 
        Integer currentGlobalParameterVersion = entity.getCurrentGlobalParameterVersion();
        if (currentGlobalParameterVersion != null) {
            stmt.bindLong(9, currentGlobalParameterVersion);
        }
 
        Integer desiredGlobalParameterVersion = entity.getDesiredGlobalParameterVersion();
        if (desiredGlobalParameterVersion != null) {
            stmt.bindLong(10, desiredGlobalParameterVersion);
        }
 
        Integer currentParameterVersion = entity.getCurrentParameterVersion();
        if (currentParameterVersion != null) {
            stmt.bindLong(11, currentParameterVersion);
        }
 
        Integer desiredParameterVersion = entity.getDesiredParameterVersion();
        if (desiredParameterVersion != null) {
            stmt.bindLong(12, desiredParameterVersion);
        }
 
        String modelNumber = entity.getModelNumber();
        if (modelNumber != null) {
            stmt.bindString(13, modelNumber);
        }
 
        Boolean registered = entity.getRegistered();
        if (registered != null) {
            // true is stored as 1 and false as 0; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(14, registered ? 1l: 0l);
        }
 
        Integer currentAidingDataVersion = entity.getCurrentAidingDataVersion();
        if (currentAidingDataVersion != null) {
            stmt.bindLong(15, currentAidingDataVersion);
        }
 
        java.util.Date lastSynchronised = entity.getLastSynchronised();
        if (lastSynchronised != null) {
            stmt.bindLong(16, lastSynchronised.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBTracker entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 counted from offset, so the same code reads rows whose columns start
        // later in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBTracker entity, long rowId) {
        // Writes the rowid from the insert into the entity, so an entity inserted with a null id
        // carries its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public DBTracker readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which is the column order. Nullable
        // columns are checked with isNull first because getInt and getLong return 0 for NULL,
        // which could not be told apart from a stored 0; serialNumber and alias skip the check
        // because their columns are NOT NULL.
        DBTracker entity = new DBTracker( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // macAddress
            cursor.getInt(offset + 2), // serialNumber
            cursor.getString(offset + 3), // alias
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // timeLastSeen
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // vehicleId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // currentFirmwareVersion
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // desiredFirmwareVersion
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // currentGlobalParameterVersion
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // desiredGlobalParameterVersion
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // currentParameterVersion
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // desiredParameterVersion
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // modelNumber
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // registered
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // currentAidingDataVersion
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)) // lastSynchronised
        );
        // Returns a new, detached instance; any session attachment is left to the caller.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBTracker entity, int offset) {
        // Refills an existing instance in the same column order, so the object is kept and only
        // its fields change. Every field is overwritten, and nullable ones become null when their
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSerialNumber(cursor.getInt(offset + 2));
        entity.setAlias(cursor.getString(offset + 3));
        entity.setTimeLastSeen(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setVehicleId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCurrentFirmwareVersion(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDesiredFirmwareVersion(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCurrentGlobalParameterVersion(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setDesiredGlobalParameterVersion(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCurrentParameterVersion(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDesiredParameterVersion(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setModelNumber(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // getShort(...) != 0 maps a stored 1 to true and 0 to false.
        entity.setRegistered(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setCurrentAidingDataVersion(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setLastSynchronised(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
     }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Lets the base class run update calls for this entity.
        return true;
    }
    
}
