/*
 * Maps DBParameterData objects to rows of the DBPARAMETER_DATA SQLite table through greenDAO's
 * AbstractDao, with no primary key, so the key type is Void. createTable and dropTable manage the
 * schema, bindValues writes an entity's fields into a prepared statement, and the two readEntity
 * methods rebuild an entity from a cursor row. One fixed order links all of them: a field's
 * Property ordinal is its column position in CREATE TABLE, its cursor position relative to offset,
 * and its statement index minus one. Adding, removing or reordering a field therefore means
 * changing Properties, the table SQL, bindValues and both readers together.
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
 * DAO for table DBPARAMETER_DATA.
 */
public class DBParameterDataDao extends AbstractDao<DBParameterData, Void> {

    /**
     * Bare table name; the SQL below writes it in double quotes, which SQLite accepts as a quoted
     * identifier.
     */
    public static final String TABLENAME = "DBPARAMETER_DATA";

    /**
     * Properties of entity DBParameterData.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, a primary-key flag that is false
         * for every entry here, and the column name; ordinals 0 to 15 must follow the column order
         * used in createTable and in the cursor reads.
         */
        public final static Property TripHeadingDeltaDegrees = new Property(0, Integer.class, "tripHeadingDeltaDegrees", false, "TRIP_HEADING_DELTA_DEGREES");
        public final static Property TripSpeedDeltaCms = new Property(1, Integer.class, "tripSpeedDeltaCms", false, "TRIP_SPEED_DELTA_CMS");
        public final static Property TripDistanceDeltaMeters = new Property(2, Integer.class, "tripDistanceDeltaMeters", false, "TRIP_DISTANCE_DELTA_METERS");
        public final static Property TripTimeDeltaSeconds = new Property(3, Integer.class, "tripTimeDeltaSeconds", false, "TRIP_TIME_DELTA_SECONDS");
        public final static Property TripStartSpeedThreshold = new Property(4, Integer.class, "tripStartSpeedThreshold", false, "TRIP_START_SPEED_THRESHOLD");
        public final static Property TripStartDistanceThreshold = new Property(5, Integer.class, "tripStartDistanceThreshold", false, "TRIP_START_DISTANCE_THRESHOLD");
        public final static Property TripEndNoFixTimeout = new Property(6, Integer.class, "tripEndNoFixTimeout", false, "TRIP_END_NO_FIX_TIMEOUT");
        public final static Property AidingDataDownloadThreshold = new Property(7, Integer.class, "aidingDataDownloadThreshold", false, "AIDING_DATA_DOWNLOAD_THRESHOLD");
        public final static Property UsbControlMode = new Property(8, Integer.class, "usbControlMode", false, "USB_CONTROL_MODE");
        public final static Property UsbLimitSelect = new Property(9, Integer.class, "usbLimitSelect", false, "USB_LIMIT_SELECT");
        public final static Property BleUploadTelemetryBatchSize = new Property(10, Integer.class, "bleUploadTelemetryBatchSize", false, "BLE_UPLOAD_TELEMETRY_BATCH_SIZE");
        public final static Property AccInterruptThreshold = new Property(11, Integer.class, "accInterruptThreshold", false, "ACC_INTERRUPT_THRESHOLD");
        /**
         * Uses int.class because the entity field is primitive, matching the NOT NULL column.
         */
        public final static Property Version = new Property(12, int.class, "version", false, "VERSION");
        public final static Property LastUpdatedAt = new Property(13, Date.class, "lastUpdatedAt", false, "LAST_UPDATED_AT");
        public final static Property LastCreatedAt = new Property(14, Date.class, "lastCreatedAt", false, "LAST_CREATED_AT");
        public final static Property LastSynchronised = new Property(15, Date.class, "lastSynchronised", false, "LAST_SYNCHRONISED");
    }


    /**
     * Builds the DAO from a DaoConfig alone; the second constructor additionally links it to a
     * DaoSession.
     */
    public DBParameterDataDao(DaoConfig config) {
        super(config);
    }

    public DBParameterDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column is a nullable INTEGER except VERSION, which is NOT NULL UNIQUE; the Date
        // columns are INTEGER too because they hold epoch milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"DBPARAMETER_DATA\" (" + //
                "\"TRIP_HEADING_DELTA_DEGREES\" INTEGER," + // 0: tripHeadingDeltaDegrees
                "\"TRIP_SPEED_DELTA_CMS\" INTEGER," + // 1: tripSpeedDeltaCms
                "\"TRIP_DISTANCE_DELTA_METERS\" INTEGER," + // 2: tripDistanceDeltaMeters
                "\"TRIP_TIME_DELTA_SECONDS\" INTEGER," + // 3: tripTimeDeltaSeconds
                "\"TRIP_START_SPEED_THRESHOLD\" INTEGER," + // 4: tripStartSpeedThreshold
                "\"TRIP_START_DISTANCE_THRESHOLD\" INTEGER," + // 5: tripStartDistanceThreshold
                "\"TRIP_END_NO_FIX_TIMEOUT\" INTEGER," + // 6: tripEndNoFixTimeout
                "\"AIDING_DATA_DOWNLOAD_THRESHOLD\" INTEGER," + // 7: aidingDataDownloadThreshold
                "\"USB_CONTROL_MODE\" INTEGER," + // 8: usbControlMode
                "\"USB_LIMIT_SELECT\" INTEGER," + // 9: usbLimitSelect
                "\"BLE_UPLOAD_TELEMETRY_BATCH_SIZE\" INTEGER," + // 10: bleUploadTelemetryBatchSize
                "\"ACC_INTERRUPT_THRESHOLD\" INTEGER," + // 11: accInterruptThreshold
                "\"VERSION\" INTEGER NOT NULL UNIQUE ," + // 12: version
                "\"LAST_UPDATED_AT\" INTEGER," + // 13: lastUpdatedAt
                "\"LAST_CREATED_AT\" INTEGER," + // 14: lastCreatedAt
                "\"LAST_SYNCHRONISED\" INTEGER);"); // 15: lastSynchronised
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the plain DROP TABLE makes execSQL throw if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBPARAMETER_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBParameterData entity) {
        // The statement can be reused from one entity to the next, and null fields below are
        // skipped rather than bound, so clearing first leaves every skipped parameter NULL instead
        // of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Statement parameters are 1-based, so the field with ordinal n is bound at index n + 1;
        // tripHeadingDeltaDegrees, ordinal 0, goes to index 1, and accInterruptThreshold, ordinal
        // 11, goes to index 12.
        Integer tripHeadingDeltaDegrees = entity.getTripHeadingDeltaDegrees();
        if (tripHeadingDeltaDegrees != null) {
            stmt.bindLong(1, tripHeadingDeltaDegrees);
        }
 
        Integer tripSpeedDeltaCms = entity.getTripSpeedDeltaCms();
        if (tripSpeedDeltaCms != null) {
            stmt.bindLong(2, tripSpeedDeltaCms);
        }
 
        Integer tripDistanceDeltaMeters = entity.getTripDistanceDeltaMeters();
        if (tripDistanceDeltaMeters != null) {
            stmt.bindLong(3, tripDistanceDeltaMeters);
        }
 
        Integer tripTimeDeltaSeconds = entity.getTripTimeDeltaSeconds();
        if (tripTimeDeltaSeconds != null) {
            stmt.bindLong(4, tripTimeDeltaSeconds);
        }
 
        Integer tripStartSpeedThreshold = entity.getTripStartSpeedThreshold();
        if (tripStartSpeedThreshold != null) {
            stmt.bindLong(5, tripStartSpeedThreshold);
        }
 
        Integer tripStartDistanceThreshold = entity.getTripStartDistanceThreshold();
        if (tripStartDistanceThreshold != null) {
            stmt.bindLong(6, tripStartDistanceThreshold);
        }
 
        Integer tripEndNoFixTimeout = entity.getTripEndNoFixTimeout();
        if (tripEndNoFixTimeout != null) {
            stmt.bindLong(7, tripEndNoFixTimeout);
        }
 
        Integer aidingDataDownloadThreshold = entity.getAidingDataDownloadThreshold();
        if (aidingDataDownloadThreshold != null) {
            stmt.bindLong(8, aidingDataDownloadThreshold);
        }
 
        Integer usbControlMode = entity.getUsbControlMode();
        if (usbControlMode != null) {
            stmt.bindLong(9, usbControlMode);
        }
 
        Integer usbLimitSelect = entity.getUsbLimitSelect();
        if (usbLimitSelect != null) {
            stmt.bindLong(10, usbLimitSelect);
        }
 
        Integer bleUploadTelemetryBatchSize = entity.getBleUploadTelemetryBatchSize();
        if (bleUploadTelemetryBatchSize != null) {
            stmt.bindLong(11, bleUploadTelemetryBatchSize);
        }
 
        Integer accInterruptThreshold = entity.getAccInterruptThreshold();
        if (accInterruptThreshold != null) {
            stmt.bindLong(12, accInterruptThreshold);
        }
        // Bound without a null check because getVersion returns a primitive int; an unset version
        // is written as 0.
        stmt.bindLong(13, entity.getVersion());
 
        // Each date is bound as its getTime() value; a Date 1000 ms after the epoch is bound as
        // the long 1000 at index 14 and read back later as new Date(1000).
        Date lastUpdatedAt = entity.getLastUpdatedAt();
        if (lastUpdatedAt != null) {
            stmt.bindLong(14, lastUpdatedAt.getTime());
        }
 
        Date lastCreatedAt = entity.getLastCreatedAt();
        if (lastCreatedAt != null) {
            stmt.bindLong(15, lastCreatedAt.getTime());
        }
 
        Date lastSynchronised = entity.getLastSynchronised();
        if (lastSynchronised != null) {
            stmt.bindLong(16, lastSynchronised.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is no key to read and null is returned for any
        // row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public DBParameterData readEntity(Cursor cursor, int offset) {
        // Reads sixteen consecutive columns starting at offset, turning SQL NULL into Java null
        // for every Integer and Date column; version uses getInt directly since its column is NOT
        // NULL. With offset 0, version comes from column 12 and lastSynchronised from column 15.
        DBParameterData entity = new DBParameterData( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // tripHeadingDeltaDegrees
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // tripSpeedDeltaCms
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // tripDistanceDeltaMeters
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // tripTimeDeltaSeconds
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // tripStartSpeedThreshold
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // tripStartDistanceThreshold
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // tripEndNoFixTimeout
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // aidingDataDownloadThreshold
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // usbControlMode
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // usbLimitSelect
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // bleUploadTelemetryBatchSize
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // accInterruptThreshold
            cursor.getInt(offset + 12), // version
            cursor.isNull(offset + 13) ? null : new Date(cursor.getLong(offset + 13)), // lastUpdatedAt
            cursor.isNull(offset + 14) ? null : new Date(cursor.getLong(offset + 14)), // lastCreatedAt
            cursor.isNull(offset + 15) ? null : new Date(cursor.getLong(offset + 15)) // lastSynchronised
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBParameterData entity, int offset) {
        // Fills an existing instance with the same column mapping as the constructor-based reader,
        // overwriting every field, so a column that is NULL in the row sets the field back to
        // null.
        entity.setTripHeadingDeltaDegrees(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setTripSpeedDeltaCms(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTripDistanceDeltaMeters(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTripTimeDeltaSeconds(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTripStartSpeedThreshold(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTripStartDistanceThreshold(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTripEndNoFixTimeout(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAidingDataDownloadThreshold(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUsbControlMode(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setUsbLimitSelect(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setBleUploadTelemetryBatchSize(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setAccInterruptThreshold(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        // No isNull check is needed here because the VERSION column is NOT NULL.
        entity.setVersion(cursor.getInt(offset + 12));
        entity.setLastUpdatedAt(cursor.isNull(offset + 13) ? null : new Date(cursor.getLong(offset + 13)));
        entity.setLastCreatedAt(cursor.isNull(offset + 14) ? null : new Date(cursor.getLong(offset + 14)));
        entity.setLastSynchronised(cursor.isNull(offset + 15) ? null : new Date(cursor.getLong(offset + 15)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(DBParameterData entity, long rowId) {
        // The entity has no primary key
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(DBParameterData entity) {
        // Returns null for every entity because there is no key field to report.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true, which tells AbstractDao that update calls are permitted for this entity
        // type.
        return true;
    }
    
}
