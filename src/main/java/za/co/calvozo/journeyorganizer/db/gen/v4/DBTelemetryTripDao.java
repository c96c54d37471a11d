/*
 * Maps DBTelemetryTrip objects to and from rows of the DBTELEMETRY_TRIP SQLite table through
 * greenDAO's AbstractDao, keyed by the Long in the _id column. The Properties ordinals 0 to 15 are
 * the one column layout shared by createTable, the 1-based statement slots in bindValues (ordinal
 * plus one) and the cursor offsets in both readEntity methods, so adding or moving a column means
 * changing all four together. AbstractDao calls bindValues on insert and update,
 * updateKeyAfterInsert to copy the new row id back, and readKey or readEntity when loading rows.
 * The trip lookup filters rows on DB_TRIP_ID with a query that is built once and then cached.
 */
package za.co.calvozo.journeyorganizer.db.gen.v4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

/** 
 * DAO for table DBTELEMETRY_TRIP.
*/
public class DBTelemetryTripDao extends AbstractDao<DBTelemetryTrip, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out as a literal instead of using the
     * constant, so the two must be kept equal.
     */
    public static final String TABLENAME = "DBTELEMETRY_TRIP";

    /**
     * Properties of entity DBTelemetryTrip.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column ordinal, which equals the cursor
         * offset in readEntity and is one less than the slot in bindValues; Id is the only
         * property marked as primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TelemetryDataId = new Property(1, Integer.class, "telemetryDataId", false, "TELEMETRY_DATA_ID");
        public final static Property Latitude = new Property(2, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, Double.class, "longitude", false, "LONGITUDE");
        /**
         * The date is stored as an INTEGER holding epoch milliseconds from Date.getTime, not as
         * text.
         */
        public final static Property Date = new Property(4, Date.class, "date", false, "DATE");
        public final static Property Altitude = new Property(5, Integer.class, "altitude", false, "ALTITUDE");
        public final static Property Pacc = new Property(6, Integer.class, "pacc", false, "PACC");
        public final static Property Pdop = new Property(7, Integer.class, "pdop", false, "PDOP");
        public final static Property Heading = new Property(8, Integer.class, "heading", false, "HEADING");
        public final static Property Speed = new Property(9, Integer.class, "speed", false, "SPEED");
        public final static Property Voltage = new Property(10, Integer.class, "voltage", false, "VOLTAGE");
        public final static Property LogReason = new Property(11, Integer.class, "logReason", false, "LOG_REASON");
        public final static Property TrackerId = new Property(12, Integer.class, "trackerId", false, "TRACKER_ID");
        public final static Property TripStartEpoch = new Property(13, Integer.class, "tripStartEpoch", false, "TRIP_START_EPOCH");
        /**
         * TripId is the only TEXT column; DbTripId is the column the trip lookup filters on.
         */
        public final static Property TripId = new Property(14, String.class, "tripId", false, "TRIP_ID");
        public final static Property DbTripId = new Property(15, Long.class, "dbTripId", false, "DB_TRIP_ID");
    };

    /**
     * Built lazily on the first trip lookup and reused after that; creation is guarded by
     * synchronizing on this DAO.
     */
    private Query<DBTelemetryTrip> tripQuery;

    public DBTelemetryTripDao(DaoConfig config) {
        super(config);
    }
    
    public DBTelemetryTripDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must match the Properties ordinals; declaring _id as INTEGER PRIMARY
        // KEY makes it SQLite's rowid, so an insert that leaves it unbound gets a rowid assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"DBTELEMETRY_TRIP\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TELEMETRY_DATA_ID\" INTEGER," + // 1: telemetryDataId
                "\"LATITUDE\" REAL," + // 2: latitude
                "\"LONGITUDE\" REAL," + // 3: longitude
                "\"DATE\" INTEGER," + // 4: date
                "\"ALTITUDE\" INTEGER," + // 5: altitude
                "\"PACC\" INTEGER," + // 6: pacc
                "\"PDOP\" INTEGER," + // 7: pdop
                "\"HEADING\" INTEGER," + // 8: heading
                "\"SPEED\" INTEGER," + // 9: speed
                "\"VOLTAGE\" INTEGER," + // 10: voltage
                "\"LOG_REASON\" INTEGER," + // 11: logReason
                "\"TRACKER_ID\" INTEGER," + // 12: trackerId
                "\"TRIP_START_EPOCH\" INTEGER," + // 13: tripStartEpoch
                "\"TRIP_ID\" TEXT," + // 14: tripId
                "\"DB_TRIP_ID\" INTEGER);"); // 15: dbTripId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBTELEMETRY_TRIP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBTelemetryTrip entity) {
        // The statement is reused for every entity, so earlier bindings are cleared first; each
        // slot skipped below because its value is null then stays bound as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slots are 1-based, ordinal plus one. A null id leaves _id NULL, so SQLite chooses
            // the rowid on insert.
            stmt.bindLong(1, id);
        }
 
        Integer telemetryDataId = entity.getTelemetryDataId();
        if (telemetryDataId != null) {
            // Integers are widened to long for bindLong; readEntity reads them back with getInt.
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
            // The Date is written as its millisecond count, and readEntity rebuilds it with new
            // Date(long), so the round trip keeps the exact instant.
            stmt.bindLong(5, date.getTime());
        }
 
        Integer altitude = entity.getAltitude();
        if (altitude != null) {
            stmt.bindLong(6, altitude);
        }
 
        Integer pacc = entity.getPacc();
        if (pacc != null) {
            stmt.bindLong(7, pacc);
        }
 
        Integer pdop = entity.getPdop();
        if (pdop != null) {
            stmt.bindLong(8, pdop);
        }
 
        Integer heading = entity.getHeading();
        if (heading != null) {
            stmt.bindLong(9, heading);
        }
 
        Integer speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindLong(10, speed);
        }
 
        Integer voltage = entity.getVoltage();
        if (voltage != null) {
            stmt.bindLong(11, voltage);
        }
 
        Integer logReason = entity.getLogReason();
        if (logReason != null) {
            stmt.bindLong(12, logReason);
        }
 
        Integer trackerId = entity.getTrackerId();
        if (trackerId != null) {
            stmt.bindLong(13, trackerId);
        }
 
        Integer tripStartEpoch = entity.getTripStartEpoch();
        if (tripStartEpoch != null) {
            stmt.bindLong(14, tripStartEpoch);
        }
 
        String tripId = entity.getTripId();
        if (tripId != null) {
            stmt.bindString(15, tripId);
        }
 
        Long dbTripId = entity.getDbTripId();
        if (dbTripId != null) {
            stmt.bindLong(16, dbTripId);
        }
    }

    @Override
    public Long getKey(DBTelemetryTrip entity) {
        // Returns null both for a null entity and for an entity whose id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at the offset itself;
        // SQL NULL becomes a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBTelemetryTrip readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getInt, getLong and getDouble return 0
        // for NULL, which would turn missing values into real zeros; the offset lets the entity's
        // columns start partway through a wider row.
        DBTelemetryTrip entity = new DBTelemetryTrip(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // telemetryDataId
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // latitude
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // longitude
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // date
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // altitude
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // pacc
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // pdop
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // heading
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // speed
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // voltage
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // logReason
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // trackerId
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // tripStartEpoch
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // tripId
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15) // dbTripId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBTelemetryTrip entity, int offset) {
        // Overwrites all sixteen fields of an existing instance in place, setting a field back to
        // null wherever its column is NULL, so no stale value survives a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTelemetryDataId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLatitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
        entity.setAltitude(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPacc(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPdop(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setHeading(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSpeed(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setVoltage(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setLogReason(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTrackerId(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTripStartEpoch(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setTripId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDbTripId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBTelemetryTrip entity, long rowId) {
        // Copies SQLite's new rowid into the entity so that later updates and deletes find the
        // row; for example, inserting with a null id into a table whose highest rowid is 41
        // normally gives 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true marks these entities as mutable, which lets AbstractDao load values into
        // an existing instance.
        return true;
    }
    
    /** Internal query to resolve the telemetry entries belonging to a DBTrip. */
    public List<DBTelemetryTrip> _queryDBTrip_DBTelemetryTripList(Long dbTripId) {
        // Synchronized so that two threads calling at the same moment build and store only one
        // query.
        synchronized (this) {
            if (tripQuery == null) {
                QueryBuilder<DBTelemetryTrip> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0 in the WHERE clause; the real trip id is
                // set on each call below, which is why the built query can be cached.
                queryBuilder.where(Properties.DbTripId.eq(null));
                tripQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy of the query, so setting its parameter
        // cannot race with other threads that use the cached query.
        Query<DBTelemetryTrip> query = tripQuery.forCurrentThread();
        query.setParameter(0, dbTripId);
        // list() runs the query and loads every matching row eagerly into a new List.
        return query.list();
    }

}
