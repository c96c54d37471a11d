/*
 * Builds and tears down the whole schema-version-2 database and hands out DaoSession objects.
 * createAllTables and dropAllTables call each DAO's static table method in one fixed list.
 * OpenHelper ties table creation to Android's SQLiteOpenHelper lifecycle, and DevOpenHelper
 * handles upgrades by dropping and recreating every table. The constructor registers each DAO
 * class with the base class, which fills daoConfigMap; each new session then clones those configs.
 */
package za.co.calvozo.journeyorganizer.db.gen.v2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper, so raising it makes an existing database call onUpgrade the next
     * time it is opened.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO's createTable runs in this order with the same ifNotExists flag; a table added
        // to the schema needs its call added here and in dropAllTables.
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
        // Drops every table in the same order; all stored rows are lost.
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
     * Abstract because it gives no onUpgrade; each subclass must decide how an older database is
     * migrated.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a new database, so tables are created without IF NOT EXISTS.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "v2");
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Upgrading discards all data: every table is dropped (tolerating missing ones), then
            // recreated as for a new database.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig for that DAO; DaoSession looks these up by class,
        // so a DAO missing here would give a null config there.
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
        // The default session keeps one object per row id in each DAO's identity scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
