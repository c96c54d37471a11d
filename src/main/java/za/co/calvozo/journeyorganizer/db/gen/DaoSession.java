/*
 * Gives one unit of work its own set of twelve DAOs over the shared database. The constructor
 * copies each DAO configuration from the DaoMaster map, attaches a fresh identity scope of the
 * requested type to the copy, builds the DAO on that copy and registers it under its entity class.
 * The session can then route entity-level operations to the right DAO. Because the scopes live in
 * the copies, entity caches are not shared between sessions, and clear empties only this session's
 * caches.
 */
package za.co.calvozo.journeyorganizer.db.gen;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session configuration copies that hold the identity scopes clear() empties, which is why
     * they are kept alongside the DAOs built from them.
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
    private final DaoConfig parameterDataDaoClone;

    private final DBUserDao userDao;
    private final DBTrackerDao trackerDao;
    private final DBTelemetryDataDao telemetryDataDao;
    private final DBTelemetryTripDao telemetryTripDao;
    private final DBTelemetryBatchDao telemetryBatchDao;
    private final DBVehicleDao vehicleDao;
    private final DBTripDao tripDao;
    private final DBAssistDataDao assistDataDao;
    private final DBFirmwareDataDao firmwareDataDao;
    private final DBGeofenceDao geofenceDao;
    private final DBReportDao reportDao;
    private final DBParameterDataDao parameterDataDao;

    /**
     * daoConfigMap must hold an entry for each of the twelve DAO classes, as DaoMaster's
     * constructor registers them; a missing entry makes get return null, and the clone call then
     * throws NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the scope off the shared map entry, so each
        // session built from the same map starts with its own scope.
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
        
        parameterDataDaoClone = daoConfigMap.get(DBParameterDataDao.class).clone();
        parameterDataDaoClone.initIdentityScope(type);

        // The configurations must be ready before the DAOs are constructed, because each DAO
        // receives its copy and this session in its constructor.
        userDao = new DBUserDao(userDaoClone, this);
        trackerDao = new DBTrackerDao(trackerDaoClone, this);
        telemetryDataDao = new DBTelemetryDataDao(telemetryDataDaoClone, this);
        telemetryTripDao = new DBTelemetryTripDao(telemetryTripDaoClone, this);
        telemetryBatchDao = new DBTelemetryBatchDao(telemetryBatchDaoClone, this);
        vehicleDao = new DBVehicleDao(vehicleDaoClone, this);
        tripDao = new DBTripDao(tripDaoClone, this);
        assistDataDao = new DBAssistDataDao(assistDataDaoClone, this);
        firmwareDataDao = new DBFirmwareDataDao(firmwareDataDaoClone, this);
        geofenceDao = new DBGeofenceDao(geofenceDaoClone, this);
        reportDao = new DBReportDao(reportDaoClone, this);
        parameterDataDao = new DBParameterDataDao(parameterDataDaoClone, this);

        // Maps each entity class to its DAO, so session-level calls that get only an entity object
        // can find the DAO for its class.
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
        registerDao(DBParameterData.class, parameterDataDao);
    }
    
    /**
     * Empties each identity scope so later loads read rows afresh instead of returning objects
     * cached earlier in this session; stored data is untouched.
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
        parameterDataDaoClone.getIdentityScope().clear();
    }

    /**
     * Each getter returns the same DAO instance on every call for the life of this session.
     */
    public DBAssistDataDao getDBAssistDataDao() {
        return assistDataDao;
    }

    public DBFirmwareDataDao getDBFirmwareDataDao() {
        return firmwareDataDao;
    }

    public DBGeofenceDao getDBGeofenceDao() {
        return geofenceDao;
    }

    public DBParameterDataDao getDBParameterDataDao() {
        return parameterDataDao;
    }

    public DBReportDao getDBReportDao() {
        return reportDao;
    }

    public DBTelemetryBatchDao getDBTelemetryBatchDao() {
        return telemetryBatchDao;
    }

    public DBTelemetryDataDao getDBTelemetryDataDao() {
        return telemetryDataDao;
    }

    public DBTelemetryTripDao getDBTelemetryTripDao() {
        return telemetryTripDao;
    }

    public DBTrackerDao getDBTrackerDao() {
        return trackerDao;
    }

    public DBTripDao getDBTripDao() {
        return tripDao;
    }

    public DBUserDao getDBUserDao() {
        return userDao;
    }

    public DBVehicleDao getDBVehicleDao() {
        return vehicleDao;
    }

}
