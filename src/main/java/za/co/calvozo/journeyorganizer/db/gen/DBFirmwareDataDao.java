/*
 * greenDAO data access object that maps DBFirmwareData to the DBFIRMWARE_DATA table. createTable
 * and dropTable handle the schema. bindValues copies an entity into a prepared statement for
 * insert or update, and the readEntity overloads turn a cursor row into a new or existing entity.
 * The seven columns keep one order throughout: position n in Properties is cursor offset n and
 * bind index n + 1, and the CREATE TABLE lists them the same way, so the three must change
 * together.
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
 * DAO for table "DBFIRMWARE_DATA".
 * Maps DBFirmwareData objects to its rows; the Long key is the "_id" column.
 */
public class DBFirmwareDataDao extends AbstractDao<DBFirmwareData, Long> {

    public static final String TABLENAME = "DBFIRMWARE_DATA";

    /**
     * Properties of entity DBFirmwareData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 and the true flag make this the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FirmwareDataId = new Property(1, Integer.class, "firmwareDataId", false, "FIRMWARE_DATA_ID");
        public final static Property Checksum = new Property(2, Integer.class, "checksum", false, "CHECKSUM");
        public final static Property Body = new Property(3, byte[].class, "body", false, "BODY");
        public final static Property Version = new Property(4, Integer.class, "version", false, "VERSION");
        public final static Property LastCreatedAt = new Property(5, Date.class, "lastCreatedAt", false, "LAST_CREATED_AT");
        public final static Property LastUpdatedAt = new Property(6, Date.class, "lastUpdatedAt", false, "LAST_UPDATED_AT");
    };


    public DBFirmwareDataDao(DaoConfig config) {
        super(config);
    }
    
    public DBFirmwareDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix turns a repeat call on an existing table into a no-op instead
        // of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring "_id" INTEGER PRIMARY KEY makes it the SQLite row id, so inserting with no id
        // gets the next value.
        db.execSQL("CREATE TABLE " + constraint + "\"DBFIRMWARE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FIRMWARE_DATA_ID\" INTEGER," + // 1: firmwareDataId
                "\"CHECKSUM\" INTEGER," + // 2: checksum
                "\"BODY\" BLOB," + // 3: body
                "\"VERSION\" INTEGER," + // 4: version
                "\"LAST_CREATED_AT\" INTEGER," + // 5: lastCreatedAt
                "\"LAST_UPDATED_AT\" INTEGER);"); // 6: lastUpdatedAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBFIRMWARE_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBFirmwareData entity) {
        // Bindings are cleared first because the statement is reused; otherwise a null field would
        // keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite bind indexes count from 1, so the id at position 0 binds at index 1.
            stmt.bindLong(1, id);
        }
 
        Integer firmwareDataId = entity.getFirmwareDataId();
        if (firmwareDataId != null) {
            // The Integer is widened to long here and narrowed again with getInt on read.
            stmt.bindLong(2, firmwareDataId);
        }
 
        Integer checksum = entity.getChecksum();
        if (checksum != null) {
            stmt.bindLong(3, checksum);
        }
 
        byte[] body = entity.getBody();
        if (body != null) {
            stmt.bindBlob(4, body);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(5, version);
        }
 
        Date lastCreatedAt = entity.getLastCreatedAt();
        if (lastCreatedAt != null) {
            // Stored as getTime milliseconds: a Date one second after the epoch is saved as 1000.
            stmt.bindLong(6, lastCreatedAt.getTime());
        }
 
        Date lastUpdatedAt = entity.getLastUpdatedAt();
        if (lastUpdatedAt != null) {
            stmt.bindLong(7, lastUpdatedAt.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 7, for example, the id is read from column 7 and firmwareDataId from column
        // 8, which lets other columns come first in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBFirmwareData readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull so NULL becomes a null field, not 0 or an empty blob.
        DBFirmwareData entity = new DBFirmwareData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // firmwareDataId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // checksum
            cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3), // body
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // version
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), // lastCreatedAt
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)) // lastUpdatedAt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBFirmwareData entity, int offset) {
        // Overwrites every field of the given object, including ones that are NULL in the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFirmwareDataId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setChecksum(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setBody(cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3));
        entity.setVersion(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLastCreatedAt(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setLastUpdatedAt(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBFirmwareData entity, long rowId) {
        // SQLite's returned row id is the new _id; storing it on the entity allows later updates
        // and deletes by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBFirmwareData entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows the base class to update stored rows of this entity.
        return true;
    }
    
}
