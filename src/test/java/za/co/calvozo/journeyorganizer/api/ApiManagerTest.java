package za.co.calvozo.journeyorganizer.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.os.Looper;

import io.swagger.client.model.UserLoginResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.RestServer;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryData;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;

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
        assertEquals("Golf", api.dbHelper.getVehicleById(saved.getVehicleId()).getAlias());
    }

    @Test
    public void uploadedTelemetryComesBackAsATrip() throws Exception {
        signIn();
        server.registerTracker(EMAIL, 4711);
        Result trackers = new Result();
        api.fetchTrackers(trackers);
        assertEquals("OK", await(trackers).value);
        // the tracker's desired firmware is downloaded after the tracker list
        waitFor(() -> api.dbHelper.getFirmwareVersions().contains(3));

        List<DBTelemetryData> batch = new ArrayList<>();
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
            point.setVehicleIndex(0);
            point.setOdo(5000 + i * 1000);
            api.dbHelper.insertTelemetryData(point);
            batch.add(point);
        }
        Result upload = new Result();
        api.uploadTelemetry(batch, 1L, 4711, upload);
        assertEquals("OK", await(upload).value);
        assertTrue(api.dbHelper.getAllTelemetryData().isEmpty());

        Result trips = new Result();
        api.fetchTripsByDate(true, false, trips);
        assertEquals("OK", await(trips).value);
        assertEquals(1, api.dbHelper.getTripCount());
        DBTrip trip = api.dbHelper.getTripsStartedBetween(
                new org.joda.time.DateTime(0), org.joda.time.DateTime.now()).get(0);
        assertEquals(2000, trip.getDistance().intValue());
        assertNotNull(trip.getEndTime());
        waitFor(() -> api.dbHelper.getTripById(trip.getTripId()).getDBTelemetryTripList().size() == 3);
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
