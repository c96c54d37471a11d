/*
 * Sets up the SQLite schema for eleven entity tables at schema version 3 and hands out DaoSession
 * objects. The constructor registers each DAO class with the base class, which fills the
 * daoConfigMap that every new session copies from. The OpenHelper classes create all tables on a
 * fresh database, and DevOpenHelper rebuilds them when the version changes.
 */
package za.co.calvozo.journeyorganizer.db.gen.v3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.AbstractDaoMaster;

/**
 * Master of DAO (schema version 3): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper, which compares it with the version stored in the database file;
     * a stored version of 2 makes it call onUpgrade(db, 2, 3).
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Every table gets the same ifNotExists flag. With false, the first table that already
        // exists stops the call with an error, and the tables after it are not created.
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
     * Abstract because it implements only onCreate, so subclasses must supply onUpgrade.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only when the database is first created, so the IF NOT EXISTS guard is
            // not used here.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "v" + SCHEMA_VERSION);
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from failing on tables absent from the older schema. Every
            // row in all eleven tables is lost before onCreate rebuilds them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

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
        // Same as the overload below, called with IdentityScopeType.Session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
