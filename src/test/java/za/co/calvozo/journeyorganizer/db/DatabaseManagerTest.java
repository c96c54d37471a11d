/*
 * Checks DatabaseManager on the same database file the app uses. Rows are read back both through
 * the manager's getters and through DBTripContentProvider with the trip list's own query, so the
 * data is seen as the screens see it. Three helpers build the fixtures: telemetry builds telemetry
 * points, saveTracker stores trackers with a sync stamp, and serverTrip makes trips from a
 * TripDataResponse through EntityConverters. The tests cover the update-or-insert rules for trips,
 * trackers, geofences, reports and binary blobs, the pending-trip filter, the schema upgrade run
 * at app start and the wipe done at logout.
 */
package za.co.calvozo.journeyorganizer.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import app.trip.data.DatabaseManager;
import io.swagger.client.model.TripDataResponse;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import za.co.calvozo.journeyorganizer.db.gen.*;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;

/**
 * The database layer as the app wires it: MyApp's session on the file "sanji-journey-organizer-prod"
 * serves both content providers and MyApp registers the telemetry observer; the DatabaseManager is
 * made as the component makes it, on the same file through TripDatabaseHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    /**
     * This is the production file name, so DatabaseManager and the content providers opened by the
     * app share one file.
     */
    private static final String DB = "sanji-journey-organizer-prod";
    private Application app;
    private DatabaseManager db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseManager(app, DB);
    }

    /**
     * Builds a point for the given tracker, trip start epoch, time and status. The second argument
     * is the time in seconds, so a time of 1000 ms gives 1; the date holds the same instant and
     * every other value is fixed.
     */
    private static DBTelemetryData telemetry(int tracker, int tripEpoch, long time, int status) {
        return new DBTelemetryData(null, (int) (time / 1000), -33.9, 18.4, new Date(time), 10f, 5, 1.5, 90,
                36.0, 12, status, tracker, tripEpoch, 1, 100, null);
    }

    /**
     * Stamps the tracker as synced now.
     */
    private void saveTracker(int serial, String mac, String vehicleId) {
        saveTracker(DateTime.now(), serial, mac, vehicleId);
    }

    /**
     * The synced time is what deleteTrackersSyncedBefore later compares against.
     */
    private void saveTracker(DateTime synced, int serial, String mac, String vehicleId) {
        db.saveTracker(synced, new DBTracker(null, mac, serial, "car", null, vehicleId,
                null, null, null, null, null, null, "M1", true, null, null), true);
    }

    /**
     * Every trip belongs to vehicle v1, starts at 1,000,000 ms, ends at 2,000,000 ms, was updated
     * at 3,000,000 ms and ends at "Home". A null deletedAt keeps the trip live; category 0 is the
     * uncategorised case.
     */
    private static DBTrip serverTrip(String id, int category, String deletedAt) {
        TripDataResponse response = new TripDataResponse();
        response.setId(id);
        response.setVehicleId("v1");
        response.setCategoryId(category);
        response.setTripDistance(BigDecimal.valueOf(1200));
        response.setTripStartTime(new DateTime(1_000_000L));
        response.setTripEndTime(new DateTime(2_000_000L));
        response.setUpdatedAt(new DateTime(3_000_000L));
        response.setTripEndAddress("Home");
        response.setDeletedAt(deletedAt);
        return EntityConverters.toDBTrip(response);
    }

    /**
     * The selection keeps a vehicle's trips whose TRIP_DELETED_AT is either null or the empty
     * string, which is bound by the second argument. Rows come newest START_TIME first.
     */
    private Cursor queryTripList(String vehicleId) {
        // the projection, selection and order of the trip list's CursorLoader (TripsActivity)
        String[] projection = {"_id", "TRIP_ID", "USER_ID", "ALIAS", "SUMMARY", "START_TIME", "END_TIME", "DISTANCE",
                "START_ADDRESS", "END_ADDRESS", "CATEGORY", "CATEGORY_UPDATED_AT", "TRIP_UPDATED_AT",
                "VEHICLE_ID", "TRIP_DELETED_AT", "START_GEOFENCE_ID", "END_GEOFENCE_ID",
                "THUMBNAIL_UPDATED_AT", "IS_UNSYNCHRONIZED"};
        return app.getContentResolver().query(DBTripContentProvider.CONTENT_URI, projection,
                "VEHICLE_ID IN (?) and (TRIP_DELETED_AT is null or TRIP_DELETED_AT=?)",
                new String[]{vehicleId, ""}, "START_TIME DESC");
    }

    @Test
    public void aTripSavedFromTheServerIsReadBackByTheTripListAndUpdatedInPlace() {
        // The same trip id is saved twice, with category 0 and then 2. The result must be one row
        // with category 2, not two rows.
        db.saveTrips(new ArrayList<>(Collections.singletonList(serverTrip("t1", 0, null))));
        db.saveTrips(new ArrayList<>(Collections.singletonList(serverTrip("t1", 2, null))));

        Cursor cursor = queryTripList("v1");
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("t1", cursor.getString(cursor.getColumnIndex("TRIP_ID")));
        assertEquals(2, cursor.getInt(cursor.getColumnIndex("CATEGORY")));
        // END_TIME comes back as epoch milliseconds, here the 2,000,000 set by serverTrip.
        assertEquals(2_000_000L, cursor.getLong(cursor.getColumnIndex("END_TIME")));
        cursor.close();

        // a loaded trip is attached to its session, so its telemetry points load through it
        DBTrip trip = db.getTripById("t1");
        // A blank telemetry response is converted and then tied to the trip by both its server id
        // "t1" and the local row id.
        DBTelemetryTrip point = EntityConverters.toDBTelemetryTrip(new io.swagger.client.model.TripTelemetryResponse());
        point.setTripId("t1");
        point.setDbTripId(trip.getId());
        db.saveTelemetryTrips(Collections.singletonList(point), trip);
        // The trip is reloaded so the list is read from the database, not from the object just
        // used.
        assertEquals(1, db.getTripById("t1").getDBTelemetryTripList().size());
        assertTrue(db.hasTrip(trip));
        assertEquals(1, db.getUndeletedTrips().size());

        // the server deletes it: the row is kept, marked, and its telemetry points are removed
        db.saveTrips(new ArrayList<>(Collections.singletonList(serverTrip("t1", 2, "2020-01-02T03:04:05.000Z"))));
        // After the deletion hasTrip and getUndeletedTrips no longer see the trip, while
        // getTripCount still counts the marked row.
        assertFalse(db.hasTrip(trip));
        assertEquals(0, db.getUndeletedTrips().size());
        assertEquals(1, db.getTripCount());
    }

    @Test
    public void theAppsStartUpgradesAnOlderSchemaKeepingTheStoredTrips() {
        // Saved before the downgrade, so the upgrade must carry the trip across.
        db.saveTrips(new ArrayList<>(Collections.singletonList(serverTrip("t1", 0, null))));
        // the file as an install of schema 4 left it, before the parameter table
        SQLiteDatabase file = app.openOrCreateDatabase(DB, 0, null);
        // The parameter table is dropped and the version set to 4 through a raw SQLite handle on
        // the same file.
        file.execSQL("DROP TABLE " + DBParameterDataDao.TABLENAME);
        file.setVersion(4);
        file.close();

        // The app's start path reopens the file. Afterwards the trip list still returns t1, and
        // saving and reading parameter data works again.
        app.onCreate();
        Cursor cursor = queryTripList("v1");
        assertEquals(1, cursor.getCount());
        cursor.close();
        DBParameterData params = new DBParameterData();
        params.setVersion(5);
        db.saveParameterData(params);
        assertEquals(Collections.singletonList(5), db.getParameterVersions());
    }

    @Test
    public void pendingTripsAreTheLiveUncategorisedOnesWithAnEndAddressNewestFirst() {
        // Five trips: a (start 1,000,000), b (start moved to 1,500,000), c (no end address), d
        // (category 2) and e (deleted). Only a and b qualify, and b is newer, so it comes first;
        // the limit of 10 is above the count.
        DBTrip older = serverTrip("a", 0, null);
        DBTrip newer = serverTrip("b", 0, null);
        newer.setStartTime(new Date(1_500_000L));
        DBTrip noAddress = serverTrip("c", 0, null);
        noAddress.setEndAddress(null);
        db.saveTrips(new ArrayList<>(Arrays.asList(older, newer, noAddress, serverTrip("d", 2, null),
                serverTrip("e", 0, "2020-01-02T03:04:05.000Z"))));

        List<DBTrip> pending = db.getPendingTrips(10);
        assertEquals(2, pending.size());
        assertEquals("b", pending.get(0).getTripId());
        assertEquals("a", pending.get(1).getTripId());
    }

    @Test
    public void theLogoutWipeLeavesNoUserData() throws Exception {
        // Fills every store the wipe must clear: the user, a tracker, a trip, telemetry, a
        // thumbnail file under thumbs and the sync preference flag.
        db.saveUser(new DBUser(null, "u1", "me@example.com", "Ann", null, "Lee", null, "metric", null, "ZAR", 1L));
        saveTracker(7, "AA:BB", "v1");
        db.saveTrips(new ArrayList<>(Collections.singletonList(serverTrip("t1", 0, null))));
        // A point for tracker 7 with trip epoch 500, time 1000 ms and status 3.
        db.bulkInsertTelemetry(Collections.singletonList(telemetry(7, 500, 1000, 3)));
        File thumb = new File(app.getFilesDir(), "thumbs/t1.png");
        thumb.getParentFile().mkdirs();
        assertTrue(thumb.createNewFile());
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("za.co.calvozo.journeyorganizer.SYNC_ACCOUNT_FLAG", true).commit();

        // Confirms the user is there first, so the nulls after the wipe show a deletion rather
        // than a row that was never stored.
        assertEquals("Ann", db.getUserById("u1").getFirstName());
        db.resetDatabase();

        assertNull(db.getCurrentUser());
        assertNull(db.getUserById("u1"));
        assertEquals(0, db.getAllTrackers().size());
        assertEquals(0, db.getTripCount());
        assertEquals(0, db.getAllTelemetryData().size());
        Cursor cursor = queryTripList("v1");
        assertEquals(0, cursor.getCount());
        cursor.close();
        assertFalse(thumb.exists());
        // The default given to getBoolean is true, so this passes only if the wipe stored false;
        // removing the key would return true.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean("za.co.calvozo.journeyorganizer.SYNC_ACCOUNT_FLAG", true));
    }

    @Test
    public void aTrackerIsUpsertedBySerialAndGivesItsSerialToItsVehicle() {
        // The vehicle is saved first so that a tracker linked to v1 can give it its serial.
        DBVehicle vehicle = new DBVehicle();
        vehicle.setVehicleId("v1");
        vehicle.setAlias("Polo");
        db.saveVehicle(vehicle);
        saveTracker(7, "AA:BB", "v1");
        // the same serial again: the stored row is updated (and stamped), not duplicated
        saveTracker(DateTime.now().minusDays(1), 7, "CC:DD", "v1");
        saveTracker(8, "EE:FF", null); // registered, not linked to a vehicle yet
        // Saving serial 8 again must not add a row, which leaves two trackers.
        saveTracker(8, "EE:FF", null);

        assertEquals(2, db.getAllTrackers().size());
        // The second save of serial 7 replaced its MAC, so AA:BB no longer finds a tracker.
        assertEquals(7, db.getTrackerByMacAddress("CC:DD").getSerialNumber());
        assertNull(db.getTrackerByMacAddress("AA:BB"));
        assertEquals(7, db.getVehicleByAlias("Polo").getTrackerSerialNumber().intValue());

        // Serial 7 was last stamped a day ago and serial 8 was stamped now. A cutoff one hour back
        // therefore removes only serial 7.
        db.deleteTrackersSyncedBefore(DateTime.now().minusHours(1));
        assertEquals(1, db.getAllTrackers().size());
        assertEquals("EE:FF", db.getTrackerBySerialNumber(8).getMacAddress());
    }

    @Test
    public void aGeofenceCountsAsChangedOnlyWhenAComparedFieldDiffers() {
        // A new geofence counts as changed.
        DBGeofence fence = new DBGeofence(null, "g1", "Office", "1 Main Rd", "work", 2, 100, -33.9, 18.4, null, null);
        assertTrue(db.saveOrUpdateGeofence(DateTime.now(), fence));
        // With the local id cleared the stored row is still matched, since only one geofence
        // remains at the end.
        fence.setId(null);
        fence.setSummary("other summary");
        // Only the summary differs, and it is not a compared field, so the save reports no change.
        assertFalse(db.saveOrUpdateGeofence(DateTime.now(), fence));
        // The radius is compared, so a new value of 150 counts as a change and is stored.
        fence.setRadius(150);
        assertTrue(db.saveOrUpdateGeofence(DateTime.now(), fence));
        assertEquals(150, db.getGeofenceById("g1").getRadius().intValue());
        assertEquals(1, db.getAllGeofences().size());

        // A cutoff one second in the future is later than the last stamp, so even this just-saved
        // geofence is removed.
        db.deleteGeofencesSyncedBefore(DateTime.now().plusSeconds(1));
        assertNull(db.getGeofenceByAlias("Office"));
    }

    @Test
    public void aReportCountsAsChangedWhenNewOrCompletedWithoutItsOutputYet() {
        // A new report returns true, an identical resave returns false, and a change of status to
        // "completed" returns true.
        assertTrue(db.saveOrUpdateReport(DateTime.now(),
                new DBReport(null, "r1", "Logbook", "pending", "{}", null, null, new Date(1000), new Date(1000))));
        assertFalse(db.saveOrUpdateReport(DateTime.now(),
                new DBReport(null, "r1", "Logbook", "pending", "{}", null, null, new Date(1000), new Date(1000))));
        assertTrue(db.saveOrUpdateReport(DateTime.now(),
                new DBReport(null, "r1", "Logbook", "completed", "{}", null, null, new Date(1000), new Date(1000))));
        // r2 has dates of 5000 against r1's 1000, so it sorts first.
        db.saveOrUpdateReport(DateTime.now(),
                new DBReport(null, "r2", "Claim", "pending", "{}", null, null, new Date(5000), new Date(5000)));

        List<DBReport> reports = db.getAllReports();
        assertEquals("r2", reports.get(0).getReportId()); // newest first
        assertEquals("completed", db.getReportById("r1").getReportStatus());
    }

    @Test
    public void blobsKeepOneAssistRowAndOneParameterRowPerVersion() {
        DBAssistData assist = new DBAssistData(null, 1, 99, new byte[]{1, 2}, 3, null, null);
        // Two assist saves keep one row, and the second save's version 4 is the one read back.
        db.saveAssistData(assist);
        db.saveAssistData(new DBAssistData(null, 2, 98, new byte[]{3}, 4, null, null));
        assertEquals(4, db.getAssistData().getVersion().intValue());

        DBParameterData params = new DBParameterData();
        params.setVersion(5);
        params.setUsbControlMode(1);
        // The same version 5 is saved twice: one version entry remains, holding the later
        // usbControlMode of 2.
        db.saveParameterData(params);
        params.setUsbControlMode(2);
        db.saveParameterData(params);
        assertEquals(Collections.singletonList(5), db.getParameterVersions());
        assertEquals(2, db.getParameterDataByVersion(5).getUsbControlMode().intValue());

        // Firmware is found by version, here 12, which has checksum 77; an unknown version such as
        // 13 gives null.
        db.saveFirmwareData(new DBFirmwareData(null, 9, 77, new byte[]{7}, 12, null, null));
        assertEquals(77, db.getFirmwareDataByVersion(12).getChecksum().intValue());
        assertNull(db.getFirmwareDataByVersion(13));
    }
}
