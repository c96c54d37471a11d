/*
 * Maps DBGeofence objects to and from the DBGEOFENCE SQLite table through hooks that greenDAO's
 * AbstractDao calls on insert, load, refresh and update. Writes go through bindValues, which puts
 * each non-null field into a prepared statement, and reads go through the two readEntity methods,
 * which pull columns from a cursor. Four places must agree on one column order: the Properties
 * ordinals, the CREATE TABLE list, the bind positions (ordinal plus one) and the cursor offsets.
 * After an insert, updateKeyAfterInsert puts the new rowid into the entity so that later key-based
 * calls find it.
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
 * DAO for table "DBGEOFENCE".
 * Maps DBGeofence objects to its rows; the Long key is the "_id" column.
 */
public class DBGeofenceDao extends AbstractDao<DBGeofence, Long> {

    public static final String TABLENAME = "DBGEOFENCE";

    /**
     * Properties of entity DBGeofence.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 are the column positions in createTable and the cursor offsets in
         * readEntity, and a statement binds ordinal n at position n+1, so GeofenceId (ordinal 1)
         * is bound at 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GeofenceId = new Property(1, String.class, "geofenceId", false, "GEOFENCE_ID");
        public final static Property Alias = new Property(2, String.class, "alias", false, "ALIAS");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property Summary = new Property(4, String.class, "summary", false, "SUMMARY");
        public final static Property Category = new Property(5, Integer.class, "category", false, "CATEGORY");
        public final static Property Radius = new Property(6, Integer.class, "radius", false, "RADIUS");
        public final static Property Latitude = new Property(7, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(8, Double.class, "longitude", false, "LONGITUDE");
        public final static Property ThumbnailUpdatedAt = new Property(9, Date.class, "thumbnailUpdatedAt", false, "THUMBNAIL_UPDATED_AT");
        public final static Property LastSynchronised = new Property(10, Date.class, "lastSynchronised", false, "LAST_SYNCHRONISED");
    };


    public DBGeofenceDao(DaoConfig config) {
        super(config);
    }
    
    public DBGeofenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so it
        // can run on every open without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY is SQLite's rowid alias, which lets an insert with a NULL id
        // receive a fresh number. The date columns are INTEGER because they hold milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"DBGEOFENCE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GEOFENCE_ID\" TEXT," + // 1: geofenceId
                "\"ALIAS\" TEXT," + // 2: alias
                "\"ADDRESS\" TEXT," + // 3: address
                "\"SUMMARY\" TEXT," + // 4: summary
                "\"CATEGORY\" INTEGER," + // 5: category
                "\"RADIUS\" INTEGER," + // 6: radius
                "\"LATITUDE\" REAL," + // 7: latitude
                "\"LONGITUDE\" REAL," + // 8: longitude
                "\"THUMBNAIL_UPDATED_AT\" INTEGER," + // 9: thumbnailUpdatedAt
                "\"LAST_SYNCHRONISED\" INTEGER);"); // 10: lastSynchronised
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBGEOFENCE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBGeofence entity) {
        // Clearing has to come first because null fields below are skipped rather than bound. On a
        // reused statement they would otherwise keep the previous entity's values instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unset id stays unbound, that is NULL, so an insert lets SQLite pick the rowid.
            stmt.bindLong(1, id);
        }
 
        String geofenceId = entity.getGeofenceId();
        if (geofenceId != null) {
            stmt.bindString(2, geofenceId);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(3, alias);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }
 
        Integer category = entity.getCategory();
        if (category != null) {
            // An Integer widens to long for bindLong and comes back through getInt, so the round
            // trip keeps it exact.
            stmt.bindLong(6, category);
        }
 
        Integer radius = entity.getRadius();
        if (radius != null) {
            stmt.bindLong(7, radius);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(8, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(9, longitude);
        }
 
        Date thumbnailUpdatedAt = entity.getThumbnailUpdatedAt();
        if (thumbnailUpdatedAt != null) {
            // A Date is stored as its getTime() milliseconds: a getTime of 1500 is bound as 1500,
            // and readEntity rebuilds it as new Date(1500).
            stmt.bindLong(10, thumbnailUpdatedAt.getTime());
        }
 
        Date lastSynchronised = entity.getLastSynchronised();
        if (lastSynchronised != null) {
            stmt.bindLong(11, lastSynchronised.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. The key is read at offset
        // itself, and with offset 3 radius would be read at column 9.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBGeofence readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL cell gives a null field rather than
        // whatever the typed getter returns for it. The argument order must match the DBGeofence
        // constructor.
        DBGeofence entity = new DBGeofence( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // geofenceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // alias
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // summary
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // category
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // radius
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // latitude
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // longitude
            cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)), // thumbnailUpdatedAt
            cursor.isNull(offset + 10) ? null : new Date(cursor.getLong(offset + 10)) // lastSynchronised
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBGeofence entity, int offset) {
        // Overwrites every field of an existing instance, id included, from the same offsets as
        // the constructor form, so no stale value survives a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGeofenceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlias(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSummary(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategory(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRadius(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setLatitude(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setLongitude(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setThumbnailUpdatedAt(cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)));
        entity.setLastSynchronised(cursor.isNull(offset + 10) ? null : new Date(cursor.getLong(offset + 10)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBGeofence entity, long rowId) {
        // Copies the rowid that SQLite returned into the entity and hands it back as the key, so a
        // later update or delete by key reaches this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBGeofence entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that these entities may be updated in place.
        return true;
    }
    
}
