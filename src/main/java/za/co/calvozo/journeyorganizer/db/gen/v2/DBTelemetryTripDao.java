/*
 * Maps DBTelemetryTrip objects to rows of the DBTELEMETRY_TRIP SQLite table for greenDAO's
 * AbstractDao, which calls these overrides to insert, update and load entities. Three numbering
 * schemes have to stay in step: the Properties ordinals 0 to 15, the statement bind indices 1 to
 * 16 (ordinal plus one), and the cursor positions offset plus ordinal, all in the same column
 * order as createTable. A null field is left unbound, so it is stored as SQL NULL and read back as
 * null. Dates are stored as epoch milliseconds. One cached query fetches the rows belonging to a
 * given DB_TRIP_ID.
 */
package za.co.calvozo.journeyorganizer.db.gen.v2;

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

public class DBTelemetryTripDao extends AbstractDao<DBTelemetryTrip, Long> {

    /**
     * Must match the table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "DBTELEMETRY_TRIP";

    /**
     * The first Property argument is the column ordinal, which is the offset readEntity adds and
     * one less than the index bindValues uses; only Id is flagged as the primary key, and it maps
     * to the "_id" column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TelemetryDataId = new Property(1, Integer.class, "telemetryDataId", false, "TELEMETRY_DATA_ID");
        public final static Property Latitude = new Property(2, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, Double.class, "longitude", false, "LONGITUDE");
        /**
         * Declared as Date but stored in an INTEGER column: bindValues writes getTime() and
         * readEntity wraps the long in a new Date.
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
         * The only TEXT column, bound with bindString and read with getString.
         */
        public final static Property TripId = new Property(14, String.class, "tripId", false, "TRIP_ID");
        /**
         * The foreign value that _queryDBTrip_DBTelemetryTripList filters on.
         */
        public final static Property DbTripId = new Property(15, Long.class, "dbTripId", false, "DB_TRIP_ID");
    }

    /**
     * Built lazily on first use under a lock on this DAO, then shared by all later calls, which
     * each take a per-thread copy.
     */
    private Query<DBTelemetryTrip> dbTripQuery;

    public DBTelemetryTripDao(DaoConfig config) {
        super(config);
    }

    public DBTelemetryTripDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS
        // "DBTELEMETRY_TRIP" (", and an existing table is left as it is instead of raising an
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id INTEGER PRIMARY KEY" makes the column SQLite's rowid, which is why
        // updateKeyAfterInsert can copy the insert's rowId into the entity's id.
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
        // With ifExists false, dropping a table that is absent raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBTELEMETRY_TRIP\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBTelemetryTrip entity) {
        // Clearing first means any field skipped below as null leaves its slot as SQL NULL rather
        // than a value bound earlier to this same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so on insert SQLite assigns the next rowid to the INTEGER
        // PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer telemetryDataId = entity.getTelemetryDataId();
        if (telemetryDataId != null) {
            // The Integer is unboxed and widened to a long; the column is declared INTEGER.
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
            // Stored as milliseconds since the epoch, so new Date(0) is written as 0.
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
            // Index 16 is ordinal 15 plus one, the last column of the table.
            stmt.bindLong(16, dbTripId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset lets the entity's columns start
        // part of the way into a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBTelemetryTrip readEntity(Cursor cursor, int offset) {
        // Arguments follow the column ordinals. Each column is checked with isNull first because
        // the primitive getters cannot return null, so a stored NULL comes back as a null field.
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
        // Refills an existing instance in place with the same column-to-field mapping as the
        // constructor form above.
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
        // Because _id is the rowid, the rowId returned by the insert is the row's primary key;
        // writing it back lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBTelemetryTrip entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update statements for this entity.
        return true;
    }

    /** Internal query to resolve the "dbTelemetryTripList" to-many relationship of DBTrip. */
    public List<DBTelemetryTrip> _queryDBTrip_DBTelemetryTripList(Long dbTripId) {
        // The lock makes sure only one thread builds and stores the shared query; the null check
        // avoids rebuilding it on later calls.
        synchronized (this) {
            if (dbTripQuery == null) {
                QueryBuilder<DBTelemetryTrip> queryBuilder = queryBuilder();
                // The value given here is replaced on every call by setParameter(0, dbTripId)
                // below.
                queryBuilder.where(Properties.DbTripId.a(null));
                dbTripQuery = queryBuilder.build();
            }
        }
        // A per-thread instance lets setParameter run here without affecting calls in progress on
        // other threads.
        Query<DBTelemetryTrip> query = dbTripQuery.forCurrentThread();
        query.setParameter(0, dbTripId);
        // Runs the query with this call's dbTripId and returns the matching rows.
        return query.c();
    }

}
