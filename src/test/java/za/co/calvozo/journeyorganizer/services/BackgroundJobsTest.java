/*
 * Runs the app's background paths under Robolectric from their real triggers. These are: telemetry
 * inserts that request a sync, the sync adapter bound as the system would bind it, a watchdog
 * ending a hung sync, trip notifications with map thumbnails, Doze and wake-up alarms, sync and
 * Bluetooth reminders, and activity transitions. A RestServer on a loopback port answers API
 * calls, and a receiver registered in setUp records the wake-up, cursor and BLE broadcasts so
 * tests can count them. Helpers await conditions by idling the main looper, hand queued service
 * starts to their services, find and fire scheduled alarms, and sign in a verified user with a
 * paired tracker.
 */
package za.co.calvozo.journeyorganizer.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.*;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import io.swagger.client.model.UserLoginResult;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;

import app.journey.list.JourneySyncAdapter;
import app.trip.data.DatabaseManager;
import server.RestServer;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryData;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.js.JSBridgeObject;
import za.co.calvozo.journeyorganizer.ui.TripsActivity;
import za.co.calvozo.journeyorganizer.utils.SchedulingHelper;

/**
 * The jobs that run without a screen, each from what starts it. The test plays the parts of the host that
 * Robolectric leaves out: the sync manager binding the sync adapter, the service starts, the map page's script.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    static final String TYPE = "za.co.calvozo.journeyorganizer";
    static final String EMAIL = "ann@example.com";
    /**
     * These are the broadcast actions counted by the tests.
     */
    static final String WAKEUP = TYPE + ".INTENT_WAKEUP", CURSOR = TYPE + ".KEY_CURSOR_POSITION";
    /**
     * A base64 image sent as a data URL through the map page's bridge; the test only checks that a
     * non-empty thumbnail file follows.
     */
    public static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Synchronized because onReceive can add while the test thread counts; count also locks the
     * list, as iterating a synchronized list requires.
     */
    final List<Intent> received = Collections.synchronizedList(new ArrayList<>());
    /**
     * Holds service starts taken from the shadow but not yet delivered, so a start meant for
     * another service is kept for a later deliver.
     */
    final List<Intent> started = new ArrayList<>();
    RestServer server;
    DatabaseManager db;
    /**
     * Incremented for each delivered start, so every onStartCommand gets a new start id.
     */
    int startId;

    @Before
    public void setUp() {
        server = RestServer.start(0);
        System.setProperty("journeyorganizer.api.url", server.url());
        // Opened on the app's own file, so it sees what the services store.
        db = new DatabaseManager(app, "sanji-journey-organizer-prod");
        BroadcastReceiver recorder = new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { received.add(i); }
        };
        IntentFilter filter = new IntentFilter(WAKEUP);
        filter.addAction(CURSOR);
        filter.addAction(TYPE + ".ble_action");
        app.registerReceiver(recorder, filter);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Up to 1500 rounds of idle plus 20 ms sleep, which is about 30 seconds, before failing with
     * "timed out".
     */
    void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    int count(String action) {
        synchronized (received) {
            return (int) received.stream().filter(i -> action.equals(i.getAction())).count();
        }
    }

    /** The host's part of startService: the next start of that service reaches its onStartCommand. */
    <T extends Service> T deliver(Class<T> type) throws InterruptedException {
        // Each round drains all pending service starts into started and then checks whether one
        // targets the wanted class.
        await(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                started.add(i);
            }
            return started.stream().anyMatch(i -> i.getComponent().getClassName().equals(type.getName()));
        });
        Intent next = started.stream().filter(i -> i.getComponent().getClassName().equals(type.getName())).findFirst().get();
        started.remove(next);
        // Each delivery builds a new service instance with that intent, runs create and
        // onStartCommand, and then idles the main looper so work the service posted can run.
        T service = Robolectric.buildService(type, next).create().startCommand(0, ++startId).get();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    Notification notification(int id) {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    /** Test side: an ApiManager call and its answer. */
    Object call(java.util.function.Consumer<ApiManager.ResultCallback> request) throws InterruptedException {
        // Both callbacks write a non-null object, except a success carrying null, which never ends
        // the wait and fails with "timed out".
        Object[] answer = new Object[1];
        request.accept(new ApiManager.ResultCallback() {
            @Override public void onSuccess(Object result) { answer[0] = result; }
            @Override public void onFailure(Throwable t) { answer[0] = t; }
        });
        await(() -> answer[0] != null);
        return answer[0];
    }

    /** Test side: a verified user signed in as the account screens leave it, tracker 4711 paired with a car. */
    Account signIn() throws InterruptedException {
        ApiManager api = new ApiManager(app);
        call(cb -> api.createUser(EMAIL, "secret", "Ann", "Lee", cb));
        server.verifyUser(EMAIL);
        UserLoginResult login = (UserLoginResult) call(cb -> api.login(EMAIL, "secret", cb));
        Account account = new Account(EMAIL, TYPE);
        addAccount(account, login.getApiKey(), login.getUserId());
        api.setupApiClient();
        DBVehicle car = new DBVehicle();
        car.setAlias("Golf");
        DBTracker tracker = new DBTracker();
        tracker.setSerialNumber(4711);
        // The vehicle is added on the server first, and its returned id links tracker 4711 to it.
        tracker.setVehicleId(((DBVehicle) call(cb -> api.addVehicle(car, cb))).getVehicleId());
        assertEquals("ok", call(cb -> api.addTracker(tracker, cb)));
        return account;
    }

    void addAccount(Account account, String token, String userId) {
        AccountManager accounts = AccountManager.get(app);
        accounts.addAccountExplicitly(account, "secret", null);
        accounts.setAuthToken(account, "Full access", token);
        accounts.setUserData(account, TYPE + ".ACCOUNT_USER_ID", userId);
    }

    /** A finished trip as the tracker service stores it: start, one point, end (status 1, 0, 2). */
    void recordTrip() {
        // Three points with status 1, 0 and 2 (start, middle, end), timed 10, 9 and 8 minutes ago.
        // They carry odometer readings 5000, 6000 and 7000, latitudes -26.10 to -26.08, and one
        // shared trip start epoch 600 seconds back.
        for (int i = 0; i < 3; i++) {
            DBTelemetryData point = new DBTelemetryData();
            point.setTelemetryDataId(100 + i);
            point.setLatitude(-26.1 + i * 0.01);
            point.setLongitude(28.0);
            point.setDate(new Date(System.currentTimeMillis() - 600000L + i * 60000L));
            point.setElevation(1500f);
            point.setPdop(1.0);
            point.setSpeed(50.0);
            point.setStatus(i == 0 ? 1 : i == 2 ? 2 : 0);
            point.setTrackerId(4711);
            point.setTripStartEpoch((int) (System.currentTimeMillis() / 1000) - 600);
            point.setOdo(5000 + i * 1000);
            db.insertTelemetryData(point);
        }
    }

    @Test
    public void telemetryInsertRequestsTheSyncThatUploadsAndDownloads() throws Exception {
        // put first, so the paired tracker is stored wanting version 3 and no other fetch runs before it
        server.putFirmware(3, new byte[] {1, 2, 3});
        Account account = signIn();
        recordTrip();
        // Idling lets the sync request raised by the inserts reach the content resolver, where its
        // status and extras are recorded.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, TYPE);
        assertTrue(status.syncRequests > 0);

        // the sync manager binds the service that declares the sync adapter and starts a sync on it
        ResolveInfo info = app.getPackageManager().resolveService(
                new Intent("android.content.SyncAdapter").setPackage(app.getPackageName()), 0);
        assertEquals(SyncService.class.getName(), info.serviceInfo.name);
        // The service is bound and started by hand, as the system's sync manager would do it. The
        // calling uid is set to 1000 around startSync and reset afterwards so later binder calls
        // do not carry it.
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(service.onBind(new Intent("android.content.SyncAdapter")));
        ShadowBinder.setCallingUid(1000);
        adapter.startSync(null, TYPE, account, status.syncExtras);
        ShadowBinder.reset();

        // A finished sync broadcasts the cursor action once. By then the telemetry has been
        // uploaded and cleared, and one trip with an end time has come back.
        await(() -> count(CURSOR) == 1);
        assertTrue(db.getAllTelemetryData().isEmpty());
        assertEquals(1, db.getTripCount());
        assertNotNull(db.getUndeletedTrips().get(0).getEndTime());
        // the daily part: the tracker list with the firmware the tracker is to get
        await(() -> db.getFirmwareVersions().contains(3));
        // after the last batch the sync reminder is armed a day ahead
        assertTrue(alarmFor("show_notification").triggerAtTime > System.currentTimeMillis() + 23 * 3600000L);
    }

    @Test
    public void watchdogEndsAWaitThatNoAnswerEnds() throws Exception {
        // The socket accepts connections but never answers, so every HTTP request from the sync
        // hangs.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("journeyorganizer.api.url", "http://localhost:" + silent.getLocalPort() + "/");
            Account account = new Account(EMAIL, TYPE);
            addAccount(account, "token", "u1");
            JourneySyncAdapter adapter = new JourneySyncAdapter(app, true);
            // onPerformSync blocks, so it runs on its own thread. Each 100 ms round moves the main
            // looper's clock on 91 seconds so delayed watchdog work comes due, for up to 100
            // rounds.
            Thread sync = new Thread(() -> adapter.onPerformSync(account, new android.os.Bundle(), TYPE, null, null));
            sync.start();
            for (int i = 0; i < 100 && sync.isAlive(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
            }
            assertFalse(sync.isAlive());
            shadowOf(Looper.getMainLooper()).idle();
            // A sync ended by the watchdog still broadcasts the cursor action once.
            assertEquals(1, count(CURSOR));
        }
    }

    @Test
    public void finishedTripGetsAThumbnailAndItsCategoryButtons() throws Exception {
        Account account = signIn();
        recordTrip();
        // the sync's steps as ApiManager runs them: upload, then trips with their telemetry
        ApiManager api = new ApiManager(app);
        // The batch is taken, assigned batch id 1, uploaded for tracker 4711, and then the trips
        // are fetched with their telemetry.
        List<DBTelemetryData> batch = db.getNextBatchOfTelemetryData(org.joda.time.DateTime.now());
        db.assignTelemetryBatch(batch, 1L);
        assertEquals("OK", call(cb -> api.uploadTelemetry(batch, 1L, 4711, cb)));
        assertEquals("OK", call(cb -> api.fetchTripsByDate(true, false, cb)));

        // the last telemetry of a finished uncategorised trip asks for a notification and a map image
        TripNotificationService notifier = deliver(TripNotificationService.class);
        // The notification service keeps the id of the trip it is asking about; the same id names
        // the thumbnail file.
        String tripId = notifier.pendingTripId;
        assertNotNull(tripId);
        MapImageService maps = deliver(MapImageService.class);
        WebView web = maps.webView;
        assertEquals("file:///android_asset/logbook-web-map/src/index.html", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView never finishes loading by itself, so onPageFinished is called by
        // hand, and the service then evaluates its command( script.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("command("));
        // the page answers with its picture through the bridge
        ((JSBridgeObject) shadowOf(web).getJavascriptInterface("JSBridge")).picture("data:image/png;base64," + PNG);
        shadowOf(Looper.getMainLooper()).idle();
        // The picture is written to thumbs/<tripId>.png, and the trip gets a thumbnail stamp.
        assertTrue(new File(app.getFilesDir(), "thumbs/" + tripId + ".png").length() > 0);
        assertNotNull(db.getTripById(tripId).getThumbnailUpdatedAt());

        Notification shown = notification(4234);
        assertNotNull(shown);
        // the Business button of the notification's own view
        android.widget.FrameLayout parent = new android.widget.FrameLayout(app);
        // The notification's RemoteViews are inflated into a parent and the Business button is
        // clicked. This sends the button's intent, which starts TripNotificationService again;
        // delivering that start cancels notification 4234.
        shown.contentView.apply(app, parent).findViewById(R.id.button_business).performClick();
        deliver(TripNotificationService.class);
        assertNull(notification(4234));
        // the new category comes back from the server with the trips reloaded after the update
        await(() -> db.getTripById(tripId).getCategory() == 2);
    }

    /**
     * Matches a scheduled alarm by the action of its saved intent, or else by the end of its
     * component class name. It throws AssertionError when no alarm matches.
     */
    ShadowAlarmManager.ScheduledAlarm alarmFor(String actionOrClass) {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (actionOrClass.equals(i.getAction()) || i.getComponent().getClassName().endsWith(actionOrClass)) {
                return a;
            }
        }
        throw new AssertionError("no alarm for " + actionOrClass);
    }

    void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dozeLengthensTheWakeUpAlarmThatKeepsJob322() {
        // entering Doze stores the longer sleep and wakes the tracker service
        shadowOf(app.getSystemService(PowerManager.class)).setIsDeviceIdleMode(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Entering Doze sets MyApp's flag and sends one wake-up broadcast.
        assertTrue(((MyApp) app).isDozeMode);
        assertEquals(1, count(WAKEUP));

        // the alarm armed at start fires after the job was dropped
        app.getSystemService(JobScheduler.class).cancel(322);
        fire(alarmFor("WakeUpReceiver"));
        assertTrue(SchedulingHelper.isJobPending(app, 322));
        assertEquals(2, count(WAKEUP));
        // The alarm is rearmed with the Doze interval: its delay from now must be more than 14 and
        // at most 15 minutes.
        long delay = alarmFor("WakeUpReceiver").triggerAtTime - System.currentTimeMillis();
        assertTrue(delay > 14 * 60000L && delay <= 15 * 60000L);
    }

    @Test
    public void syncReminderShowsAfterThreeDaysAndItsEnableActionOpensTrips() throws Exception {
        DBTrip trip = new DBTrip();
        trip.setTripId("t1");
        // The trip started four days ago, past the three-day reminder threshold.
        trip.setStartTime(new Date(System.currentTimeMillis() - 4 * AlarmManager.INTERVAL_DAY));
        trip.setEndTime(new Date(System.currentTimeMillis() - 4 * AlarmManager.INTERVAL_DAY + 600000L));
        trip.setTripUpdatedAt(new Date());
        db.saveTrips(new ArrayList<>(Collections.singletonList(trip)));
        SchedulingHelper.checkSyncReminder(app, db);

        fire(alarmFor("show_notification"));
        Notification shown = notification(1);
        assertEquals(app.getString(R.string.sync_data_reminder_text),
                shown.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("IS_SYNC_NOTIFY", false));
        // After showing the reminder the alarm is armed again at least 23 hours ahead.
        assertTrue(alarmFor("show_notification").triggerAtTime > System.currentTimeMillis() + 23 * 3600000L);

        // The second action opens TripsActivity, cancels notification 1 and sends one wake-up
        // broadcast.
        shown.actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TripsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(notification(1));
        assertEquals(1, count(WAKEUP));
    }

    @Test
    public void bluetoothReminderShowsEachDayAndItsEnableActionTurnsBluetoothOn() throws Exception {
        // Bluetooth is turned off so the reminder has a reason to show.
        BluetoothAdapter.getDefaultAdapter().disable();
        new BLENotificationAlarmReceiver().enableAlarm(app);
        ShadowAlarmManager.ScheduledAlarm daily = alarmFor("BLENotificationAlarmReceiver");
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
        // Firing the alarm starts the scheduling service, which starts the notification service.
        // Each start is delivered in turn before the notification appears.
        fire(daily);
        deliver(BLENotificationAlarmSchedulingService.class);
        deliver(BLENotificationService.class);
        await(() -> notification(1) != null);
        Notification shown = notification(1);

        // The second action starts BLENotificationService again, which turns Bluetooth on and
        // removes the notification.
        shown.actions[1].actionIntent.send();
        deliver(BLENotificationService.class);
        await(() -> BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertNull(notification(1));
    }

    @Test
    public void inVehicleTransitionStartsTheScan() {
        // One transition event with activity type 0 and transition 0, which the test name reads as
        // entering a vehicle. It is packed under the extra key and action that the receiver reads.
        Intent intent = new Intent(app, UserActivityReceiver.class).setAction("za.co.calvozo.journeyorganizer.user_activity_detected");
        SafeParcelableSerializer.serializeToIntentExtra(new ActivityTransitionResult(Collections.singletonList(
                new ActivityTransitionEvent(0, 0, 0))), intent,
                "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((MyApp) app).isInVehicle);
        // The scan request is expected to be the first recorded broadcast, carrying START_BLE_SCAN
        // in its action extra.
        assertEquals("START_BLE_SCAN", received.get(0).getStringExtra("action"));
    }
}
