/*
 * Builds one session's set of the eleven DAOs over a shared database. For each DAO it clones the
 * master's config, gives the clone an identity scope of the requested type, constructs the DAO on
 * that clone with this session, and registers the DAO under its entity class. Because each session
 * owns its clones, cached entities are not shared between sessions. clear empties every clone's
 * identity scope. The getters hand out the single DAO instance built for this session.
 */
package za.co.calvozo.journeyorganizer.db.gen.v4;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the DAOs of schema version 4.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master configs. The identity scope lives on these copies, so clear
     * reaches it through them rather than through the DAOs.
     */
    private final DaoConfig userDaoClone;
    private final DaoConfig trackerDaoClone;
    private final DaoConfig telemetryDataDaoClone;
    private final DaoConfig telemetryTripDaoClone;
    private final DaoConfig telemetryBatchDaoClone;
    private final DaoConfig vehicleDaoClone;
    private final DaoConfig tripDaoClone;
    private final DaoConfig assistDataDaoClone;
    private final DaoConfig firmwareDataDaoClone;
    private final DaoConfig geofenceDaoClone;
    private final DaoConfig reportDaoClone;

    /**
     * Built once in the constructor, and the same instances are returned by the getters for the
     * whole session.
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
     * daoConfigMap must hold an entry for each of the eleven DAO classes, because a missing one
     * makes get return null and the clone call throw a NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the scope off the master's shared config, so
        // another session's cache cannot leak into this one.
        userDaoClone = daoConfigMap.get(DBUserDao.class).clone();
        userDaoClone.initIdentityScope(type);

        trackerDaoClone = daoConfigMap.get(DBTrackerDao.class).clone();
        trackerDaoClone.initIdentityScope(type);

        telemetryDataDaoClone = daoConfigMap.get(DBTelemetryDataDao.class).clone();
        telemetryDataDaoClone.initIdentityScope(type);

        telemetryTripDaoClone = daoConfigMap.get(DBTelemetryTripDao.class).clone();
        telemetryTripDaoClone.initIdentityScope(type);

        telemetryBatchDaoClone = daoConfigMap.get(DBTelemetryBatchDao.class).clone();
        telemetryBatchDaoClone.initIdentityScope(type);

        vehicleDaoClone = daoConfigMap.get(DBVehicleDao.class).clone();
        vehicleDaoClone.initIdentityScope(type);

        tripDaoClone = daoConfigMap.get(DBTripDao.class).clone();
        tripDaoClone.initIdentityScope(type);

        assistDataDaoClone = daoConfigMap.get(DBAssistDataDao.class).clone();
        assistDataDaoClone.initIdentityScope(type);

        firmwareDataDaoClone = daoConfigMap.get(DBFirmwareDataDao.class).clone();
        firmwareDataDaoClone.initIdentityScope(type);

        geofenceDaoClone = daoConfigMap.get(DBGeofenceDao.class).clone();
        geofenceDaoClone.initIdentityScope(type);

        reportDaoClone = daoConfigMap.get(DBReportDao.class).clone();
        reportDaoClone.initIdentityScope(type);

        // Each DAO takes its own cloned config and this session, so its reads and writes go
        // through this session's identity scope.
        dbUserDao = new DBUserDao(userDaoClone, this);
        dbTrackerDao = new DBTrackerDao(trackerDaoClone, this);
        dbTelemetryDataDao = new DBTelemetryDataDao(telemetryDataDaoClone, this);
        dbTelemetryTripDao = new DBTelemetryTripDao(telemetryTripDaoClone, this);
        dbTelemetryBatchDao = new DBTelemetryBatchDao(telemetryBatchDaoClone, this);
        dbVehicleDao = new DBVehicleDao(vehicleDaoClone, this);
        dbTripDao = new DBTripDao(tripDaoClone, this);
        dbAssistDataDao = new DBAssistDataDao(assistDataDaoClone, this);
        dbFirmwareDataDao = new DBFirmwareDataDao(firmwareDataDaoClone, this);
        dbGeofenceDao = new DBGeofenceDao(geofenceDaoClone, this);
        dbReportDao = new DBReportDao(reportDaoClone, this);

        // Maps each entity class to its DAO, so the base class's generic operations that take an
        // entity object can find the DAO that handles it.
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
     * Empties every cached entity in this session, so later loads create new objects from the
     * database instead of returning previously held instances.
     */
    public void clear() {
        userDaoClone.getIdentityScope().clear();
        trackerDaoClone.getIdentityScope().clear();
        telemetryDataDaoClone.getIdentityScope().clear();
        telemetryTripDaoClone.getIdentityScope().clear();
        telemetryBatchDaoClone.getIdentityScope().clear();
        vehicleDaoClone.getIdentityScope().clear();
        tripDaoClone.getIdentityScope().clear();
        assistDataDaoClone.getIdentityScope().clear();
        firmwareDataDaoClone.getIdentityScope().clear();
        geofenceDaoClone.getIdentityScope().clear();
        reportDaoClone.getIdentityScope().clear();
    }

    /**
     * Returns the same DAO object each time within this session.
     */
    public DBUserDao getDBUserDao() {
        return dbUserDao;
    }

    public DBTrackerDao getDBTrackerDao() {
        return dbTrackerDao;
    }

    public DBTelemetryDataDao getDBTelemetryDataDao() {
        return dbTelemetryDataDao;
    }

    public DBTelemetryTripDao getDBTelemetryTripDao() {
        return dbTelemetryTripDao;
    }

    public DBTelemetryBatchDao getDBTelemetryBatchDao() {
        return dbTelemetryBatchDao;
    }

    /**
     * This is the DBVehicleDao bound to this session's vehicle config clone.
     */
    public DBVehicleDao getDBVehicleDao() {
        return dbVehicleDao;
    }

    public DBTripDao getDBTripDao() {
        return dbTripDao;
    }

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

}
