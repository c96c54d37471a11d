/*
 * Drives the SanjiLogBook job end to end against a local RestServer. setUp publishes firmware
 * version 3 and parameter set 2, then creates and verifies a user through ApiManager. It stores
 * the login's API key and user id in AccountManager, adds a vehicle and tracker 4711, and waits
 * until the database holds that firmware and those parameters. Each test attaches a StandInTracker
 * through RobolectricTrackerHost, starts the service with startJob, then inspects the frames,
 * state and broadcasts that result. waitFor alternates main-looper idling with real sleeps, so
 * callbacks on background threads and on the main thread both progress.
 */
package za.co.calvozo.journeyorganizer.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import io.swagger.client.model.UserLoginResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import server.RestServer;
import tracker.RobolectricTrackerHost;
import tracker.StandInTracker;
import tracker.TrackerFrames;
import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.jni.models.TPRecordTelemetry;

/** Job 322 from its start, with the stand-in tracker on Robolectric's Bluetooth and the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SanjiLogBookTest {
    static final String TYPE = "za.co.calvozo.journeyorganizer";
    static final String MAC = "C0:FF:EE:00:00:01";
    /**
     * setUp fills it with i*7 truncated to a byte, so every run uses the same 300 bytes. The
     * session test compares the tracker's download against it byte for byte.
     */
    static final byte[] FIRMWARE = new byte[300];

    RestServer server;
    Application app;
    ApiManager api;
    DatabaseManager db;
    DBVehicle vehicle;
    ServiceController<SanjiLogBook> job;

    /**
     * Keeps whichever callback arrives last. The field is volatile because the callback may run on
     * a thread other than the polling loop. A failure is stored as the Throwable itself, so await
     * returns it and a cast at the caller then fails.
     */
    static class Result implements ApiManager.ResultCallback {
        volatile Object value;
        @Override public void onSuccess(Object result) { value = result; }
        @Override public void onFailure(Throwable t) { value = t; }
    }

    interface Condition { boolean met(); }

    static void waitFor(Condition c) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 s of real time plus looper work. The final assert
        // re-checks, so a condition met on the last round still passes.
        for (int i = 0; i < 500 && !c.met(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", c.met());
    }

    Object await(Result r) throws InterruptedException {
        waitFor(() -> r.value != null);
        return r.value;
    }

    /** A signed-in user whose tracker 4711 (with MAC) is paired to a vehicle, as server and database know it. */
    @Before
    public void setUp() throws Exception {
        // one BLE stack per process: forget the one of the previous test's application
        java.lang.reflect.Field instance = za.co.calvozo.journeyorganizer.ble.BlueToothService.class.getDeclaredField("instance");
        // setAccessible lets the reflective write to the static field succeed whatever its access
        // modifier. Null is passed as the target because the field is static.
        instance.setAccessible(true);
        instance.set(null, null);
        for (int i = 0; i < FIRMWARE.length; i++) FIRMWARE[i] = (byte) (i * 7);
        // Port 0 lets the server choose a free port. Its url is put in the system property before
        // any ApiManager is constructed.
        server = RestServer.start(0);
        server.putFirmware(3, FIRMWARE);
        // Parameter set 2 carries a bleUploadTelemetryBatchSize of 10. The session test later
        // reads that 10 back at offset 33 of the parameters frame.
        server.putParameters(2, true, "{tripHeadingDeltaDegrees:15, tripSpeedDeltaCms:500, tripDistanceDeltaMeters:200,"
                + " tripTimeDeltaSeconds:30, tripStartSpeedThreshold:3, tripStartDistanceThreshold:50, tripEndNoFixTimeout:600,"
                + " aidingDataDownloadThreshold:7, usbControlMode:1, usbLimitSelect:2, bleUploadTelemetryBatchSize:10, accInterruptThreshold:40}");
        System.setProperty("journeyorganizer.api.url", server.url());
        app = RuntimeEnvironment.getApplication();
        api = new ApiManager(app);
        db = new DatabaseManager(app, "sanji-journey-organizer-prod");
        Result created = new Result();
        api.createUser("ann@example.com", "secret", "Ann", "Lee", created);
        await(created);
        server.verifyUser("ann@example.com");
        Result login = new Result();
        api.login("ann@example.com", "secret", login);
        UserLoginResult result = (UserLoginResult) await(login);
        AccountManager accounts = AccountManager.get(app);
        Account account = new Account("ann@example.com", TYPE);
        accounts.addAccountExplicitly(account, "secret", null);
        accounts.setAuthToken(account, "Full access", result.getApiKey());
        accounts.setUserData(account, TYPE + ".ACCOUNT_USER_ID", result.getUserId());
        api.setupApiClient();
        vehicle = new DBVehicle();
        vehicle.setAlias("Golf");
        Result added = new Result();
        api.addVehicle(vehicle, added);
        // The server's answer replaces the local object. From here, vehicle holds the
        // server-assigned id used for the tracker link and the index checked in the parameters
        // frame.
        vehicle = (DBVehicle) await(added);
        DBTracker tracker = new DBTracker();
        tracker.setSerialNumber(4711);
        tracker.setMacAddress(MAC);
        tracker.setVehicleId(vehicle.getVehicleId());
        Result paired = new Result();
        api.addTracker(tracker, paired);
        await(paired);
        Result trackers = new Result();
        api.fetchTrackers(trackers);
        await(trackers);
        // The firmware and parameter rows arrive separately from the awaited tracker fetch.
        // Waiting for both keeps the job from starting before the database has version 3 and set
        // 2.
        waitFor(() -> db.getFirmwareVersions().contains(3) && db.getParameterDataByVersion(2) != null);
    }

    @After
    public void tearDown() {
        // job stays null when a test failed before startJob, which is why destroy is guarded.
        if (job != null) job.destroy();
        server.stop();
    }

    /** Starts job 322 as the scheduler would and lets one scan cycle (10 s + 0.5 s) pass. */
    SanjiLogBook startJob() throws InterruptedException {
        // create runs onCreate as a scheduled start would. The first wait lasts until the scan has
        // listed at least one device. Then 10600 ms of looper time covers the 10 s scan window
        // plus 0.5 s, with 100 ms to spare.
        job = Robolectric.buildService(SanjiLogBook.class).create();
        SanjiLogBook service = job.get();
        waitFor(() -> !service.lifecycleManager.mostRecentDevices.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10600));
        return service;
    }

    static TPRecordTelemetry record(int epoch, int status) {
        // Only epoch and status vary between records. The first record's epoch, 1700000100, is
        // what the final acknowledgement frame must carry.
        return new TPRecordTelemetry(1700000000, -261000000, 280000000, 1500, epoch, 12, 5, 90, 1389, 12400, status, 5000);
    }

    List<String> updates(String type) {
        List<String> out = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            // Filters by action and UPDATE_TYPE and keeps send order. Index 2 in the session test
            // is therefore the third firmware progress message.
            if ("ACTION_TRACKER_UPDATE".equals(i.getAction()) && type.equals(i.getStringExtra("UPDATE_TYPE"))) {
                out.add(i.getStringExtra("EXTRA_DATA"));
            }
        }
        return out;
    }

    @Test
    public void sessionAnswersHelloDownloadsParametersAndStoresAckedTelemetry() throws Exception {
        StandInTracker tracker = new StandInTracker(MAC, 4711, 1, 0, 1, 1);
        tracker.telemetry.add(record(1700000100, 1));
        tracker.telemetry.add(record(1700000160, 3));
        tracker.telemetry.add(record(1700000220, 2));
        RobolectricTrackerHost.attach(tracker);
        startJob();
        waitFor(() -> tracker.telemetry.isEmpty());

        // The first frame received is checked as the hello answer: type 2, 3 at byte 0 and 2 at
        // byte 8. These match the server's firmware and parameter versions.
        TrackerFrames.Frame hello = tracker.received.get(0);
        assertEquals(2, hello.type);
        assertEquals(3, hello.int32(0));
        assertEquals(2, hello.int32(8));
        assertArrayEquals(FIRMWARE, tracker.downloaded);
        assertEquals(3, tracker.firmwareVersion);
        // The message reads serial, colon, bytes sent padded to five digits, slash, total. So
        // 4711:00300/300 reports all 300 of 300 bytes.
        assertEquals("4711:00300/300", updates("FIRMWARE_UPATE").get(2));
        assertNotNull(tracker.parameters);
        assertEquals(vehicle.getVehicleIndex().intValue(), tracker.parameters.u(8, 1));
        assertEquals(300000, tracker.parameters.int32(13));
        assertEquals(10, tracker.parameters.u(33, 2));
        // Three queued records must become three stored rows. The last frame received must then be
        // type 10 carrying the first record's epoch, and exactly one BLE_UPLOAD broadcast must
        // have gone out.
        waitFor(() -> db.getAllTelemetryData().size() == 3);
        TrackerFrames.Frame ack = tracker.received.get(tracker.received.size() - 1);
        assertEquals(10, ack.type);
        assertEquals(1700000100, ack.int32(0));
        assertEquals(1, updates("BLE_UPLOAD").size());
    }

    @Test
    public void unknownSerialIsListedButNotConnected() throws Exception {
        // Serial 999 is not among the account's trackers. Its MAC may appear in the state-change
        // device list, but no GATT connection may open and no frame may reach it.
        StandInTracker stranger = new StandInTracker("C0:FF:EE:00:00:02", 999, 1, 0, 1, 1);
        RobolectricTrackerHost.attach(stranger);
        startJob();
        Intent list = null;
        // The last matching broadcast overwrites earlier ones, so the assert reads the most recent
        // device list.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("sanjilogbook.ACTION_STATE_CHANGED".equals(i.getAction())) list = i;
        }
        assertEquals("C0:FF:EE:00:00:02", list.getStringArrayListExtra("sanjilogbook.EXTRA_DATA").get(0));
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(stranger.mac)).getBluetoothGatts().isEmpty());
        assertTrue(stranger.received.isEmpty());
    }
}
