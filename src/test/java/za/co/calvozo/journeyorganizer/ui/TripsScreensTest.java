/*
 * Tests the trip screens with trips that the local REST server builds from uploaded telemetry.
 * setUp creates, verifies and logs in a user, stores the account with its API key, registers
 * tracker 4711 and adds a vehicle, all through the API. Each call to trip() writes three telemetry
 * points, uploads them and downloads trips, appending the new trip's id to tripIds in call order.
 * Tests then open the list, detail, quick-category and map screens and act on them. They poll with
 * waitFor or AppHost until the local rows, which stored() re-reads, show what the server returned.
 */
package za.co.calvozo.journeyorganizer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;

import io.swagger.client.model.UserLoginResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.journey.list.JourneySyncAdapter;
import app.trip.data.DatabaseManager;
import server.RestServer;
import za.co.calvozo.journeyorganizer.AppHost;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryData;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.js.JSBridgeObject;

/** The trip screens with trips that the replacement REST server built from uploaded telemetry. */
@RunWith(RobolectricTestRunner.class)
public class TripsScreensTest {
    static final String TYPE = "za.co.calvozo.journeyorganizer", EMAIL = "ann@example.com";
    /**
     * One hour in milliseconds, for trip start times.
     */
    static final long HOUR = 3600000L;

    RestServer server;
    Context app;
    ApiManager api;
    DatabaseManager db;
    /**
     * Holds trip ids in the order trip() was called, so index 0 is the first trip made, not the
     * newest.
     */
    List<String> tripIds = new ArrayList<>();

    static class Result implements ApiManager.ResultCallback {
        volatile boolean done;
        volatile Object value;
        @Override public void onSuccess(Object result) { value = result; done = true; }
        @Override public void onFailure(Throwable t) { value = t; done = true; }
    }

    interface Condition { boolean met(); }

    static void waitFor(Condition c) throws InterruptedException {
        for (int i = 0; i < 500 && !c.met(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", c.met());
    }

    Object await(Result r) throws InterruptedException {
        waitFor(() -> r.done);
        return r.value;
    }

    /** Signs up and in as the account screens do, with one vehicle and one tracker. */
    @Before
    public void setUp() throws Exception {
        server = RestServer.start(0);
        System.setProperty("journeyorganizer.api.url", server.url());
        app = RuntimeEnvironment.getApplication();
        // the version the sign-in left, so that the drawer screens don't force a logout
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("VERSION",
                app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName).commit();
        api = new ApiManager(app);
        db = new DatabaseManager(app, "sanji-journey-organizer-prod");
        Result created = new Result();
        api.createUser(EMAIL, "secret", "Ann", "Lee", created);
        await(created);
        server.verifyUser(EMAIL);
        Result login = new Result();
        api.login(EMAIL, "secret", login);
        UserLoginResult user = (UserLoginResult) await(login);
        AccountManager accounts = AccountManager.get(app);
        Account account = new Account(EMAIL, TYPE);
        accounts.addAccountExplicitly(account, "secret", null);
        accounts.setAuthToken(account, "Full access", user.getApiKey());
        accounts.setUserData(account, TYPE + ".ACCOUNT_USER_ID", user.getUserId());
        api.setupApiClient();
        // The tracker id registered here is the one every telemetry point below carries.
        server.registerTracker(EMAIL, 4711);
        DBVehicle vehicle = new DBVehicle();
        vehicle.setAlias("Golf");
        vehicle.setYear(2012);
        vehicle.setOdometerReading(1000);
        Result added = new Result();
        api.addVehicle(vehicle, added);
        await(added);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Uploads a three-minute trip of the tracker, starting at the given time, and downloads the trips. */
    void trip(long start, int epoch) throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            DBTelemetryData p = new DBTelemetryData();
            // Ids are epoch + i, so a trip with epoch 100 uses ids 100–102 and one with epoch 200
            // uses ids 200–202, and they never clash.
            p.setTelemetryDataId(epoch + i);
            p.setLatitude(-26.1 + i * 0.001);
            p.setLongitude(28.0);
            // The three points are one minute apart, 0.001° of latitude apart, with odometer
            // readings 5000, 5100 and 5200; status is 1 for the first point, 0 for the middle one
            // and 2 for the last.
            p.setDate(new Date(start + i * 60000L));
            p.setElevation(1500f);
            p.setAccuracy(5);
            p.setPdop(1.0);
            p.setHeading(90);
            p.setSpeed(50.0);
            p.setVoltage(12);
            p.setStatus(i == 0 ? 1 : i == 2 ? 2 : 0);
            p.setTrackerId(4711);
            p.setTripStartEpoch(epoch);
            p.setVehicleIndex(1);
            p.setOdo(5000 + i * 100);
            db.insertTelemetryData(p);
        }
        Result upload = new Result();
        api.uploadTelemetry(db.getAllTelemetryData(), epoch, 4711, upload);
        await(upload);
        Result trips = new Result();
        api.fetchTripsByDate(true, false, trips);
        await(trips);
        // greenDAO's LazyList keeps a database cursor open, which is why it is closed after the
        // loop.
        de.greenrobot.dao.query.LazyList<DBTrip> pending = db.getPendingTrips(20);
        for (DBTrip trip : pending) {
            // Picks the downloaded trip whose start is within one second of this upload's first
            // point, telling it apart from earlier trips.
            if (Math.abs(trip.getStartTime().getTime() - start) < 1000) {
                tripIds.add(trip.getTripId());
            }
        }
        pending.close();
        // If no trip matched, this throws IndexOutOfBoundsException before any waiting.
        String id = tripIds.get(tripIds.size() - 1);
        // Waits until the stored trip has all three telemetry points linked.
        waitFor(() -> stored(id).getDBTelemetryTripList().size() == 3);
    }

    DBTrip stored(String id) {
        DBTrip trip = db.getTripById(id);
        // refresh reloads the entity from the database, and the reset drops greenDAO's cached
        // to-many list so the next get queries again.
        trip.refresh();
        trip.resetDBTelemetryTripList();
        return trip;
    }

    static RecyclerView list(TripsActivity activity) {
        RecyclerView list = activity.findViewById(R.id.trips_item_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    TripsActivity tripList(int expectedRows) throws InterruptedException {
        TripsActivity activity = Robolectric.buildActivity(TripsActivity.class).setup().get();
        // The wait fixes the row count, so callers must know how many trips are listed.
        waitFor(() -> activity.tripsAdapter.getItemCount() == expectedRows);
        return activity;
    }

    @Test
    public void uploadedTripsAreListedAndRefreshEnds() throws Exception {
        long now = System.currentTimeMillis();
        trip(now - 5 * HOUR, 100);
        trip(now - 2 * HOUR, 200);
        TripsActivity activity = tripList(2);
        RecyclerView rows = list(activity);
        // Row 0 shows the alias of the vehicle that was added in setUp.
        assertEquals("Golf", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.vehicle_name)).getText().toString());

        // pull to refresh: the spinner goes after the response timeout, and nothing loops
        activity.swipeRefreshLayout.setRefreshing(true);
        activity.refreshListener.onRefresh();
        // Sixteen seconds of looper time take the refresh past its response timeout, after which
        // the spinner must be off and the count unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
        assertEquals(2, activity.tripsAdapter.getItemCount());
        // Rows are newest first, so row 0 is the trip made second, tripIds.get(1).
        list(activity).getChildAt(0).performClick();   // the newest trip opens in the detail screen
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TripsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(tripIds.get(1), opened.getStringExtra("TRIP_ID"));
    }

    /** Drawer -> Trips: a new trip screen, once its list is loaded. */
    static TripsActivity reopen(AppHost host) throws InterruptedException {
        TripsActivity old = (TripsActivity) host.top();
        // Selecting the drawer item alone does not start the screen; reporting the drawer as idle
        // is what completes the navigation.
        old.onNavigationItemSelected(((NavigationView) old.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_trips));
        old.drawerToggle.onDrawerStateChanged(DrawerLayout.STATE_IDLE);
        host.settle();
        TripsActivity trips = (TripsActivity) host.top();
        // A different activity with a loaded cursor shows the new screen has read its trips.
        host.await(() -> trips != old && trips.tripsAdapter.getCursor() != null);
        return trips;
    }

    @Test
    public void freshInstallShowsTheSyncedVehiclesTripsUntilItIsSwitchedOff() throws Exception {
        trip(System.currentTimeMillis() - 2 * HOUR, 100);
        // a fresh install: the vehicle and the trip are only on the server
        AccountManager.get(app).removeAccountExplicitly(new Account(EMAIL, TYPE));
        db.resetDatabase();
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        AppHost host = new AppHost();
        host.start(null).findViewById(R.id.sign_in).performClick();
        host.settle();
        ((EditText) host.top().findViewById(R.id.accountEmail)).setText(EMAIL);
        ((EditText) host.top().findViewById(R.id.accountPassword)).setText("secret");
        host.top().findViewById(R.id.submit).performClick();
        host.await(() -> host.launched.contains(TripsActivity.class));
        host.top().findViewById(R.id.btn_view_location_turnon).performClick();
        host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_view_location_allow_all).performClick();
        host.answerPermissions(true);

        JourneySyncAdapter adapter = new JourneySyncAdapter(app, true);
        // The sync blocks, so it runs on its own thread while this thread keeps settling the host;
        // the loop allows up to 3000 × 20 ms, about 60 s.
        Thread sync = new Thread(() -> adapter.onPerformSync(new Account(EMAIL, TYPE), new Bundle(), TYPE, null, null));
        sync.start();
        for (int i = 0; i < 3000 && sync.isAlive(); i++) {
            host.settle();
            Thread.sleep(20);
        }
        TripsActivity trips = reopen(host);
        assertEquals(1, trips.tripsAdapter.getItemCount());

        DBVehicle golf = db.getAllVehicles().get(0);
        // Each vehicle's filter entry has the menu id vehicleMenuIdBase plus its vehicle index.
        View golfSwitch = MenuItemCompat.getActionView(trips.filterView.getMenu().findItem(
                TripsActivity.vehicleMenuIdBase + golf.getVehicleIndex()));
        // Filter, scrolled to its end: the last vehicle row lies wholly above the Reset bar
        shadowOf(trips).clickMenuItem(R.id.action_filter);
        RecyclerView filters = (RecyclerView) trips.filterView.getChildAt(0);
        filters.scrollToPosition(filters.getAdapter().getItemCount() - 1);
        host.settle();
        View row = golfSwitch;
        // Climbs from the switch to the row that is a direct child of the filter list, so the
        // position check measures the whole row.
        while (row.getParent() != filters) {
            row = (View) row.getParent();
        }
        int[] rowAt = new int[2], barAt = new int[2];
        row.getLocationInWindow(rowAt);
        trips.filterReset.getLocationInWindow(barAt);
        // The row's bottom in window coordinates must not pass the top of the Reset bar.
        assertTrue(rowAt[1] + row.getHeight() <= barAt[1]);
        golfSwitch.performClick();
        waitFor(() -> trips.tripsAdapter.getItemCount() == 0);
        // A reopened screen still lists no trips and shows the switch off, so the vehicle filter
        // persists.
        TripsActivity again = reopen(host);
        assertEquals(0, again.tripsAdapter.getItemCount());
        assertFalse(((CompoundButton) MenuItemCompat.getActionView(again.filterView.getMenu().findItem(
                TripsActivity.vehicleMenuIdBase + golf.getVehicleIndex()))).isChecked());
    }

    @Test
    public void privateSwitchOffHidesThePrivateTrip() throws Exception {
        long now = System.currentTimeMillis();
        trip(now - 5 * HOUR, 100);
        trip(now - 2 * HOUR, 200);
        DBTrip first = stored(tripIds.get(0));
        // Category 1 marks this trip private on the server; turning the private switch off then
        // drops the list from two rows to one.
        first.setCategory(1);
        Result update = new Result();
        api.updateTrip(first, update);
        await(update);
        TripsActivity activity = tripList(2);

        CompoundButton privateSwitch = (CompoundButton) MenuItemCompat.getActionView(
                activity.filterView.getMenu().findItem(R.id.filter_categories_private));
        privateSwitch.performClick();
        waitFor(() -> activity.tripsAdapter.getItemCount() == 1);
        assertFalse(privateSwitch.isChecked());
        // The switch state is also written to the filter preferences.
        assertFalse(za.co.calvozo.journeyorganizer.utils.FilterPreferences.isFilterCategoriesPrivate(activity));
    }

    @Test
    public void mergingTwoNeighbouringTripsLeavesOne() throws Exception {
        long now = System.currentTimeMillis();
        trip(now - 2 * HOUR, 100);
        // The second trip starts five minutes after the first, so the two are neighbours for
        // merging.
        trip(now - 2 * HOUR + 5 * 60000L, 200);
        TripsActivity activity = tripList(2);
        shadowOf(activity).clickMenuItem(R.id.action_merge);
        // Row 0 is the later trip, tripIds.get(1); it is the one deleted once the merge is saved
        // with business chosen.
        list(activity).getChildAt(0).performClick();   // the later trip
        shadowOf(Looper.getMainLooper()).idle();
        list(activity).getChildAt(1).performClick();   // its neighbour, offered in green
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog)
                org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_business).performClick();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> stored(tripIds.get(1)).getTripDeletedAt() != null);
        waitFor(() -> activity.tripsAdapter.getItemCount() == 1);
        // The earlier trip survives the merge and takes business, category 2.
        assertEquals(2, stored(tripIds.get(0)).getCategory().intValue());
    }

    @Test
    public void swipingACardCategorizesTheTripOnTheServer() throws Exception {
        trip(System.currentTimeMillis() - 2 * HOUR, 100);
        QuickCategoryActivity activity = Robolectric.buildActivity(QuickCategoryActivity.class).setup().get();
        // One stored trip gives exactly one card to swipe.
        assertEquals(1, activity.swipeView.getAllResolvers().size());
        activity.findViewById(R.id.acceptBtn).performClick();
        waitFor(() -> stored(tripIds.get(0)).getCategory() == 2);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void manualSyncShowsWhileBluetoothIsOn() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        TripsActivity activity = tripList(0);
        android.view.MenuItem item = activity.toolbar.getMenu().findItem(R.id.action_manual_sync);
        assertTrue(item.isVisible());
        shadowOf(activity).clickMenuItem(R.id.action_manual_sync);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "za.co.calvozo.journeyorganizer.INTENT_REFRESH_BLE".equals(i.getAction())));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VehiclesActivity.class.getName(), next.getComponent().getClassName());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // The screen hides the action again after a Bluetooth state change broadcast once the
        // adapter is off.
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(item.isVisible());
    }

    TripsDetailActivity detail() {
        // Opens the detail screen for the first trip made.
        Intent intent = new Intent(app, TripsDetailActivity.class).putExtra("TRIP_ID", tripIds.get(0));
        return Robolectric.buildActivity(TripsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void savingANewNameReachesTheServer() throws Exception {
        trip(System.currentTimeMillis() - 2 * HOUR, 100);
        TripsDetailActivity activity = detail();
        ((EditText) activity.findViewById(R.id.trip_name)).setText("School run");
        activity.tripSummary.setText("Kids");
        // Going back with unsaved edits asks to save; the positive button sends the name and
        // summary to the server.
        activity.onBackPressed();   // unsaved edits: asks whether to save them
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "School run".equals(stored(tripIds.get(0)).getAlias()));
        assertEquals("Kids", stored(tripIds.get(0)).getSummary());
    }

    @Test
    public void mapPageCallbacksCategorizeAndSplitTheTripOnTheServer() throws Exception {
        trip(System.currentTimeMillis() - 2 * HOUR, 100);
        TripsDetailActivity activity = detail();
        WebView web = activity.webView;
        // The map page is a bundled asset; once it reports finished loading, the screen sends a
        // categorize-trip command.
        assertEquals("file:///android_asset/logbook-web-map/src/index.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        String script = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("command(    \"categorize-trip\""));
        // Coordinates go to the page as [longitude, latitude], so the first point appears as
        // [28.0,-26.1].
        assertTrue(script, script.contains("[28.0,-26.1]"));

        // as the page calls it when "Business" is tapped
        JSBridgeObject bridge = (JSBridgeObject) shadowOf(web).getJavascriptInterface("JSBridge");
        // The page calls this on a "Business" tap, and the trip's category becomes 2 on the
        // server.
        bridge.categorizePath("{\"category\":\"Business\"}");
        waitFor(() -> stored(tripIds.get(0)).getCategory() == 2);

        // split at the middle point: first part private, second business
        bridge.split("{\"lat\":-26.099,\"lng\":28.0}");
        for (int id : new int[]{R.id.button_private, R.id.button_business}) {
            shadowOf(Looper.getMainLooper()).idle();
            android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog)
                    org.robolectric.shadows.ShadowDialog.getLatestDialog();
            dialog.findViewById(id).performClick();
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        waitFor(activity::isFinishing);
        assertTrue(stored(tripIds.get(0)).getTripDeletedAt() != null);
    }

    @Test
    public void pageNotificationOpensTheMapViewer() throws Exception {
        new JSBridgeObject(app).showNotification("hello");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted with id −1 carries a PendingIntent; its last saved intent is the
        // one the tap delivers.
        Intent[] intents = shadowOf(shadowOf(manager).getNotification(-1).contentIntent).getSavedIntents();
        Intent open = intents[intents.length - 1];
        MapViewActivity activity = Robolectric.buildActivity(MapViewActivity.class, open).setup().get();
        WebView web = activity.findViewById(R.id.fragment_main_webview);
        // Opened from the notification, the viewer loads the map page with a notification-launch
        // fragment.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("index.html#notification-launch"));
    }
}
