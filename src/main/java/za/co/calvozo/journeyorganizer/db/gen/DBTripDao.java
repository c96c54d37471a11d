/*
 * Maps DBTrip objects to rows of the DBTRIP table for greenDAO's AbstractDao, with one
 * nineteen-column order shared by four places: the Properties ordinals, createTable's column
 * order, the bindValues positions and the readEntity offsets. Dates are stored as epoch
 * milliseconds, and the Boolean flag as 1 or 0. Unlike DBTelemetryDataDao, this DAO keeps the
 * DaoSession and, through attachEntity, hands it to each DBTrip that AbstractDao attaches.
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
 * DAO for table "DBTRIP".
 * Attaches every loaded DBTrip to the session, so that its to-many getter can load the
 * telemetry rows.
 */
public class DBTripDao extends AbstractDao<DBTrip, Long> {

    /**
     * Matches the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "DBTRIP";

    /**
     * Properties of entity DBTrip.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key. Each ordinal is the column's cursor
         * offset and one less than its bind index; for example, TripId has ordinal 1, offset 1 and
         * bind index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TripId = new Property(1, String.class, "tripId", false, "TRIP_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Alias = new Property(3, String.class, "alias", false, "ALIAS");
        public final static Property Summary = new Property(4, String.class, "summary", false, "SUMMARY");
        /**
         * Date properties such as StartTime are stored in INTEGER columns as epoch milliseconds.
         */
        public final static Property StartTime = new Property(5, Date.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, Date.class, "endTime", false, "END_TIME");
        public final static Property Distance = new Property(7, Integer.class, "distance", false, "DISTANCE");
        public final static Property StartAddress = new Property(8, String.class, "startAddress", false, "START_ADDRESS");
        public final static Property EndAddress = new Property(9, String.class, "endAddress", false, "END_ADDRESS");
        public final static Property Category = new Property(10, Integer.class, "category", false, "CATEGORY");
        public final static Property CategoryUpdatedAt = new Property(11, Date.class, "categoryUpdatedAt", false, "CATEGORY_UPDATED_AT");
        public final static Property TripUpdatedAt = new Property(12, Date.class, "tripUpdatedAt", false, "TRIP_UPDATED_AT");
        public final static Property VehicleId = new Property(13, String.class, "vehicleId", false, "VEHICLE_ID");
        public final static Property TripDeletedAt = new Property(14, Date.class, "tripDeletedAt", false, "TRIP_DELETED_AT");
        public final static Property StartGeofenceId = new Property(15, String.class, "startGeofenceId", false, "START_GEOFENCE_ID");
        public final static Property EndGeofenceId = new Property(16, String.class, "endGeofenceId", false, "END_GEOFENCE_ID");
        public final static Property ThumbnailUpdatedAt = new Property(17, Date.class, "thumbnailUpdatedAt", false, "THUMBNAIL_UPDATED_AT");
        /**
         * IsUnsynchronized is a Boolean held in an INTEGER column: 1 for true, 0 for false, and
         * NULL when unset.
         */
        public final static Property IsUnsynchronized = new Property(18, Boolean.class, "isUnsynchronized", false, "IS_UNSYNCHRONIZED");
    };

    /**
     * Set only by the two-argument constructor. After the one-argument constructor it stays null,
     * and attachEntity passes null to each entity.
     */
    private DaoSession daoSession;


    public DBTripDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Stores the session so attachEntity can pass it on; the superclass receives it as well.
     */
    public DBTripDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement adds IF NOT EXISTS and does nothing when the table
        // is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Identifiers such as TRIP_ID, USER_ID and VEHICLE_ID are TEXT columns, and _id aliases
        // SQLite's row id. No column has a NOT NULL constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"DBTRIP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TRIP_ID\" TEXT," + // 1: tripId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"ALIAS\" TEXT," + // 3: alias
                "\"SUMMARY\" TEXT," + // 4: summary
                "\"START_TIME\" INTEGER," + // 5: startTime
                "\"END_TIME\" INTEGER," + // 6: endTime
                "\"DISTANCE\" INTEGER," + // 7: distance
                "\"START_ADDRESS\" TEXT," + // 8: startAddress
                "\"END_ADDRESS\" TEXT," + // 9: endAddress
                "\"CATEGORY\" INTEGER," + // 10: category
                "\"CATEGORY_UPDATED_AT\" INTEGER," + // 11: categoryUpdatedAt
                "\"TRIP_UPDATED_AT\" INTEGER," + // 12: tripUpdatedAt
                "\"VEHICLE_ID\" TEXT," + // 13: vehicleId
                "\"TRIP_DELETED_AT\" INTEGER," + // 14: tripDeletedAt
                "\"START_GEOFENCE_ID\" TEXT," + // 15: startGeofenceId
                "\"END_GEOFENCE_ID\" TEXT," + // 16: endGeofenceId
                "\"THUMBNAIL_UPDATED_AT\" INTEGER," + // 17: thumbnailUpdatedAt
                "\"IS_UNSYNCHRONIZED\" INTEGER);"); // 18: isUnsynchronized
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBTRIP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBTrip entity) {
        // Clearing first matters because the statement can be reused. Each null field below is
        // then written as SQL NULL rather than the previous entity's value at that position.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so an insert gets a new id from SQLite, which
        // updateKeyAfterInsert copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tripId = entity.getTripId();
        if (tripId != null) {
            // String fields are bound with bindString at their ordinal plus one; TRIP_ID has
            // ordinal 1, so it uses index 2.
            stmt.bindString(2, tripId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(4, alias);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }
 
        Date startTime = entity.getStartTime();
        if (startTime != null) {
            // Example: a start time 60000 ms after the epoch is bound as 60000, and readEntity
            // reads it back as new Date(60000).
            stmt.bindLong(6, startTime.getTime());
        }
 
        Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(7, endTime.getTime());
        }
 
        Integer distance = entity.getDistance();
        if (distance != null) {
            // distance is an Integer widened to long here. readEntity reads it back with getInt,
            // which holds any value written from an Integer.
            stmt.bindLong(8, distance);
        }
 
        String startAddress = entity.getStartAddress();
        if (startAddress != null) {
            stmt.bindString(9, startAddress);
        }
 
        String endAddress = entity.getEndAddress();
        if (endAddress != null) {
            stmt.bindString(10, endAddress);
        }
 
        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(11, category);
        }
 
        Date categoryUpdatedAt = entity.getCategoryUpdatedAt();
        if (categoryUpdatedAt != null) {
            stmt.bindLong(12, categoryUpdatedAt.getTime());
        }
 
        Date tripUpdatedAt = entity.getTripUpdatedAt();
        if (tripUpdatedAt != null) {
            stmt.bindLong(13, tripUpdatedAt.getTime());
        }
 
        String vehicleId = entity.getVehicleId();
        if (vehicleId != null) {
            stmt.bindString(14, vehicleId);
        }
 
        Date tripDeletedAt = entity.getTripDeletedAt();
        if (tripDeletedAt != null) {
            stmt.bindLong(15, tripDeletedAt.getTime());
        }
 
        String startGeofenceId = entity.getStartGeofenceId();
        if (startGeofenceId != null) {
            stmt.bindString(16, startGeofenceId);
        }
 
        String endGeofenceId = entity.getEndGeofenceId();
        if (endGeofenceId != null) {
            stmt.bindString(17, endGeofenceId);
        }
 
        Date thumbnailUpdatedAt = entity.getThumbnailUpdatedAt();
        if (thumbnailUpdatedAt != null) {
            stmt.bindLong(18, thumbnailUpdatedAt.getTime());
        }
 
        Boolean isUnsynchronized = entity.getIsUnsynchronized();
        if (isUnsynchronized != null) {
            // TRUE binds 1 and FALSE binds 0. readEntity turns any non-zero stored value back into
            // true.
            stmt.bindLong(19, isUnsynchronized ? 1l: 0l);
        }
    }

    /**
     * AbstractDao's hook for attaching an entity. After the base hook runs, the DBTrip receives
     * this DAO's stored session.
     */
    @Override
    protected void attachEntity(DBTrip entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, read at offset; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBTrip readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so each column is read at
        // offset plus its ordinal. Every isNull check maps SQL NULL to a null field rather than
        // the getter's primitive value.
        DBTrip entity = new DBTrip( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tripId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // alias
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // summary
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), // startTime
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // endTime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // distance
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // startAddress
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // endAddress
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // category
            cursor.isNull(offset + 11) ? null : new Date(cursor.getLong(offset + 11)), // categoryUpdatedAt
            cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)), // tripUpdatedAt
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // vehicleId
            cursor.isNull(offset + 14) ? null : new Date(cursor.getLong(offset + 14)), // tripDeletedAt
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // startGeofenceId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // endGeofenceId
            cursor.isNull(offset + 17) ? null : new Date(cursor.getLong(offset + 17)), // thumbnailUpdatedAt
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0 // isUnsynchronized
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBTrip entity, int offset) {
        // Overwrites every field of an existing DBTrip from the cursor in the same order, so NULL
        // columns clear the matching fields. It does not set the session; only attachEntity does
        // that.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTripId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlias(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSummary(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartTime(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setEndTime(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setDistance(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setStartAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEndAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCategory(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setCategoryUpdatedAt(cursor.isNull(offset + 11) ? null : new Date(cursor.getLong(offset + 11)));
        entity.setTripUpdatedAt(cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)));
        entity.setVehicleId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTripDeletedAt(cursor.isNull(offset + 14) ? null : new Date(cursor.getLong(offset + 14)));
        entity.setStartGeofenceId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEndGeofenceId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setThumbnailUpdatedAt(cursor.isNull(offset + 17) ? null : new Date(cursor.getLong(offset + 17)));
        // getShort(...) != 0 turns the stored 1 or 0 back into a Boolean, and a NULL column gives
        // null, so the flag can hold three states.
        entity.setIsUnsynchronized(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBTrip entity, long rowId) {
        // Because _id aliases the row id, copying rowId into the entity makes its id equal to the
        // new row's _id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBTrip entity) {
        // Returns null for a null entity; otherwise it returns the entity's id, which may itself
        // be null.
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
