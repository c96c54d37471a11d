package za.co.calvozo.journeyorganizer.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import io.swagger.client.model.LogbookReportRequest;
import io.swagger.client.model.UserLoginResult;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.RestServer;
import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;
import za.co.calvozo.journeyorganizer.db.gen.DBReport;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryData;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.utils.IOUtils;

/** ApiManager against the replacement REST server on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {
    static final String TYPE = "za.co.calvozo.journeyorganizer";
    static final String EMAIL = "ann@example.com";

    RestServer server;
    Application app;
    ApiManager api;

    /** Records the answer and whether it came on the main thread. */
    static class Result implements ApiManager.ResultCallback {
        volatile boolean done, onMain;
        volatile Object value;
        volatile Throwable error;

        @Override public void onSuccess(Object result) { value = result; finish(); }
        @Override public void onFailure(Throwable t) { error = t; finish(); }
        void finish() { onMain = Looper.myLooper() == Looper.getMainLooper(); done = true; }
    }

    @Before
    public void setUp() {
        server = RestServer.start(0);
        server.putFirmware(3, "firmware".getBytes(StandardCharsets.UTF_8));
        server.putParameters(1, true, "{}");
        System.setProperty("journeyorganizer.api.url", server.url());
        app = RuntimeEnvironment.getApplication();
        api = new ApiManager(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(Condition c) throws InterruptedException {
        for (int i = 0; i < 500 && !c.met(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", c.met());
    }

    interface Condition { boolean met(); }

    Result await(Result r) throws InterruptedException {
        waitFor(() -> r.done);
        return r;
    }

    /** Signs up and signs in through ApiManager, then opens the session as the account screens do. */
    String signIn() throws InterruptedException {
        Result created = new Result();
        api.createUser(EMAIL, "secret", "Ann", "Lee", created);
        await(created);
        server.verifyUser(EMAIL);
        Result login = new Result();
        api.login(EMAIL, "secret", login);
        UserLoginResult result = (UserLoginResult) await(login).value;
        AccountManager accounts = AccountManager.get(app);
        Account account = new Account(EMAIL, TYPE);
        accounts.addAccountExplicitly(account, "secret", null);
        accounts.setAuthToken(account, "Full access", result.getApiKey());
        accounts.setUserData(account, TYPE + ".ACCOUNT_USER_ID", result.getUserId());
        api.setupApiClient();
        return result.getUserId();
    }

    DBVehicle createVehicle(String alias) throws InterruptedException {
        DBVehicle vehicle = new DBVehicle();
        vehicle.setAlias(alias);
        Result created = new Result();
        api.addVehicle2(vehicle, created);
        return (DBVehicle) await(created).value;
    }

    @Test
    public void signUpThenSignIn() throws Exception {
        Result created = new Result();
        api.createUser(EMAIL, "secret", "Ann", "Lee", created);
        String userId = (String) await(created).value;
        assertTrue(created.onMain);
        server.verifyUser(EMAIL);

        Result login = new Result();
        api.login(EMAIL, "secret", login);
        UserLoginResult result = (UserLoginResult) await(login).value;
        assertEquals(userId, result.getUserId());
        assertNotNull(result.getApiKey());
    }

    @Test
    public void failedLoginsHandTheServerMessageOn() throws Exception {
        Result created = new Result();
        api.createUser(EMAIL, "secret", "Ann", "Lee", created);
        await(created);

        // not verified yet: the authenticator's listener hears it
        final String[] verify = new String[1];
        LoginManager loginManager = new LoginManager(app);
        loginManager.setListener(new LoginManager.LoginListener() {
            @Override public void onLoginSuccess(UserLoginResult loginResult) { verify[0] = "success"; }
            @Override public void onSuspended(String email) { verify[0] = "suspended"; }
            @Override public void onEmailVerificationRequired(String email) { verify[0] = email; }
        });
        loginManager.login(EMAIL, "secret", "Full access");
        waitFor(() -> verify[0] != null);
        assertEquals(EMAIL, verify[0]);

        server.verifyUser(EMAIL);
        Result wrong = new Result();
        api.login(EMAIL, "wrong", wrong);
        assertTrue(await(wrong).error.getMessage().contains("Invalid Login Details Supplied"));
    }

    @Test
    public void vehicleCreatedIsStored() throws Exception {
        signIn();
        DBVehicle vehicle = new DBVehicle();
        vehicle.setAlias("Golf");
        vehicle.setMake("VW");
        vehicle.setYear(2012);
        vehicle.setOdometerReading(120000);
        Result r = new Result();
        api.addVehicle2(vehicle, r);
        DBVehicle saved = (DBVehicle) await(r).value;
        assertNotNull(saved.getVehicleId());
        DBVehicle stored = api.dbHelper.getVehicleById(saved.getVehicleId());
        assertEquals("Golf", stored.getAlias());
        assertEquals(120000, stored.getOdometerReading().intValue());
    }

    @Test
    public void uploadedTelemetryComesBackAsATrip() throws Exception {
        signIn();
        DBVehicle vehicle = createVehicle("Golf");
        DBTracker tracker = new DBTracker();
        tracker.setSerialNumber(4711);
        tracker.setVehicleId(vehicle.getVehicleId());
        Result paired = new Result();
        api.addTracker(tracker, paired);
        assertEquals("ok", await(paired).value);
        Result trackers = new Result();
        api.fetchTrackers(trackers);
        assertEquals("OK", await(trackers).value);
        // the tracker's desired firmware is downloaded after the tracker list
        waitFor(() -> api.dbHelper.getFirmwareVersions().contains(3));

        for (int i = 0; i < 3; i++) {
            DBTelemetryData point = new DBTelemetryData();
            point.setTelemetryDataId(100 + i);
            point.setLatitude(-26.1 + i * 0.01);
            point.setLongitude(28.0);
            point.setDate(new Date(1700000000000L + i * 60000L));
            point.setElevation(1500f);
            point.setAccuracy(5);
            point.setPdop(1.0);
            point.setHeading(90);
            point.setSpeed(50.0);
            point.setVoltage(12);
            point.setStatus(i == 0 ? 1 : i == 2 ? 2 : 0);
            point.setTrackerId(4711);
            point.setTripStartEpoch(1700000000);
            point.setVehicleIndex(vehicle.getVehicleIndex());
            point.setOdo(5000 + i * 1000);
            api.dbHelper.insertTelemetryData(point);
        }
        // batched as the sync adapter does
        List<DBTelemetryData> batch = api.dbHelper.getNextBatchOfTelemetryData(org.joda.time.DateTime.now());
        assertEquals(3, batch.size());
        api.dbHelper.assignTelemetryBatch(batch, 1L);
        Result upload = new Result();
        api.uploadTelemetry(batch, 1L, 4711, upload);
        assertEquals("OK", await(upload).value);
        assertTrue(api.dbHelper.getAllTelemetryData().isEmpty());

        Result trips = new Result();
        api.fetchTripsByDate(true, false, trips);
        assertEquals("OK", await(trips).value);
        assertEquals(1, api.dbHelper.getTripCount());
        DBTrip trip = api.dbHelper.getDeletedTrips().get(0); // the trips not deleted
        assertEquals(2000, trip.getDistance().intValue());
        assertNotNull(trip.getEndTime());
        waitFor(() -> api.dbHelper.getTripById(trip.getTripId()).getDBTelemetryTripList().size() == 3);
    }

    @Test
    public void reportIsCreatedListedAndDownloaded() throws Exception {
        signIn();
        DBVehicle vehicle = createVehicle("Golf");
        LogbookReportRequest request = new LogbookReportRequest();
        request.setEmployeeName("Ann Lee");
        request.setStartDate(new org.joda.time.DateTime(0));
        request.setEndDate(org.joda.time.DateTime.now());
        request.setVehicleId(vehicle.getVehicleId());
        request.setVehicleName("Golf");
        Result r = new Result();
        api.addLogbookReport(request, r);
        assertEquals("OK", await(r).value);
        // the list is fetched after the creation, and a completed report is downloaded
        waitFor(() -> api.dbHelper.getAllReports().size() == 1
                && api.dbHelper.getAllReports().get(0).getReportOutputHTML() != null);
        DBReport report = api.dbHelper.getAllReports().get(0);
        assertEquals("user-logbook-report", report.getReportName());
        String html = new String(Base64.getDecoder().decode(IOUtils.readFileAsString(report.getReportOutputHTML()).trim()), StandardCharsets.UTF_8);
        assertTrue(html.contains("Golf"));
    }

    @Test
    public void geofenceCreatedSyncedAndDeleted() throws Exception {
        signIn();
        Result r = new Result();
        api.addGeofence(150, -26.2, 28.05, r);
        DBGeofence geofence = (DBGeofence) await(r).value;
        assertTrue(geofence.getAlias().startsWith("Geofence "));
        assertEquals(-26.2, geofence.getLatitude(), 1e-9);

        Result list = new Result();
        api.fetchGeofences(list);
        assertEquals("OK", await(list).value);
        assertEquals(1, api.dbHelper.getAllGeofences().size());

        Result deleted = new Result();
        api.deleteGeofence(geofence, deleted);
        await(deleted);
        assertTrue(api.dbHelper.getAllGeofences().isEmpty());
    }

    @Test
    public void profileSaveReplacesTheStoredUser() throws Exception {
        String userId = signIn();
        Result fetched = new Result();
        api.fetchUserProfile(fetched);
        assertEquals("OK", await(fetched).value);
        assertEquals("Ann", api.dbHelper.getCurrentUser().getFirstName());

        Result saved = new Result();
        api.updateUserProfile("Anna", "", "Lee", "", "123", "metric", "0821234567", "ZAR", saved);
        await(saved);
        // one row per user: the lookup by id fails on duplicates
        assertEquals("Anna", api.dbHelper.getUserById(userId).getFirstName());
    }

    @Test
    public void noNetworkFailsWithNoConnectivityException() throws Exception {
        signIn();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Result r = new Result();
        api.fetchVehicles(r);
        assertTrue(await(r).error instanceof ConnectivityInterceptor.NoConnectivityException);
    }

    @Test
    public void rejectedTokenRebuildsOnceThenIsInvalidated() throws Exception {
        signIn();
        AccountManager accounts = AccountManager.get(app);
        Account account = accounts.getAccountsByType(TYPE)[0];
        accounts.setAuthToken(account, "Full access", "stale");
        api.setupApiClient();

        Result first = new Result();
        api.fetchVehicles(first);
        assertEquals("FAIL", await(first).value);
        assertEquals("stale", accounts.peekAuthToken(account, "Full access"));

        Result second = new Result();
        api.fetchVehicles(second);
        assertEquals("FAIL", await(second).value);
        assertNull(accounts.peekAuthToken(account, "Full access"));
    }
}
