/*
 * Shows one BLE tracker's serial, firmware version and alias, and lets the user rename, save or
 * remove it. Every repository lookup is keyed by the MAC from the intent. Saving builds or edits a
 * DBTracker, then uploads it at once when the application's current device has that MAC; otherwise
 * it broadcasts a connect request with a 30-second failure runnable. The upload calls the API's
 * add or update. The busy flag and the save/progress menu items guard and show a pending request.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.utils.AppLog;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.ble.BleDevice;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;

/**
 * Manages the BLE Tracker pairing screen.
 */
public class TrackerPairingDetailActivity extends AppCompatActivity {
    /**
     * Set when a save, upload or delete starts; while it is true, onOptionsItemSelected swallows
     * Save and Remove taps.
     */
    boolean busy;
    /**
     * Injected, then replaced by the application's current device in saveTrackerDetails when that
     * device's address matches trackerMac; uploadTracker reads its values.
     */
    @Inject
    BleDevice bleConnection;
    @BindView(R.id.ble_tracker_address)
    TextView bleTrackerAddress;
    @BindView(R.id.ble_tracker_firmware_version)
    TextView bleTrackerFirmwareVersion;
    @BindView(R.id.ble_tracker_name)
    EditText bleTrackerName;
    @BindView(R.id.bluetooth_enable)
    RelativeLayout bluetoothEnableBar;
    @BindView(R.id.bluetooth_enable_btn)
    TextView bluetoothEnableBtn;
    @BindView(R.id.bluetooth_enable_msg)
    TextView bluetoothEnableMsg;
    boolean connectRequested = false;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Created on the thread that builds the activity, so the connect-failure runnable posted in
     * connectTracker runs on that thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Null unless the screen was opened with EDIT_VEHICLE_NAME; when set, saves are also written
     * to the local repository and openVehicleDetail passes it back.
     */
    private String editVehicleName;
    @Inject
    ApiManager trackerApi;
    @Inject
    DatabaseManager trackerRepository;
    /**
     * Key for every repository lookup here; read from the intent in onCreate and carried across
     * recreation by the instance-state methods.
     */
    String trackerMac;
    private boolean trackerExists;
    private int trackerSerial;
    boolean pairingRequested = false;
    boolean saveRequested = false;
    /**
     * Both menu items are captured in onPrepareOptionsMenu and stay null until then, and while
     * either is null the show methods do nothing.
     */
    private MenuItem progressMenuItem;
    private MenuItem saveMenuItem;
    private SharedPreferences preferences;
    /**
     * Record built by the latest save; uploadTracker falls back to it when no repository row
     * exists for the MAC, as when no vehicle name was given.
     */
    private DBTracker pendingTracker;

    /**
     * Returns to the vehicle screen and closes this one, passing the EDIT_VEHICLE_NAME extra this
     * screen received, else the stored tracker's vehicle id, else no result at all.
     */
    final void openVehicleDetail() {

        Intent intent = new Intent(this, VehicleDetailActivity.class);
        // Replaces the vehicle screen (and the scan screen) this pairing was started from, which
        // still shows the tracker as it was before.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (editVehicleName != null) {
            intent.putExtra("EDIT_VEHICLE_NAME", editVehicleName);
            setResult(RESULT_OK, intent);

        } else {
            if (!TextUtils.isEmpty(trackerMac)) {
                DBTracker dbTracker = trackerRepository.getTrackerByMacAddress(trackerMac);
                if (dbTracker != null) {
                    intent.putExtra("EDIT_VEHICLE_NAME", dbTracker.getVehicleId());
                    setResult(RESULT_OK, intent);
                }
            }
        }

        setProgressVisible(false);
        startActivity(intent);
        finish();
    }

    /**
     * Fills the record from the live connection and sends it to the server: a registered tracker
     * is updated, any other is added, each with its matching callback.
     */
    final void uploadTracker() {
        busy = true;

        // A row saved locally wins; otherwise the unsaved pendingTracker from the last save is
        // used.
        DBTracker dbTracker = trackerRepository.getTrackerByMacAddress(trackerMac);
        if (dbTracker == null) {
            dbTracker = pendingTracker;
        }

        if (bleConnection == null) {
            AppLog.log("Tracker null when saving, disconnecting trackers.");
            disconnectTracker();
            return;
        }

        // The connection's getRetries, getTimeout, getMtu and getScore values are stored as the
        // firmware, global parameter, parameter and aiding data versions.
        dbTracker.setModelNumber("1");
        dbTracker.setCurrentFirmwareVersion(bleConnection.getRetries());
        dbTracker.setCurrentGlobalParameterVersion(bleConnection.getTimeout());
        dbTracker.setCurrentParameterVersion(bleConnection.getMtu());
        dbTracker.setCurrentAidingDataVersion(bleConnection.getScore());

        if (dbTracker.getRegistered()) {
            trackerApi.updateTracker(dbTracker, new TrackerPairingUpdateCallback(this));
        } else {
            trackerApi.addTracker(dbTracker, new TrackerPairingAddCallback(this));
        }
    }

    /**
     * OK and Cancel go to separate listener classes that hold this activity; dismissing the dialog
     * keeps the user on this screen.
     */
    private void showSaveConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.save_confirmation_dialog_message);
        builder.setTitle(R.string.save_confirmation_dialog_title);
        builder.setCancelable(true);
        builder.setPositiveButton(android.R.string.ok, new TrackerPairingClickListener(this));
        builder.setNegativeButton(android.R.string.cancel, new TrackerPairingDialogClickListener(this));
        builder.show();
    }

    /**
     * Deletes through the API only when a row exists for the MAC; the Remove menu path checks that
     * first and otherwise just returns to the vehicle screen.
     */
    private void deleteTracker() {
        busy = true;
        DBTracker dbTracker = trackerRepository.getTrackerByMacAddress(trackerMac);
        if (dbTracker != null) {
            trackerApi.deleteTracker(dbTracker, new TrackerPairingDetailCallback(this));
        }
    }

    @Override
    public void onBackPressed() {
        confirmExitIfChanged();
    }

    @OnClick(R.id.bluetooth_enable_btn)
    public void onClickBle(View view) {
        BluetoothAdapter adapter = BluetoothAdapter
                .getDefaultAdapter();
        // enable() only starts turning Bluetooth on; the screen is refreshed right away rather
        // than after the adapter's state broadcast.
        adapter.enable();
        onBluetoothEnabled();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_pairing_detail);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        ButterKnife.bind(this);
        ((MyApp) getApplication()).getAppComponent().inject(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fab.setVisibility(View.INVISIBLE);
        // The extras must be read before loadTrackerDetails, which looks up trackerMac and falls
        // back to trackerSerial.
        Intent intent = getIntent();
        trackerMac = intent.getStringExtra("TrackerPairingDetailActivity.BLE_TRACKER_MAC");
        trackerSerial = intent.getIntExtra("TrackerPairingDetailActivity.BLE_TRACKER_SERIAL", -1);
        editVehicleName = intent.getStringExtra("EDIT_VEHICLE_NAME");
        bleTrackerName.setSingleLine();

        loadTrackerDetails();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tracker_pairing_detail, menu);
        return true;
    }

    @OnEditorAction(R.id.ble_tracker_name)
    public boolean onEditorActionKey(TextView textView, int actionId,
                                     KeyEvent keyEvent) {
        // Handles the keyboard's Save or Done action by checking the name only; it never saves. An
        // empty name gets an error and focus, a valid one moves focus to the root layout, and the
        // keyboard is hidden either way.
        if (actionId == R.id.ime_action_save
                || actionId == EditorInfo.IME_ACTION_DONE) {
            boolean cancel = false;
            View focusView = null;

            // Check for a valid tracker name.
            String trackerName = bleTrackerName.getText().toString();
            if (TextUtils.isEmpty(trackerName)) {
                bleTrackerName.setError(getString(R.string.error_invalid_ble_tracker_name));
                focusView = bleTrackerName;
                cancel = true;
            }

            if (cancel) {
                // There was an error; focus the form field with the error.
                focusView.requestFocus();
            } else {
                // Move the focus off the name field.
                View root = findViewById(R.id.linearlayout);
                root.requestFocus();
            }

            InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(bleTrackerName.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_save) {

            if (busy) {
                return true;
            }

            boolean cancel = false;
            View focusView = null;

            // Check for a valid tracker name.
            String trackerName = bleTrackerName.getText().toString();
            if (TextUtils.isEmpty(trackerName)) {
                bleTrackerName.setError(getString(R.string.error_invalid_ble_tracker_name));
                focusView = bleTrackerName;
                cancel = true;
            }

            if (cancel) {
                // There was an error; focus the form field with the error.
                focusView.requestFocus();
            } else {
                saveTrackerDetails();
            }
            return true;
        } else if (id == R.id.action_remove) {
            if (busy) {
                return true;
            }

            // Progress is shown on both paths; openVehicleDetail switches back to the Save item
            // before leaving.
            setProgressVisible(true);

            DBTracker dbTracker = trackerRepository.getTrackerByMacAddress(trackerMac);
            if(dbTracker != null) {
                deleteTracker();
            }else{
                openVehicleDetail();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must mirror the registrations in onResume: unregistering a receiver that was not
        // registered throws IllegalArgumentException.
        unregisterReceiver(trackerReceiver);
        unregisterReceiver(stateReceiver);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        progressMenuItem = menu.findItem(R.id.menuActionProgress);
        saveMenuItem = menu.findItem(R.id.action_save);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so a saved MAC replaces the one read from the intent; the other
        // extras are read from the intent again.
        trackerMac = savedInstanceState.getString("TrackerPairingDetailActivity.selectedTrackerMAC");
    }

    /**
     * Registered in onResume for both the tracker-connected and state-changed actions.
     */
    private final BroadcastReceiver trackerReceiver = new TrackerPairingStateReceiver(this);

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter ifilter = new IntentFilter("sanjilogbook.ACTION_TRACKER_CONNECTED");
        registerReceiver(trackerReceiver, ifilter);

        IntentFilter changedFilter = new IntentFilter("sanjilogbook.ACTION_STATE_CHANGED");
        registerReceiver(trackerReceiver, changedFilter);

        IntentFilter stateFilter = new IntentFilter(
                BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(stateReceiver, stateFilter);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("TrackerPairingDetailActivity.selectedTrackerMAC", trackerMac);
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    final void disconnectTracker() {
        sendBroadcast(new Intent("sanjilogbook.ACTION_DISCONNECT"));
    }

    private void loadTrackerDetails() {

        DBTracker dbTracker = trackerRepository.getTrackerByMacAddress(trackerMac);
        if (dbTracker != null) {
            bleTrackerName.setText(dbTracker.getAlias());
            // Pads the serial to six digits with leading zeros: 1234 becomes "  1234" from %6s and
            // then "001234"; serials of seven or more digits are shown unchanged.
            String formatQuantity = String.format("%6s", String.valueOf(dbTracker.getSerialNumber()));
            formatQuantity = formatQuantity.replace(' ', '0');
            bleTrackerAddress.setText(getString(R.string.serial_no) + formatQuantity);
            bleTrackerFirmwareVersion.setText("Firmware Version: " + dbTracker.getCurrentFirmwareVersion());

        }else{
            // No stored tracker: the scanned serial is shown if one was passed, and the firmware
            // line is hidden because no version is known yet.
            if(trackerSerial >= 0){
                String formatQuantity = String.format("%6s", String.valueOf(trackerSerial));
                formatQuantity = formatQuantity.replace(' ', '0');
                bleTrackerAddress.setText(getString(R.string.serial_no) + formatQuantity);
                bleTrackerFirmwareVersion.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the record to save, writes it locally when a vehicle name was given, then uploads it,
     * connecting first if needed.
     */
    final void saveTrackerDetails() {
        busy = true;
        DBTracker dbTracker = trackerRepository.getTrackerByMacAddress(trackerMac);
        DBTracker newDbTracker = new DBTracker();

        // An existing row is edited in place and the new DBTracker is dropped; a new tracker gets
        // model "1", zero versions, unregistered status, the MAC, serial and vehicle name.
        if (dbTracker != null) {
            trackerExists = true;
            newDbTracker = dbTracker;
        } else {
            trackerExists = false;

        }


        if(!trackerExists){
                newDbTracker.setModelNumber("1");
                newDbTracker.setCurrentFirmwareVersion(0);
                newDbTracker.setCurrentGlobalParameterVersion(0);
                newDbTracker.setCurrentParameterVersion(0);
                newDbTracker.setCurrentAidingDataVersion(0);
                newDbTracker.setRegistered(false);
                newDbTracker.setMacAddress(trackerMac);
                newDbTracker.setSerialNumber(trackerSerial);
                newDbTracker.setVehicleId(editVehicleName);
        }

            if (bleTrackerName.getText() != null) {
                newDbTracker.setAlias(bleTrackerName.getText().toString());
            }

        // Without a vehicle name nothing is written here, and the record lives only in
        // pendingTracker until the upload.
        if(editVehicleName != null){
            trackerRepository.saveTracker(DateTime.now(), newDbTracker, false);
        }

        pendingTracker = newDbTracker;
        saveRequested = true;
        setProgressVisible(true);
        BleDevice useableTracker = null;
        if (((MyApp) getApplicationContext()).getDevice() != null) {
            useableTracker = ((MyApp) getApplicationContext()).getDevice();
        }
        // The application's current device is reused only when its address equals this MAC; then
        // the upload starts at once.
        if (useableTracker != null && useableTracker.getAddress().equals(trackerMac)) {
            // sync with this one
            bleConnection = useableTracker;
            uploadTracker();
        } else {
            // Otherwise a connect request is broadcast, with save set for the 30-second failure
            // runnable.
            connectTracker(true);
        }
    }

    final void setProgressVisible(boolean visible) {
        if (visible) {
            showProgressMenuItem();
        } else {
            showSaveMenuItem();
        }
    }

    private void confirmExitIfChanged() {
        // For a stored tracker, an alias differing from the field opens the save dialog; for a new
        // one, a name of two or more characters does, so "A" leaves at once and "AB" asks.
        DBTracker trackerData = trackerRepository.getTrackerByMacAddress(trackerMac);
        if (trackerData != null) {
            boolean different = false;

            if (!trackerData.getAlias().equals(this.bleTrackerName.getText().toString())) {
                different = true;
            }
            if (different) {
                showSaveConfirmationDialog();
            } else {
                super.onBackPressed();
            }
        } else if (bleTrackerName.getText().length() > 1) {
            showSaveConfirmationDialog();
        } else {
            super.onBackPressed();
        }
    }

    public void showSaveMenuItem() {
        if (progressMenuItem != null && saveMenuItem != null) {
            saveMenuItem.setVisible(true);
            progressMenuItem.setVisible(false);
        }
    }

    public void refreshOnUiThread() {
        // Posts the Bluetooth-disabled view update to the UI thread so it can be requested from
        // any thread.
        this.runOnUiThread(new ShowBluetoothDisabledRunnable(this));
    }

    private final BroadcastReceiver stateReceiver = new PairingBluetoothStateReceiver(this);

    /** Leaves without saving (Cancel on the save dialog). */
    final void leaveWithoutSaving() {
        // Calls the superclass directly; this class's onBackPressed would run the change check and
        // show the dialog again.
        super.onBackPressed();
    }

    public void showProgressMenuItem() {
        if (progressMenuItem != null && saveMenuItem != null) {
            saveMenuItem.setVisible(false);
            progressMenuItem.setVisible(true);
        }
    }

    /**
     * Connect to the BLE tracker.
     */
    void connectTracker(boolean save) {
        // Broadcasts a connect request for trackerMac and schedules ConnectFailureRunnable, with
        // the save flag, 30 seconds later; nothing in this method cancels it.
        AppLog.log("Connecting to Tracker");
        Intent intent = new Intent("sanjilogbook.ACTION_CONNECT");
        intent.putExtra("TRACKER_MAC", trackerMac);
        sendBroadcast(intent);
        handler.postDelayed(new ConnectFailureRunnable(this, save), TimeUnit.SECONDS.toMillis(30));
    }

    public void onBluetoothEnabled() {
        this.runOnUiThread(new PairingDetailEnableBluetoothRunnable(this));
    }
}
