/*
 * Ties the twelve DAO classes of the schema together. Static helpers create or drop all their
 * tables, and the open-helper classes run those helpers when Android creates or upgrades the
 * database file. A DaoMaster instance records each DAO class's configuration for the database it
 * wraps. Sessions from newSession receive that configuration map, so a DaoMaster must be built on
 * an open database before any session exists.
 */
package za.co.calvozo.journeyorganizer.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 5): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper, so a file stored at a lower version triggers onUpgrade; raising
     * this number is how a schema change reaches existing databases.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, any table that already exists makes its execSQL throw, and the
        // tables after it in this list are not created.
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
        DBParameterDataDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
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
        DBParameterDataDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it supplies onCreate but not the onUpgrade that SQLiteOpenHelper
     * requires.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False fits here because SQLiteOpenHelper calls onCreate only when the database has
            // no version recorded yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "gen");
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every table is dropped before being recreated, so all stored rows are lost on any
            // version change; true keeps the drop from failing on tables the older schema lacked.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Registration fills daoConfigMap with one entry per DAO class. DaoSession looks up each of
     * these twelve classes in that map, so a DAO added here must also be added there.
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
        registerDaoClass(DBParameterDataDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default session uses IdentityScopeType.Session, so within one session, loading the
        // same key returns the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
