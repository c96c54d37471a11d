/*
 * Sets up Robolectric screen tests with a signed-in user who owns one vehicle. Before each test it
 * starts a local RestServer on a free port and points the app's API URL at it. It then signs a
 * user up, verifies and logs them in through ApiManager, and records that login in AccountManager
 * and the local database. Finally it creates one vehicle whose id is kept in golfId. Asynchronous
 * API calls report into a Result, and await makes AppHost pump until that Result is done, so the
 * setup steps run strictly one after another.
 */
package za.co.calvozo.journeyorganizer.ui;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import io.swagger.client.model.UserLoginResult;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import app.trip.data.DatabaseManager;
import server.RestServer;
import za.co.calvozo.journeyorganizer.AppHost;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.ble.BleDevice;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;

/** Test side: a signed-in user with the vehicle "Golf" made through the replacement REST server. */
abstract class VehicleGeofenceScreens {
    /**
     * TYPE serves both as the account type and as the prefix of the user-id key in the account's
     * user data; MAC is the Bluetooth address the tests give their trackers.
     */
    static final String TYPE = "za.co.calvozo.journeyorganizer", EMAIL = "ann@example.com", MAC = "AA:BB:CC:DD:EE:01";

    RestServer server;
    Application app;
    ApiManager api;
    DatabaseManager db;
    AppHost host;
    String golfId;

    /**
     * Both callbacks write value before done, and both fields are volatile, so a reader that sees
     * done as true also sees the stored value; on failure value holds the Throwable itself.
     */
    static class Result implements ApiManager.ResultCallback {
        volatile boolean done;
        volatile Object value;
        @Override public void onSuccess(Object result) { value = result; done = true; }
        @Override public void onFailure(Throwable t) { value = t; done = true; }
    }

    /**
     * Returns whatever the callback stored, either the success result or a Throwable, so a
     * caller's cast fails if the call failed.
     */
    Object await(Result r) {
        host.await(() -> r.done);
        return r.value;
    }

    /** A signed-in user with the vehicle "Golf" (made through the server). */
    @Before
    public void setUp() {
        // Port 0 lets the server choose a free port; the property holding its URL is set before
        // AppHost and ApiManager are created below.
        server = RestServer.start(0);
        System.setProperty("journeyorganizer.api.url", server.url());
        host = new AppHost();
        app = host.app;
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("VERSION", "1.0.76").commit();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        api = new ApiManager(app);
        db = new DatabaseManager(app, "sanji-journey-organizer-prod");
        // The user must exist and be verified on the server before login; the login result's API
        // key and user id then feed the account and the local user row.
        signUp(EMAIL);
        server.verifyUser(EMAIL);
        Result login = new Result();
        api.login(EMAIL, "secret", login);
        UserLoginResult user = (UserLoginResult) await(login);
        AccountManager accounts = AccountManager.get(app);
        Account account = new Account(EMAIL, TYPE);
        accounts.addAccountExplicitly(account, "secret", null);
        // The API key is stored as the "Full access" token and the user id under TYPE +
        // ".ACCOUNT_USER_ID"; setupApiClient runs only after both are in place.
        accounts.setAuthToken(account, "Full access", user.getApiKey());
        accounts.setUserData(account, TYPE + ".ACCOUNT_USER_ID", user.getUserId());
        api.setupApiClient();
        DBUser me = new DBUser();
        me.setUserId(user.getUserId());
        me.setEmail(EMAIL);
        me.setUnitSystem("metric");
        db.saveUser(me);
        DBVehicle golf = new DBVehicle();
        golf.setAlias("Golf");
        golf.setLicensePlateNumber("GP 1");
        golf.setYear(2012);
        golf.setOdometerReading(1000);
        // The vehicle is created through the API, and its id comes from the server's answer, so
        // the fixture holds exactly one vehicle; the list tests count 1 before adding and 2 after.
        Result added = new Result();
        api.addVehicle(golf, added);
        golfId = ((DBVehicle) await(added)).getVehicleId();
    }

    @After
    public void tearDown() {
        // Stopping the server after each test lets the next setUp start a fresh one on a new port.
        server.stop();
    }

    void signUp(String email) {
        Result created = new Result();
        api.createUser(email, "secret", "Ann", "Lee", created);
        await(created);
    }

    /**
     * Searches depth first, the root before its children and the children in index order, and
     * returns the first view of the type or null.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The instanceof check in the loop condition ends the loop at once for leaf views, so the
        // cast to ViewGroup is only reached for groups.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Matches only the whole text of a TextView or subclass; for example "Serial No" does not
     * match a view showing "Serial No: 004711".
     */
    static boolean shows(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Fills the new-vehicle form and answers the odometer confirmation with the second entry. */
    VehicleDetailEditActivity fillForm(String odometer, String again) {
        // Expects the edit screen to already be on top; otherwise the cast throws.
        VehicleDetailEditActivity edit = (VehicleDetailEditActivity) host.top();
        edit.vehicleName.setText("Polo");
        edit.vehicleLicencePlate.setText("CA 123");
        edit.vehicleMake.setText("VW");
        edit.vehicleModel.setText("Polo");
        edit.vehicleYear.setText("2015");
        edit.vehicleOdometer.setText(odometer);
        // Calling the focus listener with hasFocus false acts as leaving the field, which raises
        // the confirmation dialog; the second entry goes into the first EditText found in that
        // dialog.
        edit.vehicleOdometer.getOnFocusChangeListener().onFocusChange(edit.vehicleOdometer, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(again);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        return edit;
    }

    /**
     * Replaces the app's device list with just this device, then broadcasts the state change
     * carrying state 10 and the device's address, and settles so receivers run.
     */
    void trackersInRange(BleDevice device) {
        ((MyApp) app).setDevices(new ArrayList<>(Collections.singletonList(device)));
        app.sendBroadcast(new Intent("sanjilogbook.ACTION_STATE_CHANGED").putExtra("sanjilogbook.EXTRA_STATE", 10)
                .putExtra("sanjilogbook.EXTRA_DATA", new ArrayList<>(Collections.singletonList(device.getAddress()))));
        host.settle();
    }

    static BleDevice device(String mac, int serial) {
        BleDevice device = new BleDevice();
        // The serial is stored through setPriority, which is where the pairing screens read it
        // from in these tests.
        device.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        device.setPriority(serial);
        return device;
    }

    void tapFirstTracker(TrackerPairingActivity pairing) {
        RecyclerView list = pairing.findViewById(R.id.trackers_item_list);
        // A RecyclerView creates view holders only once it is measured and laid out, so without
        // this findViewHolderForAdapterPosition(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }
}
