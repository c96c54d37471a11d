/*
 * Creates one DAO per entity for a single session and keeps them for that session's lifetime. The
 * constructor clones each shared DaoConfig from DaoMaster, gives the clone an identity scope of
 * the requested type, builds the DAO on that clone, and registers the DAO under its entity class.
 * Configs are cloned first because each DAO takes its config when constructed. Because each
 * session has its own cloned configs, cached entities are not shared between sessions. clear()
 * empties those per-session caches, and the getters return the DAOs built here.
 */
package za.co.calvozo.journeyorganizer.db.gen.v2;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each DAO field is paired with the cloned DaoConfig it was built on; the config fields are
     * kept so clear() can reach each identity scope.
     */
    private final DBUserDao userDao;
    private final DaoConfig userCloneDao;
    private final DBTrackerDao trackerDao;
    private final DaoConfig trackerCloneDao;
    private final DBTelemetryDataDao telemetryDataDao;
    private final DaoConfig telemetryDataCloneDao;
    private final DBTelemetryTripDao telemetryTripDao;
    private final DaoConfig telemetryTripCloneDao;
    private final DBTelemetryBatchDao telemetryBatchDao;
    private final DaoConfig telemetryBatchCloneDao;
    private final DBVehicleDao vehicleDao;
    private final DaoConfig vehicleCloneDao;
    private final DBTripDao tripDao;
    private final DaoConfig tripCloneDao;
    private final DBAssistDataDao assistDataDao;
    private final DaoConfig assistDataCloneDao;
    private final DBFirmwareDataDao firmwareDataDao;
    private final DaoConfig firmwareDataCloneDao;
    private final DBGeofenceDao geofenceDao;
    private final DaoConfig geofenceCloneDao;
    private final DBReportDao reportDao;
    private final DaoConfig reportCloneDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session rather than on the master's shared config.
        // The get would return null for a DAO class DaoMaster did not register.
        userCloneDao = daoConfigMap.get(DBUserDao.class).clone();
        userCloneDao.initIdentityScope(type);

        trackerCloneDao = daoConfigMap.get(DBTrackerDao.class).clone();
        trackerCloneDao.initIdentityScope(type);

        telemetryDataCloneDao = daoConfigMap.get(DBTelemetryDataDao.class).clone();
        telemetryDataCloneDao.initIdentityScope(type);

        telemetryTripCloneDao = daoConfigMap.get(DBTelemetryTripDao.class).clone();
        telemetryTripCloneDao.initIdentityScope(type);

        telemetryBatchCloneDao = daoConfigMap.get(DBTelemetryBatchDao.class).clone();
        telemetryBatchCloneDao.initIdentityScope(type);

        vehicleCloneDao = daoConfigMap.get(DBVehicleDao.class).clone();
        vehicleCloneDao.initIdentityScope(type);

        tripCloneDao = daoConfigMap.get(DBTripDao.class).clone();
        tripCloneDao.initIdentityScope(type);

        assistDataCloneDao = daoConfigMap.get(DBAssistDataDao.class).clone();
        assistDataCloneDao.initIdentityScope(type);

        firmwareDataCloneDao = daoConfigMap.get(DBFirmwareDataDao.class).clone();
        firmwareDataCloneDao.initIdentityScope(type);

        geofenceCloneDao = daoConfigMap.get(DBGeofenceDao.class).clone();
        geofenceCloneDao.initIdentityScope(type);

        reportCloneDao = daoConfigMap.get(DBReportDao.class).clone();
        reportCloneDao.initIdentityScope(type);

        // The DAOs must be created after their configs have identity scopes; each receives this
        // session so entities it loads can reach related DAOs.
        userDao = new DBUserDao(userCloneDao, this);
        trackerDao = new DBTrackerDao(trackerCloneDao, this);
        telemetryDataDao = new DBTelemetryDataDao(telemetryDataCloneDao, this);
        telemetryTripDao = new DBTelemetryTripDao(telemetryTripCloneDao, this);
        telemetryBatchDao = new DBTelemetryBatchDao(telemetryBatchCloneDao, this);
        vehicleDao = new DBVehicleDao(vehicleCloneDao, this);
        tripDao = new DBTripDao(tripCloneDao, this);
        assistDataDao = new DBAssistDataDao(assistDataCloneDao, this);
        firmwareDataDao = new DBFirmwareDataDao(firmwareDataCloneDao, this);
        geofenceDao = new DBGeofenceDao(geofenceCloneDao, this);
        reportDao = new DBReportDao(reportCloneDao, this);

        // Maps each entity class to its DAO, so the base session's generic calls that take an
        // entity can find the right DAO.
        registerDao(DBUser.class, userDao);
        registerDao(DBTracker.class, trackerDao);
        registerDao(DBTelemetryData.class, telemetryDataDao);
        registerDao(DBTelemetryTrip.class, telemetryTripDao);
        registerDao(DBTelemetryBatch.class, telemetryBatchDao);
        registerDao(DBVehicle.class, vehicleDao);
        registerDao(DBTrip.class, tripDao);
        registerDao(DBAssistData.class, assistDataDao);
        registerDao(DBFirmwareData.class, firmwareDataDao);
        registerDao(DBGeofence.class, geofenceDao);
        registerDao(DBReport.class, reportDao);
    }
    
    public void clear() {
        // Empties every per-session cache, so loading the same row again creates a new object
        // instead of returning the cached one; rows in the database are not touched.
        userCloneDao.getIdentityScope().clear();
        trackerCloneDao.getIdentityScope().clear();
        telemetryDataCloneDao.getIdentityScope().clear();
        telemetryTripCloneDao.getIdentityScope().clear();
        telemetryBatchCloneDao.getIdentityScope().clear();
        vehicleCloneDao.getIdentityScope().clear();
        tripCloneDao.getIdentityScope().clear();
        assistDataCloneDao.getIdentityScope().clear();
        firmwareDataCloneDao.getIdentityScope().clear();
        geofenceCloneDao.getIdentityScope().clear();
        reportCloneDao.getIdentityScope().clear();
    }

    public DBUserDao getDBUserDao() {
        // The same DAO instance is returned for the whole life of this session.
        return userDao;
    }

    public DBTrackerDao getDBTrackerDao() {
        return trackerDao;
    }

    public DBTelemetryDataDao getDBTelemetryDataDao() {
        return telemetryDataDao;
    }

    public DBTelemetryTripDao getDBTelemetryTripDao() {
        return telemetryTripDao;
    }

    public DBTelemetryBatchDao getDBTelemetryBatchDao() {
        return telemetryBatchDao;
    }

    public DBVehicleDao getDBVehicleDao() {
        return vehicleDao;
    }

    public DBTripDao getDBTripDao() {
        return tripDao;
    }

    public DBAssistDataDao getDBAssistDataDao() {
        return assistDataDao;
    }

    public DBFirmwareDataDao getDBFirmwareDataDao() {
        return firmwareDataDao;
    }

    public DBGeofenceDao getDBGeofenceDao() {
        return geofenceDao;
    }

    public DBReportDao getDBReportDao() {
        return reportDao;
    }

}
