/*
 * Keeps the app's local data in one SQLite database reached through a helper and
 * greenDAO-generated DAOs: trips, telemetry points and trip links, trackers, vehicles, geofences,
 * users, reports, and firmware, parameter and assist records. Most methods first call
 * openReadableDatabase or openWritableDatabase, which replace the shared database, daoMaster and
 * daoSession fields. They then run one query and usually clear the session cache. An
 * SQLiteException is logged and swallowed, so the caller gets a default such as null, an empty
 * list, false or zero. Some trip and telemetry writes go through a ContentResolver to
 * content-provider URIs instead of the DAO session. Only some methods are synchronized, yet all of
 * them share these fields.
 */
package app.trip.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import za.co.calvozo.journeyorganizer.utils.AppLog;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import za.co.calvozo.journeyorganizer.db.gen.DBAssistData;
import za.co.calvozo.journeyorganizer.db.gen.DBFirmwareData;
import za.co.calvozo.journeyorganizer.db.gen.DBFirmwareDataDao;
import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;
import za.co.calvozo.journeyorganizer.db.gen.DBGeofenceDao;
import za.co.calvozo.journeyorganizer.db.gen.DBParameterData;
import za.co.calvozo.journeyorganizer.db.gen.DBParameterDataDao;
import za.co.calvozo.journeyorganizer.db.gen.DBReport;
import za.co.calvozo.journeyorganizer.db.gen.DBReportDao;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryData;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryDataContentProvider;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryDataDao;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryTripDao;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;
import za.co.calvozo.journeyorganizer.db.gen.DBTrackerDao;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBTripContentProvider;
import za.co.calvozo.journeyorganizer.db.gen.DBTripDao;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;
import za.co.calvozo.journeyorganizer.db.gen.DBUserDao;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicleDao;
import za.co.calvozo.journeyorganizer.db.gen.DaoMaster;
import za.co.calvozo.journeyorganizer.db.gen.DaoSession;
import za.co.calvozo.journeyorganizer.utils.IOUtils;

/**
 * Each instance holds one open helper plus the database, master and session from its latest open
 * call. Any method can replace those, so a DAO or entity taken from an earlier call stays tied to
 * the session that produced it.
 */
public class DatabaseManager implements DataMarker {
	/**
	 * Created once in the constructor. It is the only source of database handles for this class.
	 */
	private TripDatabaseHelper dbHelper;
	private DaoMaster daoMaster;
	/**
	 * Replaced by every open call, so its identity cache lasts only for the work done since the
	 * last open.
	 */
	private DaoSession daoSession;
	/**
	 * Holds whichever handle was opened last. getLastTripCursor reads it directly without opening
	 * anything.
	 */
	private SQLiteDatabase database;
	private String databaseName;
	/**
	 * Used for the content resolver, default shared preferences and the thumbnail helpers in
	 * IOUtils.
	 */
	Context context;
	private Random random;


	/**
	 * Only builds the helper. No database is opened until the first method calls
	 * openReadableDatabase or openWritableDatabase.
	 */
	public DatabaseManager(Context context, String databaseName){
		this.databaseName = databaseName;
		this.context = context;
		this.dbHelper = new TripDatabaseHelper(context, databaseName, null);
		random = new Random();
	}

	/**
	 * Looks in the telemetry-trip table, not the trip table, for a row whose trip id equals the
	 * given trip's id. The limit of 1 means at most one row is loaded. A failed query reports
	 * false.
	 */
	public boolean hasTrip(DBTrip trip) {
		boolean hasTrip = false;
		try {
			openReadableDatabase();
			de.greenrobot.dao.query.QueryBuilder<DBTelemetryTrip> queryBuilder = daoSession.getDBTelemetryTripDao().queryBuilder();
			queryBuilder.where(DBTelemetryTripDao.Properties.TripId.eq(trip.getTripId()));
			queryBuilder.limit(1);
			List<DBTelemetryTrip> telemetryTrips = queryBuilder.list();
			if (!telemetryTrips.isEmpty())
				hasTrip = true;
		} catch (SQLiteException e) {
			AppLog.log("SQLiteException", e);
		}
		return hasTrip;
	}

	/**
	 * Deletes the thumbnails, drops every DAO table and recreates them through the helper's
	 * onCreate on the same handle. Dropping must come before onCreate, or the create statements
	 * would meet tables that already exist. The sync-account preference is then written as false;
	 * apply() saves it asynchronously.
	 */
	public synchronized void resetDatabase() {
		try{
			openWritableDatabase();
			AppLog.debug("DBManager dropDatabase()");
			IOUtils.deleteThumbnails(context);
			DaoMaster.dropAllTables(database, true);
			dbHelper.onCreate(database);
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
			editor.putBoolean("za.co.calvozo.journeyorganizer.SYNC_ACCOUNT_FLAG", false);
			editor.apply();
		} catch (SQLiteException e) {
			AppLog.log("SQLiteException", e);
		}
	}

	/**
	 * unique() yields null when no geofence has this alias. Clearing the session detaches the
	 * returned entity from the cache.
	 */
	public DBGeofence getGeofenceByAlias(String alias){
		DBGeofence dbGeofence = null;
        try{
		openReadableDatabase();
		de.greenrobot.dao.query.QueryBuilder<DBGeofence> queryBuiler = daoSession.getDBGeofenceDao().queryBuilder();
		queryBuiler.where(DBGeofenceDao.Properties.Alias.eq(alias));
		dbGeofence = queryBuiler.unique();
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
		return dbGeofence;
	}



	/**
	 * Removes every user row in one DAO call, then clears the cache so no deleted user object is
	 * served from it.
	 */
	public synchronized void deleteAllUsers() {
        try{
		openWritableDatabase();
		daoSession.getDBUserDao().deleteAll();
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
	}

	/**
	 * A null or empty MAC address returns null without opening the database.
	 */
	public DBTracker getTrackerByMacAddress(String macAddress) {
		DBTracker tracker = null;
		if (TextUtils.isEmpty(macAddress))
			return null;

        try{
		openReadableDatabase();
		de.greenrobot.dao.query.QueryBuilder<DBTracker> queryBuiler = daoSession.getDBTrackerDao().queryBuilder();
		queryBuiler.where(DBTrackerDao.Properties.MacAddress.eq(macAddress));
		tracker = queryBuiler.unique();
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
		return tracker;


	}

    /**
     * The new DBTrip set up front is returned only when the query throws. A query that finds no
     * row replaces it with null. The session is not cleared here.
     */
    public DBTrip getTripById(String tripId) {
        DBTrip dbTrip = new DBTrip();
		try{
        openReadableDatabase();
        de.greenrobot.dao.query.QueryBuilder<DBTrip> queryBuilder = daoSession.getDBTripDao().queryBuilder();
        queryBuilder.where(DBTripDao.Properties.TripId.eq(tripId));
        dbTrip = queryBuilder.unique();
		}catch (SQLiteException e) {
        AppLog.log("SQLiteException", e);
		}
        return dbTrip;
    }

	/**
	 * Returns geofences sorted by alias, A to Z. Unlike most list getters here, it returns null
	 * instead of an empty list when the query fails.
	 */
	public List<DBGeofence> getAllGeofences () {
        List<DBGeofence> geofenceList;
		try{
        openReadableDatabase();
        de.greenrobot.dao.query.QueryBuilder<DBGeofence> queryBuilder = daoSession.getDBGeofenceDao().queryBuilder();
        queryBuilder.orderAsc(DBGeofenceDao.Properties.Alias);
        geofenceList = queryBuilder.list();
		}catch (SQLiteException e) {
			AppLog.log("SQLiteException", e);
			geofenceList = null;
		}
        return geofenceList;
    }

	/**
	 * A null or empty id is logged and answered with null before any database access.
	 */
	public DBUser getUserById(String AccountId) {
		DBUser dbUser = null;
		if (TextUtils.isEmpty(AccountId)) {
			AppLog.log("AccountId isEmpty");
			return null;
		}
        try{
		openReadableDatabase();
		de.greenrobot.dao.query.QueryBuilder<DBUser> queryBuilder = daoSession.getDBUserDao().queryBuilder();
		queryBuilder.where(DBUserDao.Properties.UserId.eq(AccountId));
		dbUser = queryBuilder.unique();
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
		return dbUser;
	}

	/**
	 * Skips the query when the id is empty or the vehicle table has no rows, returning null. The
	 * session is cleared on both paths.
	 */
	public DBVehicle getVehicleById(String id) {
		DBVehicle vehicle = null;
        try{
		openReadableDatabase();
		de.greenrobot.dao.AbstractDao<DBVehicle, Long> vehicleDBDAO = daoSession.getDBVehicleDao();
		if (!TextUtils.isEmpty(id) && vehicleDBDAO.count() >= 1) {
			de.greenrobot.dao.query.QueryBuilder<DBVehicle> queryBuilder = vehicleDBDAO.queryBuilder();
			queryBuilder.where(DBVehicleDao.Properties.VehicleId.eq(id));
			vehicle = queryBuilder.unique();
		}
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
		return vehicle;
	}

	/**
	 * Empty or null aliases return null at once. Otherwise it returns the single vehicle with that
	 * alias, or null.
	 */
	public DBVehicle getVehicleByAlias(String alias) {
		if (TextUtils.isEmpty(alias))
			return null;
		DBVehicle vehicle = null;
        try{
		openReadableDatabase();
		de.greenrobot.dao.query.QueryBuilder<DBVehicle> queryBuilder = daoSession.getDBVehicleDao().queryBuilder();
		queryBuilder.where(DBVehicleDao.Properties.Alias.eq(alias));
		vehicle = queryBuilder.unique();
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
		return vehicle;
	}

	/**
	 * Stamps the tracker matching this MAC address with the current time as its last-seen time. An
	 * unknown address changes nothing.
	 */
	public void onTrackerConnected(String macAddress) {
        try{
		openWritableDatabase();
		de.greenrobot.dao.AbstractDao<DBTracker, Long> dbTrackerDAO = daoSession.getDBTrackerDao();
		de.greenrobot.dao.query.QueryBuilder<DBTracker> queryBuilder = dbTrackerDAO.queryBuilder();
		queryBuilder.where(DBTrackerDao.Properties.MacAddress.eq(macAddress));
		DBTracker tracker = queryBuilder.unique();
		if (tracker != null) {
			tracker.setTimeLastSeen(new Date(System.currentTimeMillis()));
			dbTrackerDAO.update(tracker);
		}
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
	}

	/**
	 * Newest report first by creation time. Returns null, not an empty list, when the query fails.
	 */
	public List<DBReport> getAllReports() {
                List<DBReport> reports;
		try {
                openReadableDatabase();
		de.greenrobot.dao.query.QueryBuilder<DBReport> queryBuilder = daoSession.getDBReportDao().queryBuilder();
		queryBuilder.orderDesc(DBReportDao.Properties.ReportCreatedAt);
		reports = queryBuilder.list();
		} catch (SQLiteException e) {
                    AppLog.log("SQLiteException", e);
                    reports = null;
                }
		return reports;
	}

	/**
	 * Loads every tracker row. It also reopens the database and replaces daoSession, which matters
	 * when getNextBatchOfTelemetryData calls it partway through its own work.
	 */
	public List<DBTracker> getAllTrackers() {
		List<DBTracker> trackers = new ArrayList<DBTracker>();
        try{
		openReadableDatabase();
		trackers = daoSession.getDBTrackerDao().loadAll();
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
		return trackers;
	}

	/**
	 * Soft-deleted trips carry a TripDeletedAt value, so filtering on a null value returns only
	 * trips still in use.
	 */
	public List<DBTrip> getUndeletedTrips() {
		List<DBTrip> trips = new ArrayList<DBTrip>();
        try{
		openReadableDatabase();
		de.greenrobot.dao.query.QueryBuilder<DBTrip> queryBuilder = daoSession.getDBTripDao().queryBuilder();
		queryBuilder.where(DBTripDao.Properties.TripDeletedAt.isNull());
		trips = queryBuilder.list();
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
		return trips;
	}

	/**
	 * The default is the instant at epoch millisecond 0, returned when there are no trips or the
	 * query fails. Otherwise the trip with the greatest TripUpdatedAt is loaded alone (descending
	 * order, limit 1), and its timestamp is wrapped. The second count() on the empty path only
	 * feeds the debug message.
	 */
	public DateTime getLastTripUpdated() {
		DateTime lastTripUpdated = new DateTime(new Date(0));
        try{
		openReadableDatabase();
		de.greenrobot.dao.AbstractDao<DBTrip, Long> tripDAO = daoSession.getDBTripDao();
		if (tripDAO.count() < 1) {
			AppLog.debug("getTripsLastUpdated tripDao.count()=" + tripDAO.count());
		} else {
			de.greenrobot.dao.query.QueryBuilder<DBTrip> queryBuilder = tripDAO.queryBuilder();
			queryBuilder.orderDesc(DBTripDao.Properties.TripUpdatedAt);
			queryBuilder.limit(1);
			List<DBTrip> trips = queryBuilder.list();
			lastTripUpdated = new DateTime(trips.get(0).getTripUpdatedAt());
		}
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
		return lastTripUpdated;
	}

	/**
	 * Returns the first row loadAll yields, or null when there are none. The early return skips
	 * the session clear.
	 */
	public DBUser getCurrentUser() {
		List<DBUser> usersList = new ArrayList<DBUser>();
        try{
		openReadableDatabase();
		usersList = daoSession.getDBUserDao().loadAll();
		if (!usersList.isEmpty())
			return usersList.get(0);
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
        return null;
	}

	/**
	 * Loads every vehicle. On failure it returns the empty list created up front.
	 */
	public synchronized List<DBVehicle> getAllVehicles() {
		List<DBVehicle> vehicles = new ArrayList<DBVehicle>();
        try{
		openReadableDatabase();
		vehicles = daoSession.getDBVehicleDao().loadAll();
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
		return vehicles;
	}

	/**
	 * Each call gets a handle from the helper and builds a fresh DaoMaster and session around it.
	 * As a result, objects cached by a previous session are not shared with the new one.
	 */
	public void openReadableDatabase() {
		database = dbHelper.getReadableDatabase();
		daoMaster = new DaoMaster(database);
		daoSession = daoMaster.newSession();
	}

	/**
	 * Same as openReadableDatabase but asks the helper for a writable handle. Every method that
	 * changes rows through the DAO calls this first.
	 */
	public void openWritableDatabase() {
		database = dbHelper.getWritableDatabase();
		daoMaster = new DaoMaster(database);
		daoSession = daoMaster.newSession();
	}
		

	/**
	 * Reports true as soon as the telemetry table holds at least 100 rows, without looking at
	 * status. Below that it is true only if some row has status 1 or 2. For example, 40 rows with
	 * one at status 2 give true, and 40 rows all at status 0 give false. A failed query leaves the
	 * list empty, so the answer is false.
	 */
	public boolean needsTelemetrySync() {
		List<DBTelemetryData> telemetryDataList = new ArrayList<DBTelemetryData>();
        try {
		openReadableDatabase();
		de.greenrobot.dao.AbstractDao<DBTelemetryData, Long> telemetryDataDAO = daoSession.getDBTelemetryDataDao();
		if (telemetryDataDAO.count() >= 100) {
			return true;
		}
		de.greenrobot.dao.query.QueryBuilder<DBTelemetryData> queryBuilder = telemetryDataDAO.queryBuilder();
		queryBuilder.whereOr(DBTelemetryDataDao.Properties.Status.eq(2),
				DBTelemetryDataDao.Properties.Status.eq(1));
		telemetryDataList = queryBuilder.list();
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
		return telemetryDataList.isEmpty() ? false : true;
	}

	/**
	 * A trip matches when the geofence id is its start or its end geofence. A trip with both is
	 * listed once.
	 */
	public List<DBTrip> getTripsForGeofence(String geofenceId) {
		List<DBTrip> trips = new ArrayList<DBTrip>();
        try{
		openReadableDatabase();
		de.greenrobot.dao.query.QueryBuilder<DBTrip> queryBuilder = daoSession.getDBTripDao().queryBuilder();
		queryBuilder.whereOr(DBTripDao.Properties.StartGeofenceId.eq(geofenceId),
							DBTripDao.Properties.EndGeofenceId.eq(geofenceId));
		trips = queryBuilder.list();
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
		return trips;
	}

	/**
	 * lt keeps only rows synchronised strictly before the given time. Rows whose LastSynchronised
	 * is null never satisfy the SQL comparison and are kept. The matches are deleted in one
	 * transaction.
	 */
	public void deleteTrackersSyncedBefore(DateTime time) {
        try {
		openWritableDatabase();
		de.greenrobot.dao.AbstractDao<DBTracker, Long> trackerDao = daoSession.getDBTrackerDao();
		de.greenrobot.dao.query.QueryBuilder<DBTracker> queryBuilder = trackerDao.queryBuilder();
		queryBuilder.where(DBTrackerDao.Properties.LastSynchronised.lt(time.toDate()));
		List<DBTracker> trackersToDelete = queryBuilder.list();
		trackerDao.deleteInTx(trackersToDelete);
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
	}

	/**
	 * insertOrReplace writes by primary key, so saving a user whose key already exists overwrites
	 * that row.
	 */
	public synchronized void saveUser(DBUser user) {
        try{
		openWritableDatabase();
		daoSession.getDBUserDao().insertOrReplace(user);
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
	}

	/**
	 * Looks a tracker up by serial number. Returns null when none matches or the query fails.
	 */
	public DBTracker getTrackerBySerialNumber(int serialNumber) {
		DBTracker tracker = null;
        try{
		openReadableDatabase();
		de.greenrobot.dao.query.QueryBuilder<DBTracker> queryBuilder = daoSession.getDBTrackerDao().queryBuilder();
		queryBuilder.where(DBTrackerDao.Properties.SerialNumber.eq(serialNumber));
		tracker = queryBuilder.unique();
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
		return tracker;
	}
	
	/**
	 * Returns the first assist-data row, or null. saveAssistData uses it to find the row it must
	 * overwrite.
	 */
	public DBAssistData getAssistData() {
		List<DBAssistData> assistDataList = new ArrayList<DBAssistData>();
        try{
		openReadableDatabase();
		assistDataList = daoSession.getDBAssistDataDao().loadAll();
		if (assistDataList != null && !assistDataList.isEmpty()) {
			return assistDataList.get(0);
		}
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
        return null;
	}

	/**
	 * Despite the name, only rows with no batch id are returned. Rows already assigned to a batch
	 * by assignTelemetryBatch are left out.
	 */
	public synchronized List<DBTelemetryData> getAllTelemetryData() {
               List<DBTelemetryData> telemetryDataList = new ArrayList<DBTelemetryData>();
               try {
                  openReadableDatabase();
                  de.greenrobot.dao.query.QueryBuilder<DBTelemetryData> queryBuilder = daoSession.getDBTelemetryDataDao().queryBuilder();
                  queryBuilder.where(DBTelemetryDataDao.Properties.BatchId.isNull());
                  telemetryDataList = queryBuilder.list();
                  daoSession.clear();
               } catch (SQLiteException e) {
                  AppLog.log("SQLiteException", e);
               }
               return telemetryDataList;
	}

	/**
	 * Collects the version of every firmware row in load order, keeping duplicates. An empty table
	 * or a failure gives an empty list.
	 */
	public List<Integer> getFirmwareVersions() {
		List<Integer> firmwareVersions = new ArrayList<Integer>();
		try {
			openReadableDatabase();
			List<DBFirmwareData> firmwareList = daoSession.getDBFirmwareDataDao().loadAll();
			if (firmwareList != null && !firmwareList.isEmpty()) {
				for (DBFirmwareData firmwareData : firmwareList) {
					firmwareVersions.add(firmwareData.getVersion());
				}
			}
			daoSession.clear();
		} catch (SQLiteException e) {
			AppLog.log("SQLiteException", e);
		}
		return firmwareVersions;
	}

	/**
	 * The long row count is cast to int. A failure leaves 0.
	 */
	public int getTripCount() {
		int count = 0;
        try{
		openReadableDatabase();
		de.greenrobot.dao.AbstractDao<DBTrip, Long> tripDao = daoSession.getDBTripDao();
		count = (int) tripDao.count();
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
		return count;
	}

	/**
	 * Uses the database field as left by the last open call, so some other method must have opened
	 * the database first. The caller owns the returned cursor and must close it. Because SQLite
	 * sorts NULL below every value, a descending sort puts trips without an end time last.
	 */
	public synchronized Cursor getLastTripCursor() {
		return database.rawQuery("SELECT * FROM DBTRIP ORDER BY END_TIME DESC LIMIT 1", null);
	}

	/**
	 * Same pattern as getFirmwareVersions, applied to parameter rows.
	 */
	public List<Integer> getParameterVersions() {
		List<Integer> parameterVersions = new ArrayList<Integer>();
		try {
			openReadableDatabase();
			List<DBParameterData> parameterList = daoSession.getDBParameterDataDao().loadAll();
			if (parameterList != null && !parameterList.isEmpty()) {
				for (DBParameterData parameterData : parameterList) {
					parameterVersions.add(parameterData.getVersion());
				}
			}
			daoSession.clear();
		} catch (SQLiteException e) {
			AppLog.log("SQLiteException", e);
		}
		return parameterVersions;
	}

	/**
	 * Writes the whole trip through the trip content provider, matching on the row id. It does not
	 * open the database itself. Each nullable date is put only when set, and in an SQL UPDATE a
	 * column missing from the values keeps its stored value. TripUpdatedAt has no such check, so
	 * it must not be null.
	 */
	public void updateTripViaProvider(DBTrip dbTrip) {
		String where = DBTripDao.Properties.Id.columnName + "=?";
		String[] whereArgs = { String.valueOf(dbTrip.getId()) };
		// Dates are stored as epoch milliseconds via getTime, the same encoding
		// saveTripsWithSyncFlag uses.
		ContentValues values = new ContentValues();
		values.put(DBTripDao.Properties.Id.columnName, dbTrip.getId());
		values.put(DBTripDao.Properties.TripId.columnName, dbTrip.getTripId());
		values.put(DBTripDao.Properties.UserId.columnName, dbTrip.getUserId());
		values.put(DBTripDao.Properties.Alias.columnName, dbTrip.getAlias());
		values.put(DBTripDao.Properties.Summary.columnName, dbTrip.getSummary());
		if (dbTrip.getStartTime() != null)
			values.put(DBTripDao.Properties.StartTime.columnName, dbTrip.getStartTime()
					.getTime());
		if (dbTrip.getEndTime() != null)
			values.put(DBTripDao.Properties.EndTime.columnName, dbTrip.getEndTime()
					.getTime());
		values.put(DBTripDao.Properties.Distance.columnName, dbTrip.getDistance());
		values.put(DBTripDao.Properties.Category.columnName, dbTrip.getCategory());
		if (dbTrip.getCategoryUpdatedAt() != null)
			values.put(DBTripDao.Properties.CategoryUpdatedAt.columnName, dbTrip
					.getCategoryUpdatedAt().getTime());
		values.put(DBTripDao.Properties.StartAddress.columnName,
				dbTrip.getStartAddress());
		values.put(DBTripDao.Properties.EndAddress.columnName, dbTrip.getEndAddress());
		values.put(DBTripDao.Properties.TripUpdatedAt.columnName, dbTrip
				.getTripUpdatedAt().getTime());
		values.put(DBTripDao.Properties.VehicleId.columnName, dbTrip.getVehicleId());
		if (dbTrip.getTripDeletedAt() != null)
			values.put(DBTripDao.Properties.TripDeletedAt.columnName, dbTrip
					.getTripDeletedAt().getTime());
		values.put(DBTripDao.Properties.StartGeofenceId.columnName,
				dbTrip.getStartGeofenceId());
		values.put(DBTripDao.Properties.EndGeofenceId.columnName,
				dbTrip.getEndGeofenceId());
		if (dbTrip.getThumbnailUpdatedAt() != null)
		values.put(DBTripDao.Properties.ThumbnailUpdatedAt.columnName, dbTrip.getThumbnailUpdatedAt().getTime());
		values.put(DBTripDao.Properties.IsUnsynchronized.columnName, dbTrip.getIsUnsynchronized());
		context.getContentResolver().update(DBTripContentProvider.CONTENT_URI,
				values, where, whereArgs);
	}

	/**
	 * Saves the vehicle by primary key, replacing any row with the same key.
	 */
	public synchronized void saveVehicle(DBVehicle vehicle) {
        try{
		openWritableDatabase();
		daoSession.getDBVehicleDao().insertOrReplace(vehicle);
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
	}

	/**
	 * Empties the parameter table. The session cache is not cleared here.
	 */
	public void deleteAllParameterData() {
        try{
		openWritableDatabase();
		daoSession.getDBParameterDataDao().deleteAll();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
	}

	/**
	 * Looks a report up by its report id. Returns null when none matches or the query fails.
	 */
	public DBReport getReportById(String reportId) {
        DBReport dbReport = null;
		try{
        openReadableDatabase();
        de.greenrobot.dao.query.QueryBuilder<DBReport> queryBuilder = daoSession.getDBReportDao().queryBuilder();
        queryBuilder.where(DBReportDao.Properties.ReportId.eq(reportId));
        dbReport = queryBuilder.unique();
		daoSession.clear();
		}catch (SQLiteException e) {
			AppLog.log("SQLiteException", e);
		}
        return dbReport;
    }

	/**
	 * Looks parameter data up by version number. Returns null when no row matches or the query
	 * fails.
	 */
	public DBParameterData getParameterDataByVersion(int version) {
		DBParameterData parameterData;
		try {
			openReadableDatabase();
			de.greenrobot.dao.query.QueryBuilder<DBParameterData> queryBuilder = daoSession
					.getDBParameterDataDao().queryBuilder();
			queryBuilder
					.where(DBParameterDataDao.Properties.Version.eq(version));
			parameterData = queryBuilder.unique();
		} catch (SQLiteException e) {
			AppLog.log("SQLiteException", e);
			parameterData = null;
		}
		return parameterData;
	}

	/**
	 * Soft-deletes every trip flagged unsynchronized by copying its TripUpdatedAt into
	 * TripDeletedAt. It then hands them to saveTrips, which writes the flag back as false. Because
	 * each trip now has a delete time and already exists, saveTrips also removes its thumbnail and
	 * telemetry-trip rows.
	 */
	public void deleteUnsynchronizedTrips() {
		try{
			openReadableDatabase();
			de.greenrobot.dao.AbstractDao<DBTrip, Long> tripDAO = daoSession.getDBTripDao();
			List<DBTrip> unsynchronizedTripsList = new ArrayList<DBTrip>();
			de.greenrobot.dao.query.QueryBuilder<DBTrip> queryBuilder = tripDAO.queryBuilder();
			queryBuilder.where(DBTripDao.Properties.IsUnsynchronized.eq(true));
			unsynchronizedTripsList = queryBuilder.list();
			if (!unsynchronizedTripsList.isEmpty()) {
				List<DBTrip> tripList = new ArrayList<DBTrip>();
				for (DBTrip trip : unsynchronizedTripsList) {
					trip.setTripDeletedAt(trip.getTripUpdatedAt());
					tripList.add(trip);
				}
				// The cast holds because tripList was created as an ArrayList. saveTrips reopens
				// the database writable, so the clear below acts on the session that saveTrips
				// created.
				saveTrips((ArrayList<DBTrip>) tripList);
			}
			daoSession.clear();
		} catch (SQLiteException e) {
			AppLog.log("SQLiteException", e);
		}
	}
		

	/**
	 * Always stores the trips with IsUnsynchronized set to false.
	 */
	public void saveTrips (ArrayList<DBTrip> trips) {
		saveTripsWithSyncFlag(trips, false);
	}

	/**
	 * Upserts each trip through the trip content provider, matching on TripId rather than on the
	 * row id the caller supplies. Suppose trip "A" already sits in row 7 and trip "B" is new. "A"
	 * is updated where the id is 7, and "B" is inserted. IsUnsynchronized is taken from syncFlag,
	 * not from the trip object.
	 */
	public void saveTripsWithSyncFlag (ArrayList<DBTrip> trips, boolean syncFlag) {
		ContentValues values;
		try{
			openWritableDatabase();
			de.greenrobot.dao.AbstractDao<DBTrip, Long> tripDao = daoSession.getDBTripDao();
			// Each trip gets its own ContentValues, so a column left out for one trip cannot carry
			// over a value from the previous trip.
			for (DBTrip dbTrip : trips) {
					values= new ContentValues();
					values.put(DBTripDao.Properties.Id.columnName, dbTrip.getId());
					values.put(DBTripDao.Properties.TripId.columnName, dbTrip.getTripId());
					values.put(DBTripDao.Properties.UserId.columnName, dbTrip.getUserId());
					values.put(DBTripDao.Properties.Alias.columnName, dbTrip.getAlias());
					values.put(DBTripDao.Properties.Summary.columnName, dbTrip.getSummary());
					if (dbTrip.getStartTime() != null)
						values.put(DBTripDao.Properties.StartTime.columnName, dbTrip
								.getStartTime().getTime());
					if (dbTrip.getEndTime() != null)
						values.put(DBTripDao.Properties.EndTime.columnName, dbTrip
								.getEndTime().getTime());
					values.put(DBTripDao.Properties.Distance.columnName, dbTrip.getDistance());
					values.put(DBTripDao.Properties.Category.columnName, dbTrip.getCategory());
					if (dbTrip.getCategoryUpdatedAt() != null)
						values.put(DBTripDao.Properties.CategoryUpdatedAt.columnName,
								dbTrip.getCategoryUpdatedAt().getTime());
					values.put(DBTripDao.Properties.StartAddress.columnName,
							dbTrip.getStartAddress());
					values.put(DBTripDao.Properties.EndAddress.columnName,
							dbTrip.getEndAddress());
					values.put(DBTripDao.Properties.TripUpdatedAt.columnName, dbTrip
							.getTripUpdatedAt().getTime());
					values.put(DBTripDao.Properties.VehicleId.columnName, dbTrip.getVehicleId());
					// A null delete time is left out of the values. On update, an existing delete
					// time therefore stays in place.
					if (dbTrip.getTripDeletedAt() != null)
						values.put(DBTripDao.Properties.TripDeletedAt.columnName,dbTrip.getTripDeletedAt().getTime());
					values.put(DBTripDao.Properties.StartGeofenceId.columnName,
							dbTrip.getStartGeofenceId());
					values.put(DBTripDao.Properties.EndGeofenceId.columnName,
							dbTrip.getEndGeofenceId());
					if (dbTrip.getThumbnailUpdatedAt() != null)
					values.put(DBTripDao.Properties.ThumbnailUpdatedAt.columnName, dbTrip.getThumbnailUpdatedAt().getTime());
					values.put(DBTripDao.Properties.IsUnsynchronized.columnName, syncFlag);
					
					DBTrip existingTrip = null;
					// Any exception here, including more than one row sharing the trip id, leaves
					// existingTrip null. The trip then goes down the insert path.
					try {
						de.greenrobot.dao.query.QueryBuilder<DBTrip> queryBuilder = tripDao.queryBuilder();
						queryBuilder.where(DBTripDao.Properties.TripId.eq(dbTrip.getTripId()));
						existingTrip = queryBuilder.unique();
					} catch (Exception e) {
						// a failed lookup is treated as a new trip
					}

					// A trip arriving with a delete time loses its stored "<tripId>.png" thumbnail
					// (removed asynchronously) and its telemetry-trip rows. The lookup loads those
					// rows through the stored entity's relation.
					if (dbTrip.getTripDeletedAt() != null && existingTrip != null) {
						IOUtils.deleteThumbnailAsync( String.format("%s.png", existingTrip.getTripId()), context);
						daoSession.getDBTelemetryTripDao().deleteInTx(existingTrip.getDBTelemetryTripList());
					}

					
					if (existingTrip != null) {
						// The id put earlier came from the caller's object. Here it is replaced
						// with the stored row's id, so the update cannot move the row to a
						// different key.
						values.put(DBTripDao.Properties.Id.columnName, existingTrip.getId());
						String where = DBTripDao.Properties.Id.columnName + "=?";
						String[] whereArgs = { String.valueOf(existingTrip.getId()) };
						context.getContentResolver()
								.update(DBTripContentProvider.CONTENT_URI,
										values, where, whereArgs);
					} else {
						context.getContentResolver().insert(DBTripContentProvider.CONTENT_URI, values);
					}
			}
			daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }
	}

	/**
	 * Deletes every vehicle, then inserts the given list in one transaction. Afterwards the table
	 * holds exactly this list.
	 */
	public void replaceVehicles(ArrayList<DBVehicle> vehicles) {
		try {
			openWritableDatabase();
			de.greenrobot.dao.AbstractDao<DBVehicle, Long> vehicleDao = daoSession.getDBVehicleDao();
			vehicleDao.deleteAll();
			vehicleDao.insertInTx(vehicles);
			daoSession.clear();
		} catch (SQLiteException e) {
			AppLog.log("SQLiteException", e);
		}
	}
	

	/**
	 * Turns each telemetry point into ContentValues and sends them all in one provider bulkInsert.
	 * A null element aborts the whole call before anything is inserted, including the earlier
	 * elements. BatchId is not put, so these rows enter the table without a batch.
	 */
	public synchronized void bulkInsertTelemetry(List<DBTelemetryData> telemetryList) {
		ContentValues[] telemetryValuesList = new ContentValues[telemetryList.size()];
		for (int i = 0; i < telemetryList.size(); i++) {
			DBTelemetryData dbTelemetryData = telemetryList.get(i);
			if (dbTelemetryData == null) {
				AppLog.error("Error inserting data dbTelemetryData is null");
				return;
			}
			ContentValues values = new ContentValues();
			values.put(DBTelemetryDataDao.Properties.TelemetryDataId.columnName, dbTelemetryData.getTelemetryDataId());
			values.put(DBTelemetryDataDao.Properties.Latitude.columnName, dbTelemetryData.getLatitude());
			values.put(DBTelemetryDataDao.Properties.Longitude.columnName, dbTelemetryData.getLongitude());
			// Date is stored as epoch milliseconds and must be set, since getTime is called
			// without a null check.
			values.put(DBTelemetryDataDao.Properties.Date.columnName, dbTelemetryData.getDate().getTime());
			values.put(DBTelemetryDataDao.Properties.TripStartEpoch.columnName, dbTelemetryData.getTripStartEpoch());
			values.put(DBTelemetryDataDao.Properties.Elevation.columnName, dbTelemetryData.getElevation());
			values.put(DBTelemetryDataDao.Properties.Accuracy.columnName, dbTelemetryData.getAccuracy());
			values.put(DBTelemetryDataDao.Properties.Pdop.columnName, dbTelemetryData.getPdop());
			values.put(DBTelemetryDataDao.Properties.Heading.columnName, dbTelemetryData.getHeading());
			values.put(DBTelemetryDataDao.Properties.Speed.columnName, dbTelemetryData.getSpeed());
			values.put(DBTelemetryDataDao.Properties.Voltage.columnName, dbTelemetryData.getVoltage());
			values.put(DBTelemetryDataDao.Properties.Status.columnName, dbTelemetryData.getStatus());
			values.put(DBTelemetryDataDao.Properties.TrackerId.columnName, dbTelemetryData.getTrackerId());
			values.put(DBTelemetryDataDao.Properties.VehicleIndex.columnName, dbTelemetryData.getVehicleIndex());
			values.put(DBTelemetryDataDao.Properties.Odo.columnName, dbTelemetryData.getOdo());
			telemetryValuesList[i] = values;

		}
		context.getContentResolver().bulkInsert(DBTelemetryDataContentProvider.CONTENT_URI, telemetryValuesList);

	}



	/**
	 * Deletes geofences last synchronised strictly before the given time. Each one's
	 * "<geofenceId>.png" thumbnail is removed asynchronously before the rows are deleted in one
	 * transaction.
	 */
	public synchronized void deleteGeofencesSyncedBefore(DateTime time) {
                try {
		openWritableDatabase();
		de.greenrobot.dao.AbstractDao<DBGeofence, Long> geofenceDao = daoSession.getDBGeofenceDao();
		de.greenrobot.dao.query.QueryBuilder<DBGeofence> queryBuilder = geofenceDao.queryBuilder();
		queryBuilder.where(DBGeofenceDao.Properties.LastSynchronised.lt(time.toDate()));
		List<DBGeofence> geofencesToDelete = queryBuilder.list();
		for (DBGeofence geofence : geofencesToDelete) {
			IOUtils.deleteThumbnailAsync( String.format("%s.png", geofence.getGeofenceId()), context);
		}
		geofenceDao.deleteInTx(geofencesToDelete);
		} catch (SQLiteException e) {
                    AppLog.log("SQLiteException", e);
                }
	}

	/**
	 * Replaces the telemetry-trip rows of one trip. Existing rows with the trip's id are deleted,
	 * then the given list is inserted. With a null trip or an empty trip id nothing is deleted,
	 * and the list is only inserted.
	 */
	public void saveTelemetryTrips(List<DBTelemetryTrip> dbTelemetryTripList, DBTrip dbTrip) {
                try{
		openWritableDatabase();

		de.greenrobot.dao.AbstractDao<DBTelemetryTrip, Long> telemetryTripDAO = daoSession.getDBTelemetryTripDao();
		de.greenrobot.dao.query.QueryBuilder<DBTelemetryTrip> queryBuilder = telemetryTripDAO.queryBuilder();


		List<DBTelemetryTrip> telemetryTripsToDelete = null;
		if (dbTrip != null && !TextUtils.isEmpty(dbTrip.getTripId())) {
			queryBuilder.where(DBTelemetryTripDao.Properties.TripId.eq(dbTrip.getTripId()));
			telemetryTripsToDelete = queryBuilder.list();
		}

		if (telemetryTripsToDelete != null)
			telemetryTripDAO.deleteInTx(telemetryTripsToDelete);

		telemetryTripDAO.insertInTx(dbTelemetryTripList);
		daoSession.clear();
        } catch (SQLiteException e) {
            AppLog.log("SQLiteException", e);
        }

	}

	/**
	 * Looks a geofence up by its geofence id. Returns null when none matches.
	 */
	public DBGeofence getGeofenceById(String geofenceId) {
                DBGeofence geofence = null;
                try{
		openReadableDatabase();
		de.greenrobot.dao.query.QueryBuilder<DBGeofence> queryBuilder = daoSession.getDBGeofenceDao().queryBuilder();
		queryBuilder.where(DBGeofenceDao.Properties.GeofenceId.eq(geofenceId));
		geofence = queryBuilder.unique();
		daoSession.clear();
                } catch (SQLiteException e) { AppLog.log("SQLiteException", e); }
		return geofence;
	}


	/**
	 * Inserts one telemetry point through the provider. It writes the same columns as
	 * bulkInsertTelemetry, so a new column must be added in both places.
	 */
	public synchronized void insertTelemetryData(DBTelemetryData dbTelemetryData) {
        ContentValues values = new ContentValues();
        values.put(DBTelemetryDataDao.Properties.TelemetryDataId.columnName, dbTelemetryData.getTelemetryDataId());
        values.put(DBTelemetryDataDao.Properties.Latitude.columnName, dbTelemetryData.getLatitude());
        values.put(DBTelemetryDataDao.Properties.Longitude.columnName, dbTelemetryData.getLongitude());
        values.put(DBTelemetryDataDao.Properties.Date.columnName, dbTelemetryData.getDate().getTime());
        values.put(DBTelemetryDataDao.Properties.TripStartEpoch.columnName, dbTelemetryData.getTripStartEpoch());
        values.put(DBTelemetryDataDao.Properties.Elevation.columnName, dbTelemetryData.getElevation());
        values.put(DBTelemetryDataDao.Properties.Accuracy.columnName, dbTelemetryData.getAccuracy());
        values.put(DBTelemetryDataDao.Properties.Pdop.columnName, dbTelemetryData.getPdop());
        values.put(DBTelemetryDataDao.Properties.Heading.columnName, dbTelemetryData.getHeading());
        values.put(DBTelemetryDataDao.Properties.Speed.columnName, dbTelemetryData.getSpeed());
        values.put(DBTelemetryDataDao.Properties.Voltage.columnName, dbTelemetryData.getVoltage());
        values.put(DBTelemetryDataDao.Properties.Status.columnName, dbTelemetryData.getStatus());
        values.put(DBTelemetryDataDao.Properties.TrackerId.columnName, dbTelemetryData.getTrackerId());
        values.put(DBTelemetryDataDao.Properties.VehicleIndex.columnName, dbTelemetryData.getVehicleIndex());
        values.put(DBTelemetryDataDao.Properties.Odo.columnName, dbTelemetryData.getOdo());
        context.grantUriPermission(DBTelemetryDataContentProvider.class.getName(), DBTelemetryDataContentProvider.CONTENT_URI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.JELLY_BEAN){
        context.getContentResolver().insert(DBTelemetryDataContentProvider.CONTENT_URI, values);
        }else{
        context.getContentResolver().insert(DBTelemetryDataContentProvider.CONTENT_URI, values);
        }

	}

	/**
	 * Returns up to limit trips with category 0, no delete time and a known end address, newest
	 * start first. A greenDAO LazyList reads entities from an open cursor on access, so the caller
	 * should close it. Returns null on failure.
	 */
	public de.greenrobot.dao.query.LazyList<DBTrip> getPendingTrips(int limit) {
		de.greenrobot.dao.query.LazyList<DBTrip> trips = null;
		try {
			openReadableDatabase();
			de.greenrobot.dao.query.QueryBuilder<DBTrip> queryBuilder = daoSession.getDBTripDao().queryBuilder();
			queryBuilder.where(DBTripDao.Properties.Category.eq(0), 
					DBTripDao.Properties.TripDeletedAt.isNull(),
					DBTripDao.Properties.EndAddress.isNotNull());
			queryBuilder.orderDesc(DBTripDao.Properties.StartTime);
			queryBuilder.limit(limit);
			trips = queryBuilder.listLazy();
			daoSession.clear();
		} catch (SQLiteException e) {
			AppLog.log("SQLiteException", e);
		}
		return trips;
	}



	/**
	 * Chooses the next set of telemetry points to handle. Rows already holding a batch id come
	 * first; otherwise a new set is drawn from unbatched rows. The finally block clears whichever
	 * session is current, including when the return inside the loop fires.
	 */
	public synchronized List<DBTelemetryData> getNextBatchOfTelemetryData(DateTime dayLimit) {
            List<DBTelemetryData> telemetryDataList = new ArrayList<DBTelemetryData>();
            try {
		openReadableDatabase();
		de.greenrobot.dao.AbstractDao<DBTelemetryData, Long> telemetryDataDAO = daoSession.getDBTelemetryDataDao();
		de.greenrobot.dao.query.QueryBuilder<DBTelemetryData> queryBuilder = telemetryDataDAO.queryBuilder();
		
		// Phase one looks at batched rows oldest first and keeps only those sharing the batch id
		// of the earliest row. For example, dated rows with batch ids 9, 9, 4, 9 give the three
		// rows of batch 9. getBatchId cannot be null here because of the isNotNull filter.
		queryBuilder.where(DBTelemetryDataDao.Properties.BatchId.isNotNull());
		queryBuilder.orderAsc(DBTelemetryDataDao.Properties.Date);
		telemetryDataList = queryBuilder.list();
		// only the rows sharing the batch id of the oldest batched row are returned
		List<DBTelemetryData> firstBatch = new ArrayList<DBTelemetryData>();
		if (!telemetryDataList.isEmpty()) {
			long batchId = telemetryDataList.get(0).getBatchId();
			for (int i = 0; i < telemetryDataList.size(); i++) {
				if (telemetryDataList.get(i).getBatchId().longValue() == batchId) {
					firstBatch.add(telemetryDataList.get(i));
				}
			}
		}
		telemetryDataList = firstBatch;
		List<DBTracker> trackers = new ArrayList<DBTracker>();
		// Phase two runs only when no batched rows exist. It walks trackers in loadAll order and
		// returns the first non-empty set found for any of them.
		if (telemetryDataList.isEmpty()) {
			// This reopens the database and replaces daoSession. telemetryDataDAO still belongs to
			// the session obtained at the start of this method.
			trackers = getAllTrackers();
			for (DBTracker tracker : trackers) {
				queryBuilder = telemetryDataDAO.queryBuilder();
				// Telemetry rows link to a tracker by its serial number. The query only takes
				// unbatched rows dated before dayLimit.
				queryBuilder.where(DBTelemetryDataDao.Properties.BatchId.isNull(),
						DBTelemetryDataDao.Properties.TrackerId.eq(tracker.getSerialNumber()),
						DBTelemetryDataDao.Properties.Date.lt(dayLimit.toDate()));
				queryBuilder.limit(100);
				queryBuilder.orderAsc(DBTelemetryDataDao.Properties.Date);
				telemetryDataList = queryBuilder.list();
				List<DBTelemetryData> singleTripToSync = new ArrayList<DBTelemetryData>();
				if (!telemetryDataList.isEmpty()) {
					
					// Keeps the leading run of points sharing the first point's trip start epoch
					// and stops at the first different value. With epochs 500, 500, 500, 620 the
					// first three points are chosen. At most 100 points are considered per
					// tracker.
					int batchStartTime = telemetryDataList.get(0).getTripStartEpoch();
					for (int i = 0; i < telemetryDataList.size(); i++) {
						if (telemetryDataList.get(i).getTripStartEpoch().intValue() == batchStartTime) {
							singleTripToSync.add(telemetryDataList.get(i));
						} else {
							break;
						}
					}
				}
				if (!singleTripToSync.isEmpty()) {
					return singleTripToSync;
				}
				telemetryDataList = singleTripToSync;
					
			}
		} 
		
        } catch (SQLiteException e) { AppLog.log("SQLiteException", e); }
            catch (Exception e) {
                AppLog.log("Exception getNextBatchOfTelemetryData", e);
            } finally {
                if(daoSession!=null){
                    daoSession.clear();
                }
            }
            
		return telemetryDataList;
	}

	/**
	 * Sets batchId on each given entity in memory, then writes them back by primary key in one
	 * transaction. The caller's objects are changed. Each entity must carry its row key for the
	 * update to find its row.
	 */
	public synchronized void assignTelemetryBatch(List<DBTelemetryData> telemetryDataPartition, long batchId) {
                try{
		openWritableDatabase();
		de.greenrobot.dao.AbstractDao<DBTelemetryData, Long> telemetryDataDAO = daoSession.getDBTelemetryDataDao();

		StringBuilder logBuilder = new StringBuilder();
		for (DBTelemetryData telemetryData : telemetryDataPartition){
			logBuilder.append("\n");
			logBuilder.append("setting DBTelemetryData telemetryId=" + telemetryData.getTelemetryDataId() + " to batchId=" + batchId);
			telemetryData.setBatchId(batchId);
		}
		AppLog.debug(logBuilder.toString());

		telemetryDataDAO.updateInTx(telemetryDataPartition);
		daoSession.clear();
                } catch (SQLiteException e) {
                    AppLog.log("SQLiteException", e);
                }
	}

	/**
	 * Deletes the given points by primary key in one transaction. The finally block clears the
	 * session even when the delete fails.
	 */
	public void deleteTelemetryData(List<DBTelemetryData> telemetryDataPartition) {
            try {
		openWritableDatabase();
		daoSession.getDBTelemetryDataDao().deleteInTx(telemetryDataPartition);
            } catch (SQLiteException e) {AppLog.log("SQLiteException", e);}
            finally {
                if(daoSession!=null){
                    
                    daoSession.clear();
                }
            }
	}

	/**
	 * Copies coordinates, address, alias, summary, category, radius, thumbnail time and
	 * last-synchronised time onto the stored geofence with the same geofence id. An unknown id
	 * writes nothing; there is no insert.
	 */
	public void updateGeofence(DBGeofence geofence) {
                try {
		openWritableDatabase();

		de.greenrobot.dao.AbstractDao<DBGeofence, Long> geofenceDao = daoSession.getDBGeofenceDao();

		de.greenrobot.dao.query.QueryBuilder<DBGeofence> queryBuilder = geofenceDao.queryBuilder();
		queryBuilder.where(DBGeofenceDao.Properties.GeofenceId.eq(geofence.getGeofenceId()));
		DBGeofence existingGeofence = queryBuilder.unique();
		if (existingGeofence != null) {
			existingGeofence.setLatitude(geofence.getLatitude());
			existingGeofence.setLongitude(geofence.getLongitude());
			existingGeofence.setAddress(geofence.getAddress());
			existingGeofence.setAlias(geofence.getAlias());
			existingGeofence.setSummary(geofence.getSummary());
			existingGeofence.setCategory(geofence.getCategory());
			existingGeofence.setRadius(geofence.getRadius());
			existingGeofence.setThumbnailUpdatedAt(geofence.getThumbnailUpdatedAt());
			existingGeofence.setLastSynchronised(geofence.getLastSynchronised());
			geofenceDao.update(existingGeofence);
		}
                } catch (SQLiteException e) {AppLog.log("SQLiteException", e);}
	}

	/**
	 * Inserts a new geofence, or checks an existing one field by field. The first difference found
	 * stops the remaining checks. Latitude, longitude, alias, category, radius and address are
	 * compared. Summary and thumbnail time are not compared but are copied when something else
	 * differs. Returns true for an insert or a difference.
	 */
	public boolean saveOrUpdateGeofence(DateTime lastSychronised, DBGeofence geofence) {
                boolean changed = false;
                try {
		openWritableDatabase();
		de.greenrobot.dao.AbstractDao<DBGeofence, Long> geofenceDao = daoSession.getDBGeofenceDao();
		de.greenrobot.dao.query.QueryBuilder<DBGeofence> queryBuilder = geofenceDao.queryBuilder();
		queryBuilder.where(DBGeofenceDao.Properties.GeofenceId.eq(geofence.getGeofenceId()));

		DBGeofence existingGeofence = queryBuilder.unique();
		if (existingGeofence != null) {
			if (!changed) {
				changed = existingGeofence.getLatitude().doubleValue() != geofence.getLatitude().doubleValue();
			}
			if (!changed) {
				changed = existingGeofence.getLongitude().doubleValue() != geofence.getLongitude().doubleValue();
			}
			if (!changed) {
				changed = !existingGeofence.getAlias().equals(geofence.getAlias());
			}
			if (!changed) {
				changed = existingGeofence.getCategory().intValue() != geofence.getCategory().intValue();
			}
			if (!changed) {
				changed = existingGeofence.getRadius().intValue() != geofence.getRadius().intValue();
			}
			// Treats null and empty addresses as equal. Stored "" against new null is unchanged;
			// stored "" against "Main Rd" is changed; stored "Main Rd" against null is changed.
			if (!changed) {
				if (TextUtils.isEmpty(existingGeofence.getAddress())) {
					changed = !TextUtils.isEmpty(geofence.getAddress());
				} else if (TextUtils.isEmpty(geofence.getAddress())) {
					changed = true;
				} else {
					changed = !existingGeofence.getAddress().equals(geofence.getAddress());
				} 
			}


			if (changed) {
				existingGeofence.setLatitude(geofence.getLatitude());
				existingGeofence.setLongitude(geofence.getLongitude());
				existingGeofence.setAddress(geofence.getAddress());
				existingGeofence.setAlias(geofence.getAlias());
				existingGeofence.setSummary(geofence.getSummary());
				existingGeofence.setCategory(geofence.getCategory());
				existingGeofence.setRadius(geofence.getRadius());
				existingGeofence.setRadius(geofence.getRadius());
				existingGeofence.setThumbnailUpdatedAt(geofence.getThumbnailUpdatedAt());
			}
			// Runs whether or not anything changed. A geofence saved with time T therefore
			// survives deleteGeofencesSyncedBefore(T), which removes only rows strictly before T.
			existingGeofence.setLastSynchronised(lastSychronised.toDate());
			geofenceDao.update(existingGeofence);
		} else { 
			geofence.setLastSynchronised(lastSychronised.toDate());
			geofenceDao.insert(geofence);
			changed = true;
		}
		
                } catch (SQLiteException e) {AppLog.log("SQLiteException", e);}
		
		return changed;
	}

	/**
	 * Removes the stored geofence with this id and its "<id>.png" thumbnail. An unknown id does
	 * nothing.
	 */
	public void deleteGeofence(String geofenceId) {
            try {
		openWritableDatabase();
		de.greenrobot.dao.AbstractDao<DBGeofence, Long> geofenceDao = daoSession.getDBGeofenceDao();
		de.greenrobot.dao.query.QueryBuilder<DBGeofence> queryBuilder = geofenceDao.queryBuilder();
		queryBuilder.where(DBGeofenceDao.Properties.GeofenceId.eq(geofenceId));
		DBGeofence existingGeofence = queryBuilder.unique();
		
		if (existingGeofence != null) {
			IOUtils.deleteThumbnailAsync( String.format("%s.png", existingGeofence.getGeofenceId()), context);
			geofenceDao.delete(existingGeofence);
		}
		daoSession.clear();
            } catch (SQLiteException e) {AppLog.log("SQLiteException", e);}
	}

	/**
	 * Matches trackers by serial number. For an existing tracker it copies version, vehicle and
	 * registration fields and sets the last-synchronised time. A new tracker is written as given.
	 * Either way, the named vehicle is then linked to this serial number.
	 */
	public synchronized void saveTracker(DateTime lastSynchronised, DBTracker tracker,
								boolean detectNewUnregisteredTrackers) {
		try{
		openWritableDatabase();
		de.greenrobot.dao.AbstractDao<DBTracker, Long> trackerDao = daoSession.getDBTrackerDao();
		de.greenrobot.dao.query.QueryBuilder<DBTracker> queryBuilder = trackerDao.queryBuilder();
		queryBuilder.where(DBTrackerDao.Properties.SerialNumber.eq(tracker.getSerialNumber()));
		DBTracker existingTracker = queryBuilder.unique();
		if (existingTracker != null) {
			existingTracker.setModelNumber(tracker.getModelNumber());
			existingTracker.setCurrentParameterVersion(tracker.getCurrentParameterVersion());
			existingTracker.setDesiredParameterVersion(tracker.getDesiredParameterVersion());
			existingTracker.setCurrentGlobalParameterVersion(tracker.getCurrentGlobalParameterVersion());
			existingTracker.setDesiredGlobalParameterVersion(tracker.getDesiredGlobalParameterVersion());
			existingTracker.setCurrentFirmwareVersion(tracker.getCurrentFirmwareVersion());
			existingTracker.setDesiredFirmwareVersion(tracker.getDesiredFirmwareVersion());
			existingTracker.setCurrentAidingDataVersion(tracker.getCurrentAidingDataVersion());
			existingTracker.setSerialNumber(tracker.getSerialNumber());
			existingTracker.setVehicleId(tracker.getVehicleId());
			existingTracker.setRegistered(tracker.getRegistered());
			// A tracker with no alias is named after the current time in milliseconds, written as
			// a decimal string.
			if (TextUtils.isEmpty(tracker.getAlias())) {
				existingTracker.setAlias(String.valueOf(new Date().getTime()));
			} else {
				existingTracker.setAlias(tracker.getAlias());
			}
			
			existingTracker.setLastSynchronised(lastSynchronised.toDate());
			// When the flag is false, the stored MAC address is kept and the incoming one is
			// ignored.
			if (detectNewUnregisteredTrackers) {
				existingTracker.setMacAddress(tracker.getMacAddress());
			}
				
			trackerDao.update(existingTracker);
		} else {
			trackerDao.insertOrReplace(tracker);
		}
		// setVehicleTrackerSerial reopens the database, so the clear on the next line acts on the
		// session that call created.
		setVehicleTrackerSerial(tracker.getVehicleId(), tracker.getSerialNumber());
		daoSession.clear();
		} catch (SQLiteException e){
		
		AppLog.log("SQLiteException", e);
		}
	}

	/**
	 * Stores the serial number on the vehicle with this id and writes it back. If no vehicle has
	 * that id, nothing is written.
	 */
	private void setVehicleTrackerSerial(String vehicleId, int trackerSerial) {
		// A tracker not linked to a vehicle has none to match; a null id cannot be bound in the query.
		if (TextUtils.isEmpty(vehicleId))
			return;
		try{
		openWritableDatabase();
		de.greenrobot.dao.AbstractDao<DBVehicle, Long> vehicleDao = daoSession.getDBVehicleDao();
		de.greenrobot.dao.query.QueryBuilder<DBVehicle> queryBuilder = vehicleDao.queryBuilder();
		queryBuilder.where(DBVehicleDao.Properties.VehicleId.eq(vehicleId));
		DBVehicle vehicle = queryBuilder.unique();
		if (vehicle != null) {
			vehicle.setTrackerSerialNumber(trackerSerial);
			vehicleDao.update(vehicle);
		}
		daoSession.clear();
		} catch (SQLiteException e) {AppLog.log("SQLiteException", e);}
	}
	
	/**
	 * Deletes by the entity's primary key, so the object passed in must carry its row key.
	 */
	public void deleteTracker(DBTracker tracker) {
                try {
		openWritableDatabase();
		daoSession.getDBTrackerDao().delete(tracker);
                daoSession.clear();
                } catch(SQLiteException e){AppLog.log("SQLiteException", e);}
	}

	/**
	 * Selects category-2 trips that are not deleted and whose start time lies within the range,
	 * newest first. SQL BETWEEN includes both ends of the range.
	 */
	public List<DBTrip> getTripsStartedBetween(DateTime startTime, DateTime endTime){
		List<DBTrip> trips = new ArrayList<DBTrip>();
		try{
			openReadableDatabase();
			de.greenrobot.dao.query.QueryBuilder<DBTrip> queryBuilder = daoSession.getDBTripDao().queryBuilder();
			queryBuilder.where(DBTripDao.Properties.Category.eq(2),
				DBTripDao.Properties.TripDeletedAt.isNull(),
				DBTripDao.Properties.StartTime.between(startTime.toDate(), endTime.toDate()));
			queryBuilder.orderDesc(DBTripDao.Properties.StartTime);
			trips = queryBuilder.list();
			daoSession.clear();
		} catch (SQLiteException e){
			AppLog.log("SQLiteException", e);
		}
		return trips;
	}

	/**
	 * Keeps assist data to one row. If a row exists, its id is copied onto the new object so
	 * insertOrReplace overwrites it instead of adding a second row.
	 */
	public void saveAssistData (DBAssistData dbAssistData) {
                try {
		    openWritableDatabase();
		    de.greenrobot.dao.AbstractDao<DBAssistData, Long> assistDataDao = daoSession.getDBAssistDataDao();

		    // getAssistData reopens the database and replaces daoSession. assistDataDao, taken
		    // just before, still belongs to the earlier session.
		    DBAssistData existingAssistData = getAssistData();
		    if (existingAssistData != null) {
			dbAssistData.setId(existingAssistData.getId());
		    }
		    assistDataDao.insertOrReplace(dbAssistData);
                } catch (SQLiteException e) {AppLog.log("SQLiteException", e);}
	}
	
	/**
	 * Saves the parameter record with insertOrReplace. The session cache is not cleared
	 * afterwards.
	 */
	public void saveParameterData(DBParameterData dbParameterData) {
                try {
		openWritableDatabase();
		de.greenrobot.dao.AbstractDao<DBParameterData, Void> parameterDataDao = daoSession.getDBParameterDataDao();
		parameterDataDao.insertOrReplace(dbParameterData);
                } catch (SQLiteException e) {AppLog.log("SQLiteException", e);}

	}

	/**
	 * Saves the firmware record with insertOrReplace. The session cache is not cleared afterwards.
	 */
	public void saveFirmwareData(DBFirmwareData dbFirmwareData) {
                try {
		openWritableDatabase();
		de.greenrobot.dao.AbstractDao<DBFirmwareData, Long> dbFirmwareDataDao = daoSession.getDBFirmwareDataDao();
		dbFirmwareDataDao.insertOrReplace(dbFirmwareData);
                } catch (SQLiteException e) {AppLog.log("SQLiteException", e);}

	}

	/**
	 * Looks firmware data up by version. Returns null when no row matches or the query fails.
	 */
	public DBFirmwareData getFirmwareDataByVersion(int version) {
		DBFirmwareData firmwareData;
                try {
		openReadableDatabase();
		de.greenrobot.dao.query.QueryBuilder<DBFirmwareData> queryBuilder = daoSession.getDBFirmwareDataDao().queryBuilder();
		queryBuilder.where(DBFirmwareDataDao.Properties.Version.eq(version));
		firmwareData = queryBuilder.unique();
                } catch (SQLiteException e) {AppLog.log("SQLiteException", e);
                                            firmwareData = null;}
		return firmwareData;
	}


	/**
	 * Inserts a new report, or compares an existing one with the same report id. Creation time,
	 * update time, input JSON, output, name and status are checked in that order, and the first
	 * difference stops the checks. On a difference every listed field is copied across. Returns
	 * true for an insert, a difference, or the completed-without-output case below.
	 */
	public boolean saveOrUpdateReport(DateTime lastSynched, DBReport report) {
                boolean changed = false;
                try {
		openWritableDatabase();
		de.greenrobot.dao.AbstractDao<DBReport, Long> reportDao = daoSession.getDBReportDao();
		de.greenrobot.dao.query.QueryBuilder<DBReport> queryBuilder = reportDao.queryBuilder();
		queryBuilder.where(DBReportDao.Properties.ReportId.eq(report.getReportId()));

		DBReport existingReport = queryBuilder.unique();
		if (existingReport != null) {
			if (!changed) {
				changed = existingReport.getReportCreatedAt().getTime() != report.getReportCreatedAt().getTime();
			}
			if (!changed) {
				changed = existingReport.getReportUpdatedAt().getTime() != report.getReportUpdatedAt().getTime();
			}
			if (!changed) {
				changed = !existingReport.getReportInputJSON().equals(report.getReportInputJSON());
			}
			
			// Passes each report's output value to IOUtils.readFileAsString and compares the two
			// results, but only when both are non-empty. If either read is empty, this check
			// leaves changed as it was.
			if (!changed && !TextUtils.isEmpty(IOUtils.readFileAsString(report.getReportOutputHTML())) 
				     && !TextUtils.isEmpty(IOUtils.readFileAsString(existingReport.getReportOutputHTML()))) {
					changed = !IOUtils.readFileAsString(existingReport.getReportOutputHTML()).equals(IOUtils.readFileAsString(report.getReportOutputHTML()));
			}

			// A stored report with no output counts as changed once the incoming report has one.
			if (!changed && existingReport.getReportOutputHTML() == null && !TextUtils.isEmpty(report.getReportOutputHTML())) {
				changed = true;
			}


			if (!changed) {
					changed = !existingReport.getReportName().equals(report.getReportName());
					}

			if (!changed) {
				changed = !existingReport.getReportStatus().equals(report.getReportStatus());
			}

			if (changed) {
					
					existingReport.setReportCreatedAt(report.getReportCreatedAt());
					existingReport.setReportUpdatedAt(report.getReportUpdatedAt());
					existingReport.setReportInputJSON(report.getReportInputJSON());
					existingReport.setReportName(report.getReportName());
					existingReport.setReportStatus(report.getReportStatus());
					existingReport.setReportOutputHTML(report.getReportOutputHTML());
				} else if (report.getReportStatus().equals("completed") && existingReport.getReportOutputHTML() == null){
					changed = true;
				} 



			// Always stamps the sync time and writes the row back, even when nothing changed.
			existingReport.setLastSynchronised(lastSynched.toDate());
			reportDao.update(existingReport);
		} else { 
			report.setLastSynchronised(lastSynched.toDate());
			reportDao.insert(report);
			changed = true;
		}
		
                } catch (SQLiteException e) {AppLog.log("SQLiteException", e);}
		
		return changed;
	}




}
