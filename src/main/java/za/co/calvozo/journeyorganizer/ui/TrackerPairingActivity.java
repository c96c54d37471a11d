/*
 * Scanning works through broadcasts: startScan shows the sweep animation and sends
 * sanjilogbook.ACTION_SCAN. TrackerStateReceiver and PairingBluetoothStateReceiver, registered in
 * onResume and removed in onPause, report scan state and adapter changes. A tap sets
 * pairingInProgress, shows the menu progress item and starts an availability check whose callback
 * keeps the MAC address and serial. The reassign and release dialogs, registerTracker and
 * releaseTracker pass that same pair to further listeners, and editVehicleName is written as the
 * vehicle id into each tracker sent to the server.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import app.journey.list.PairingListAdapter;
import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.ble.BleDevice;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;

/**
 * Tracker scan screen: asks the tracker connection service to scan, lists the trackers it finds
 * (TrackerStateReceiver), and on a tap asks the server whether the tracker can be used before the
 * pairing detail screen opens. Started for a result by VehicleDetailActivity with the vehicle id
 * in "EDIT_VEHICLE_NAME".
 */
public class TrackerPairingActivity extends AppCompatActivity
        implements PairingListAdapter.OnItemClickListener {

    /**
     * Only a permission result with this request code leads to a scan or to the limited-permission
     * dialog.
     */
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;

    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.no_discovered_trackers)
    ImageView noConnection;
    @BindView(R.id.scan_anim_gradient_left)
    RelativeLayout scanGradientLeft;
    @BindView(R.id.scan_anim_gradient_right)
    RelativeLayout scanGradientRight;
    @BindView(R.id.scanning_gradient_container)
    RelativeLayout scanningGradientContainer;
    @BindView(R.id.scanning_label_textview)
    TextView scanningLabelTextView;
    /**
     * Bar hidden in onResume and by PairingBluetoothStateReceiver once the adapter is on;
     * TrackerBluetoothDisabledTask handles the off case.
     */
    @BindView(R.id.bluetooth_enable)
    RelativeLayout bluetoothEnableBar;
    @BindView(R.id.bluetooth_enable_msg)
    TextView bluetoothEnableMsg;
    @BindView(R.id.bluetooth_enable_btn)
    TextView bluetoothEnableBtn;

    /**
     * Injected through the app component in onCreate, after the views are bound; null before that.
     */
    ApiManager apiService;
    DatabaseManager trackerRepository;

    /**
     * Set while a tapped tracker is being checked, registered or released, so a second tap waits.
     */
    boolean pairingInProgress;
    /** The vehicle the tracker is paired to. */
    String editVehicleName;
    /** The devices last reported by the connection service. */
    List<BleDevice> trackers = new ArrayList<>();
    /**
     * Created empty in onCreate; its item count decides whether the no-trackers image shows.
     */
    PairingListAdapter trackerAdapter;

    /**
     * Set only in onPrepareOptionsMenu, so it stays null until the menu has been prepared.
     */
    private MenuItem progressMenuItem;

    /**
     * Both receivers are made once with the activity and reused for every onResume/onPause
     * registration pair.
     */
    private final BroadcastReceiver stateReceiver = new TrackerStateReceiver(this);
    /**
     * Built with the scan-screen constructor, so the receiver acts on this activity rather than on
     * a detail screen.
     */
    private final BroadcastReceiver bluetoothReceiver = new PairingBluetoothStateReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_pairing);
        // bind must follow setContentView, or the @BindView ids are not found in the inflated
        // layout.
        ButterKnife.bind(this);
        ((MyApp) getApplication()).getAppComponent().inject(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Null if the caller passed no extra; that null is then stored as the vehicle id of any
        // tracker sent.
        editVehicleName = getIntent().getStringExtra("EDIT_VEHICLE_NAME");

        trackerAdapter = new PairingListAdapter(this, new ArrayList<BleDevice>());
        trackerAdapter.setItemClickListener(this);
        ((RecyclerView) findViewById(R.id.trackers_item_list)).setAdapter(trackerAdapter);
        // Runs with an empty list, so the no-trackers image shows; the fab shows unless the scan
        // container is already visible.
        updateEmptyState();

        // Scanning needs the location permission from API 23; the dialog asks for it when closed.
        if (!hasLocationPermission()) {
            // Shown only when the permission is missing; however the dialog is closed,
            // TrackerPairingDismissListener takes over.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.tracker_pairing_activity_dialogue_title)
                    .setMessage(R.string.tracker_pairing_activity_dialogue_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(new TrackerPairingDismissListener(this))
                    .show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration here and removal in onPause mean scan results and adapter changes reach the
        // screen only while it is resumed.
        registerReceiver(stateReceiver, new IntentFilter("sanjilogbook.ACTION_STATE_CHANGED"));
        registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no adapter at all is treated like one with Bluetooth switched off.
        if (adapter == null || !adapter.isEnabled()) {
            runOnUiThread(new TrackerBluetoothDisabledTask(this));
        } else {
            bluetoothEnableBar.setVisibility(View.GONE);
        }
        // Each return to the screen scans again, but only when the permission is held.
        if (hasLocationPermission()) {
            startScan();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must mirror onResume: unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        unregisterReceiver(stateReceiver);
        unregisterReceiver(bluetoothReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tracker_pairing, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        progressMenuItem = menu.findItem(R.id.menuActionProgress);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves as back, returning to the caller.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_COARSE_LOCATION) {
            // An empty grantResults array, as when the request is interrupted, counts as a
            // refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                // Without the permission no scan finds anything: say so.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.tracker_pairing_activity_permission_limited_title)
                        .setMessage(R.string.tracker_pairing_activity_permission_limited_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .setOnDismissListener(new TrackerPairingEmptyDismissListener(this))
                        .show();
            }
        }
    }

    /** The fab scans again; it hides itself until the scan has ended. */
    @OnClick(R.id.fab)
    public void onClickFab(View view) {
        Animation hide = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        hide.setAnimationListener(new TrackerFabHideListener(this));
        // The fade-out runs while the new scan starts; TrackerFabHideListener handles its end.
        fab.startAnimation(hide);
        startScan();
    }

    @OnClick(R.id.bluetooth_enable_btn)
    public void onClickBle(View view) {
        // A click arrives on the main thread, so runOnUiThread runs EnableBluetoothRunnable at
        // once.
        runOnUiThread(new EnableBluetoothRunnable(this));
    }

    /**
     * A tapped tracker is first checked with the server (TrackerPairingLookupCallback).
     */
    @Override
    public void onItemClick(View view, String macAddress, int serial) {
        // A tap while another tracker is being handled returns without action; the flag is set
        // before the request, so a quick double tap sends one check.
        if (pairingInProgress) {
            return;
        }
        pairingInProgress = true;
        setProgressVisible(true);
        // The MAC address and serial travel with the callback, so later dialogs and the register
        // or release calls act on the same tracker.
        apiService.checkTrackerAvailability(serial, new TrackerPairingLookupCallback(this, macAddress, serial));
    }

    final void startScan() {
        // The sweep starts before the broadcast, so scanning shows even before the service
        // answers; showProgress(false) ends it.
        showProgress(true);
        sendBroadcast(new Intent("sanjilogbook.ACTION_SCAN"));
    }

    /**
     * true shows the scanning sweep; false lets the current sweep run out, after which
     * TrackerScanEndListener hides it and updates the empty state.
     */
    final void showProgress(boolean show) {
        if (show) {
            scanningGradientContainer.setVisibility(View.VISIBLE);
            if (noConnection != null) {
                noConnection.setVisibility(View.GONE);
            }
            // Only the left sweep gets a listener; the right one runs alongside without one.
            Animation sweep = AnimationUtils.loadAnimation(this, R.anim.scan_translate_left);
            sweep.setAnimationListener(new TrackerScanAnimationListener(this));
            scanGradientLeft.startAnimation(sweep);
            scanGradientRight.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scan_translate_right));
        } else {
            // getAnimation is null when no animation was ever started on the view.
            Animation sweep = scanGradientLeft.getAnimation();
            if (sweep != null && !sweep.hasEnded()) {
                // A sweep still running plays out; swapping its listener makes
                // TrackerScanEndListener run when it finishes.
                sweep.setAnimationListener(new TrackerScanEndListener(this));
            } else {
                // With no sweep or a finished one, the end handling runs immediately, possibly
                // with a null animation.
                new TrackerScanEndListener(this).onAnimationEnd(sweep);
            }
        }
    }

    /**
     * Shows the "no trackers" image for an empty list, and the fab once no scan is shown.
     */
    final void updateEmptyState() {
        if (noConnection != null) {
            // For example, a count of 0 shows the image, and a count of 1 hides it.
            noConnection.setVisibility(trackerAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
        // While the scan container is visible the fab is left as it is, so it cannot reappear
        // mid-scan.
        if (scanningGradientContainer.getVisibility() != View.VISIBLE) {
            fab.setVisibility(View.VISIBLE);
        }
    }

    final void setProgressVisible(boolean visible) {
        // Calls made before the menu is prepared have no effect.
        if (progressMenuItem != null) {
            progressMenuItem.setVisible(visible);
        }
    }

    /**
     * The tracker belongs to another of the user's vehicles: offer to move it to this one.
     */
    final void showReassignDialog(String macAddress, int serial) {
        // Not cancelable, so the dialog ends only through one of its two button listeners; the OK
        // listener carries the MAC address and serial.
        new AlertDialog.Builder(this)
                .setTitle(R.string.tracker_pairing_reassign_title)
                .setMessage(R.string.tracker_pairing_reassign_message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok,
                        new TrackerPairingDialogConfirmListener(this, macAddress, serial))
                .setNegativeButton(android.R.string.cancel, new TrackerPairingDialogCancelListener(this))
                .show();
    }

    /**
     * The server refused the tracker (registered elsewhere): offer to release it to this user.
     */
    final void showReleaseDialog(String macAddress, int serial) {
        // Also not cancelable; only the release button's listener receives the MAC address and
        // serial.
        new AlertDialog.Builder(this)
                .setTitle(R.string.tracker_pairing_release_title)
                .setMessage(R.string.tracker_pairing_release_message)
                .setCancelable(false)
                .setPositiveButton(R.string.tracker_pairing_release_action,
                        new TrackerPairingRetryListener(this, macAddress, serial))
                .setNegativeButton(android.R.string.cancel, new TrackerPairingCancelListener(this))
                .show();
    }

    /**
     * Moves the stored tracker to this vehicle on the server, then opens the pairing detail
     * (TrackerPairingConnectCallback).
     */
    final void registerTracker(String macAddress, int serial) {
        // Precondition: a tracker with this MAC address is already stored locally; only its
        // vehicle id changes before the update is sent.
        DBTracker tracker = trackerRepository.getTrackerByMacAddress(macAddress);
        tracker.setVehicleId(editVehicleName);
        apiService.updateTracker(tracker, new TrackerPairingConnectCallback(this, macAddress, serial));
    }

    /**
     * Registers the tracker to this user; the server answers "400" when it can't be released.
     */
    final void releaseTracker(String macAddress, int serial) {
        // A new record, not the stored one: model "1", all version counters 0 and registered
        // false, with this MAC address, serial and vehicle.
        DBTracker tracker = new DBTracker();
        tracker.setModelNumber("1");
        tracker.setCurrentFirmwareVersion(0);
        tracker.setCurrentGlobalParameterVersion(0);
        tracker.setCurrentParameterVersion(0);
        tracker.setCurrentAidingDataVersion(0);
        tracker.setRegistered(false);
        tracker.setMacAddress(macAddress);
        tracker.setSerialNumber(serial);
        tracker.setVehicleId(editVehicleName);
        // TrackerReleaseCallback is given only the activity, not the MAC address or serial.
        apiService.addTracker(tracker, new TrackerReleaseCallback(this));
    }

    final void sendDisconnectBroadcast() {
        // Like ACTION_SCAN, this broadcast carries no extras.
        sendBroadcast(new Intent("sanjilogbook.ACTION_DISCONNECT"));
    }

    private boolean hasLocationPermission() {
        // Below API 23 permissions are granted at install, so the check passes without asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
