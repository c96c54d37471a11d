/*
 * Ties schema version 4 to the set of eleven DAO classes. The static helpers create or drop every
 * table by delegating to each DAO's createTable or dropTable. The open helpers hook these into
 * SQLiteOpenHelper's lifecycle. A DaoMaster instance registers each DAO class against one open
 * database, and each newSession call hands the resulting config map to a fresh DaoSession.
 */
package za.co.calvozo.journeyorganizer.db.gen.v4;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper as the database version. When an existing file carries a lower
     * version, onUpgrade runs.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Runs one createTable per DAO in a fixed order. Any SQL failure stops at that table and
        // leaves later tables uncreated.
        DBUserDao.createTable(db, ifNotExists);
        DBTrackerDao.createTable(db, ifNotExists);
        DBTelemetryDataDao.createTable(db, ifNotExists);
        DBTelemetryTripDao.createTable(db, ifNotExists);
        DBTelemetryBatchDao.createTable(db, ifNotExists);
        DBVehicleDao.createTable(db, ifNotExists);
        DBTripDao.createTable(db, ifNotExists);
        DBAssistDataDao.createTable(db, ifNotExists);
        DBFirmwareDataDao.createTable(db, ifNotExists);
        DBGeofenceDao.createTable(db, ifNotExists);
        DBReportDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Drops tables in the same order they are created.
        DBUserDao.dropTable(db, ifExists);
        DBTrackerDao.dropTable(db, ifExists);
        DBTelemetryDataDao.dropTable(db, ifExists);
        DBTelemetryTripDao.dropTable(db, ifExists);
        DBTelemetryBatchDao.dropTable(db, ifExists);
        DBVehicleDao.dropTable(db, ifExists);
        DBTripDao.dropTable(db, ifExists);
        DBAssistDataDao.dropTable(db, ifExists);
        DBFirmwareDataDao.dropTable(db, ifExists);
        DBGeofenceDao.dropTable(db, ifExists);
        DBReportDao.dropTable(db, ifExists);
    }
    
    /**
     * Supplies onCreate only and leaves onUpgrade to subclasses, so a concrete helper must decide
     * how to move data between versions.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Ties the database file to SCHEMA_VERSION, so raising the constant triggers the
            // subclass's onUpgrade on the next open.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Called for a database with no tables yet, so ifNotExists is false and any existing
            // table would raise an error.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Discards every row in all eleven tables on any version change, including data unrelated
         * to the change.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        	Log.i("greenDAO", "v4");
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true because an older schema may lack some of these tables.
            dropAllTables(db, true);
            // Recreates the tables through the same path as a fresh install, so they come back
            // empty.
            onCreate(db);
        }
    }

    /**
     * Registers each DAO class with the base class, which records a config for it in daoConfigMap.
     * DaoSession later looks up each of these eleven entries.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBUserDao.class);
        registerDaoClass(DBTrackerDao.class);
        registerDaoClass(DBTelemetryDataDao.class);
        registerDaoClass(DBTelemetryTripDao.class);
        registerDaoClass(DBTelemetryBatchDao.class);
        registerDaoClass(DBVehicleDao.class);
        registerDaoClass(DBTripDao.class);
        registerDaoClass(DBAssistDataDao.class);
        registerDaoClass(DBFirmwareDataDao.class);
        registerDaoClass(DBGeofenceDao.class);
        registerDaoClass(DBReportDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses session-level identity scoping, so within one session, loading the same row twice
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope type applied to every DAO in the new session.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
