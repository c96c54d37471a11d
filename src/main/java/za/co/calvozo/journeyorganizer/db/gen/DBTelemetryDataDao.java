/*
 * Maps DBTelemetryData objects to rows of the DBTELEMETRY_DATA table and back, for greenDAO's
 * AbstractDao. Four places describe the same seventeen columns in the same order: the Properties
 * ordinals, the column order in createTable, the 1-based bind positions in bindValues, and the
 * 0-based cursor offsets in both readEntity methods. A column that is added or moved must be
 * changed in all four together. AbstractDao calls bindValues when writing, readEntity and readKey
 * when loading, and updateKeyAfterInsert after an insert to copy the new row id into the entity.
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
 * DAO for table "DBTELEMETRY_DATA".
 * Maps DBTelemetryData objects to its rows; the Long key is the "_id" column.
 */
public class DBTelemetryDataDao extends AbstractDao<DBTelemetryData, Long> {

    /**
     * This is the same table name that createTable and dropTable quote in their SQL.
     */
    public static final String TABLENAME = "DBTELEMETRY_DATA";

    /**
     * Properties of entity DBTelemetryData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, property name, primary-key flag and column
         * name. Id is the only one flagged as primary key. Each ordinal equals the column's cursor
         * offset in readEntity and is one less than its bind index in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TelemetryDataId = new Property(1, Integer.class, "telemetryDataId", false, "TELEMETRY_DATA_ID");
        public final static Property Latitude = new Property(2, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, Double.class, "longitude", false, "LONGITUDE");
        /**
         * Date is held as a java.util.Date but stored in an INTEGER column as milliseconds since
         * the epoch. It is written with getTime() and read back with new Date(long).
         */
        public final static Property Date = new Property(4, Date.class, "date", false, "DATE");
        /**
         * Elevation is a Float kept in a REAL column: it is bound through bindDouble and read back
         * with getFloat.
         */
        public final static Property Elevation = new Property(5, Float.class, "elevation", false, "ELEVATION");
        public final static Property Accuracy = new Property(6, Integer.class, "accuracy", false, "ACCURACY");
        public final static Property Pdop = new Property(7, Double.class, "pdop", false, "PDOP");
        public final static Property Heading = new Property(8, Integer.class, "heading", false, "HEADING");
        public final static Property Speed = new Property(9, Double.class, "speed", false, "SPEED");
        public final static Property Voltage = new Property(10, Integer.class, "voltage", false, "VOLTAGE");
        public final static Property Status = new Property(11, Integer.class, "status", false, "STATUS");
        public final static Property TrackerId = new Property(12, Integer.class, "trackerId", false, "TRACKER_ID");
        public final static Property TripStartEpoch = new Property(13, Integer.class, "tripStartEpoch", false, "TRIP_START_EPOCH");
        public final static Property VehicleIndex = new Property(14, Integer.class, "vehicleIndex", false, "VEHICLE_INDEX");
        public final static Property Odo = new Property(15, Integer.class, "odo", false, "ODO");
        public final static Property BatchId = new Property(16, Long.class, "batchId", false, "BATCH_ID");
    };


    /**
     * Neither constructor stores a session reference in this DAO; the session reaches AbstractDao
     * only through super.
     */
    public DBTelemetryDataDao(DaoConfig config) {
        super(config);
    }
    
    public DBTelemetryDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the table is created only when it is missing, so calling this on
        // an existing database does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which in SQLite aliases the row id, so inserting with a NULL
        // _id makes SQLite assign a new id. No column carries a NOT NULL constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"DBTELEMETRY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TELEMETRY_DATA_ID\" INTEGER," + // 1: telemetryDataId
                "\"LATITUDE\" REAL," + // 2: latitude
                "\"LONGITUDE\" REAL," + // 3: longitude
                "\"DATE\" INTEGER," + // 4: date
                "\"ELEVATION\" REAL," + // 5: elevation
                "\"ACCURACY\" INTEGER," + // 6: accuracy
                "\"PDOP\" REAL," + // 7: pdop
                "\"HEADING\" INTEGER," + // 8: heading
                "\"SPEED\" REAL," + // 9: speed
                "\"VOLTAGE\" INTEGER," + // 10: voltage
                "\"STATUS\" INTEGER," + // 11: status
                "\"TRACKER_ID\" INTEGER," + // 12: trackerId
                "\"TRIP_START_EPOCH\" INTEGER," + // 13: tripStartEpoch
                "\"VEHICLE_INDEX\" INTEGER," + // 14: vehicleIndex
                "\"ODO\" INTEGER," + // 15: odo
                "\"BATCH_ID\" INTEGER);"); // 16: batchId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBTELEMETRY_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBTelemetryData entity) {
        // The compiled statement can be reused across entities, so all bindings are cleared first.
        // Any field skipped below because it is null then stays bound as SQL NULL, instead of
        // keeping the previous entity's value at that position.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id as NULL, so on insert SQLite picks a new id, which
        // updateKeyAfterInsert writes back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer telemetryDataId = entity.getTelemetryDataId();
        if (telemetryDataId != null) {
            // The Integer is unboxed and widened for bindLong. TELEMETRY_DATA_ID has ordinal 1 but
            // bind index 2, because SQLite parameters start at 1.
            stmt.bindLong(2, telemetryDataId);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(3, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }
 
        Date date = entity.getDate();
        if (date != null) {
            // Example: a Date 1000 ms after the epoch is stored as 1000, and readEntity rebuilds
            // the same instant with new Date(1000).
            stmt.bindLong(5, date.getTime());
        }
 
        Float elevation = entity.getElevation();
        if (elevation != null) {
            // The float widens to double here, and readEntity narrows it back with getFloat, so a
            // float value round-trips unchanged.
            stmt.bindDouble(6, elevation);
        }
 
        Integer accuracy = entity.getAccuracy();
        if (accuracy != null) {
            stmt.bindLong(7, accuracy);
        }
 
        Double pdop = entity.getPdop();
        if (pdop != null) {
            stmt.bindDouble(8, pdop);
        }
 
        Integer heading = entity.getHeading();
        if (heading != null) {
            stmt.bindLong(9, heading);
        }
 
        Double speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindDouble(10, speed);
        }
 
        Integer voltage = entity.getVoltage();
        if (voltage != null) {
            stmt.bindLong(11, voltage);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(12, status);
        }
 
        Integer trackerId = entity.getTrackerId();
        if (trackerId != null) {
            stmt.bindLong(13, trackerId);
        }
 
        Integer tripStartEpoch = entity.getTripStartEpoch();
        if (tripStartEpoch != null) {
            stmt.bindLong(14, tripStartEpoch);
        }
 
        Integer vehicleIndex = entity.getVehicleIndex();
        if (vehicleIndex != null) {
            stmt.bindLong(15, vehicleIndex);
        }
 
        Integer odo = entity.getOdo();
        if (odo != null) {
            stmt.bindLong(16, odo);
        }
 
        Long batchId = entity.getBatchId();
        if (batchId != null) {
            // BATCH_ID is the last parameter, 17, matching the seventeenth and final column in
            // createTable.
            stmt.bindLong(17, batchId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, read at offset itself; a NULL _id yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBTelemetryData readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the same code can read rows
        // whose columns start later in a wider cursor. Each isNull check turns SQL NULL into a
        // null field rather than the primitive value the cursor getter would return.
        DBTelemetryData entity = new DBTelemetryData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // telemetryDataId
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // latitude
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // longitude
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // date
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // elevation
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // accuracy
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // pdop
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // heading
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // speed
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // voltage
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // status
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // trackerId
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // tripStartEpoch
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // vehicleIndex
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // odo
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16) // batchId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBTelemetryData entity, int offset) {
        // Refreshes an existing object in place from the same column layout. It overwrites every
        // field, setting to null each field whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTelemetryDataId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLatitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        // This uses the same millisecond conversion as the constructor path; a NULL DATE clears
        // the field.
        entity.setDate(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
        entity.setElevation(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setAccuracy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPdop(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setHeading(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSpeed(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setVoltage(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setStatus(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTrackerId(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTripStartEpoch(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setVehicleIndex(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setOdo(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setBatchId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBTelemetryData entity, long rowId) {
        // rowId is SQLite's id for the new row. Because _id aliases it, copying it into the entity
        // keeps the object's key equal to its row's _id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBTelemetryData entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
