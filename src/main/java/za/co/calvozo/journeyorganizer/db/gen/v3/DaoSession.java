/*
 * Gives one unit of work its own DAO for each of the eleven entity types, all sharing the same
 * SQLiteDatabase. The constructor clones each DAO's config from the map built by DaoMaster, sets
 * up the identity scope on the clone, builds the DAO from it and registers the DAO under its
 * entity class. clear empties those scopes, and the getters hand out the DAOs.
 */
package za.co.calvozo.journeyorganizer.db.gen.v3;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDaoSession;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs. Each holds the identity scope that its DAO uses and that
     * clear empties.
     */
    private final DaoConfig userConfig;
    private final DaoConfig trackerConfig;
    private final DaoConfig telemetryDataConfig;
    private final DaoConfig telemetryTripConfig;
    private final DaoConfig telemetryBatchConfig;
    private final DaoConfig vehicleConfig;
    private final DaoConfig tripConfig;
    private final DaoConfig assistDataConfig;
    private final DaoConfig firmwareDataConfig;
    private final DaoConfig geofenceConfig;
    private final DaoConfig reportConfig;

    /**
     * One DAO per entity type, each built from the matching config field above and bound to this
     * session.
     */
    private final DBUserDao dbUserDao;
    private final DBTrackerDao dbTrackerDao;
    private final DBTelemetryDataDao dbTelemetryDataDao;
    private final DBTelemetryTripDao dbTelemetryTripDao;
    private final DBTelemetryBatchDao dbTelemetryBatchDao;
    private final DBVehicleDao dbVehicleDao;
    private final DBTripDao dbTripDao;
    private final DBAssistDataDao dbAssistDataDao;
    private final DBFirmwareDataDao dbFirmwareDataDao;
    private final DBGeofenceDao dbGeofenceDao;
    private final DBReportDao dbReportDao;

    /**
     * Every one of the eleven DAO classes must be a key in daoConfigMap. For a missing key, get
     * returns null and the clone call throws a NullPointerException, so no session is built.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends de.greenrobot.dao.AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // initIdentityScope is called on the clone rather than on the map's own config, using the
        // scope type this session was asked for.
        userConfig = daoConfigMap.get(DBUserDao.class).clone();
        userConfig.initIdentityScope(type);

        trackerConfig = daoConfigMap.get(DBTrackerDao.class).clone();
        trackerConfig.initIdentityScope(type);

        telemetryDataConfig = daoConfigMap.get(DBTelemetryDataDao.class).clone();
        telemetryDataConfig.initIdentityScope(type);

        telemetryTripConfig = daoConfigMap.get(DBTelemetryTripDao.class).clone();
        telemetryTripConfig.initIdentityScope(type);

        telemetryBatchConfig = daoConfigMap.get(DBTelemetryBatchDao.class).clone();
        telemetryBatchConfig.initIdentityScope(type);

        vehicleConfig = daoConfigMap.get(DBVehicleDao.class).clone();
        vehicleConfig.initIdentityScope(type);

        tripConfig = daoConfigMap.get(DBTripDao.class).clone();
        tripConfig.initIdentityScope(type);

        assistDataConfig = daoConfigMap.get(DBAssistDataDao.class).clone();
        assistDataConfig.initIdentityScope(type);

        firmwareDataConfig = daoConfigMap.get(DBFirmwareDataDao.class).clone();
        firmwareDataConfig.initIdentityScope(type);

        geofenceConfig = daoConfigMap.get(DBGeofenceDao.class).clone();
        geofenceConfig.initIdentityScope(type);

        reportConfig = daoConfigMap.get(DBReportDao.class).clone();
        reportConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, since each DAO takes its
        // config at construction.
        dbUserDao = new DBUserDao(userConfig, this);
        dbTrackerDao = new DBTrackerDao(trackerConfig, this);
        dbTelemetryDataDao = new DBTelemetryDataDao(telemetryDataConfig, this);
        dbTelemetryTripDao = new DBTelemetryTripDao(telemetryTripConfig, this);
        dbTelemetryBatchDao = new DBTelemetryBatchDao(telemetryBatchConfig, this);
        dbVehicleDao = new DBVehicleDao(vehicleConfig, this);
        dbTripDao = new DBTripDao(tripConfig, this);
        dbAssistDataDao = new DBAssistDataDao(assistDataConfig, this);
        dbFirmwareDataDao = new DBFirmwareDataDao(firmwareDataConfig, this);
        dbGeofenceDao = new DBGeofenceDao(geofenceConfig, this);
        dbReportDao = new DBReportDao(reportConfig, this);

        // Registration maps each entity class to its DAO, so the base session's generic methods
        // can find the DAO for an object of that class.
        registerDao(DBUser.class, dbUserDao);
        registerDao(DBTracker.class, dbTrackerDao);
        registerDao(DBTelemetryData.class, dbTelemetryDataDao);
        registerDao(DBTelemetryTrip.class, dbTelemetryTripDao);
        registerDao(DBTelemetryBatch.class, dbTelemetryBatchDao);
        registerDao(DBVehicle.class, dbVehicleDao);
        registerDao(DBTrip.class, dbTripDao);
        registerDao(DBAssistData.class, dbAssistDataDao);
        registerDao(DBFirmwareData.class, dbFirmwareDataDao);
        registerDao(DBGeofence.class, dbGeofenceDao);
        registerDao(DBReport.class, dbReportDao);
    }
    
    /**
     * Empties the identity scope of every DAO in this session. Entities loaded earlier are then no
     * longer returned from the cache, and later reads go to the database.
     */
    public void clear() {
        userConfig.getIdentityScope().clear();
        trackerConfig.getIdentityScope().clear();
        telemetryDataConfig.getIdentityScope().clear();
        telemetryTripConfig.getIdentityScope().clear();
        telemetryBatchConfig.getIdentityScope().clear();
        vehicleConfig.getIdentityScope().clear();
        tripConfig.getIdentityScope().clear();
        assistDataConfig.getIdentityScope().clear();
        firmwareDataConfig.getIdentityScope().clear();
        geofenceConfig.getIdentityScope().clear();
        reportConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the DAO built for this session in the constructor, and the same instance
     * comes back on every call.
     */
    public DBAssistDataDao getDBAssistDataDao() {
        return dbAssistDataDao;
    }

    public DBFirmwareDataDao getDBFirmwareDataDao() {
        return dbFirmwareDataDao;
    }

    public DBGeofenceDao getDBGeofenceDao() {
        return dbGeofenceDao;
    }

    public DBReportDao getDBReportDao() {
        return dbReportDao;
    }

    public DBTelemetryBatchDao getDBTelemetryBatchDao() {
        return dbTelemetryBatchDao;
    }

    public DBTelemetryDataDao getDBTelemetryDataDao() {
        return dbTelemetryDataDao;
    }

    public DBTelemetryTripDao getDBTelemetryTripDao() {
        return dbTelemetryTripDao;
    }

    public DBTrackerDao getDBTrackerDao() {
        return dbTrackerDao;
    }

    public DBTripDao getDBTripDao() {
        return dbTripDao;
    }

    public DBUserDao getDBUserDao() {
        return dbUserDao;
    }

    /**
     * Returns the DBVehicleDao whose config and identity scope belong to this session.
     */
    public DBVehicleDao getDBVehicleDao() {
        return dbVehicleDao;
    }

}
