package za.co.calvozo.journeyorganizer.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.utils.AppLog;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.ble.BleDevice;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;

/**
 * Shows one vehicle, its paired tracker and the Bluetooth connection state, keyed by vehicleId.
 */
public class VehicleDetailActivity extends AppCompatActivity {

    /**
     * Matched only in onRequestPermissionsResult; the activity request codes below are matched in
     * onActivityResult.
     */
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
    /** The same permission asked for from the edit button, which then opens the tracker detail. */
    static final int PERMISSION_REQUEST_TRACKER_DETAIL = 2;
    public static final int VEHICLE_EDIT_REQUEST = 1;
    public static final int TRACKER_REQUEST = 2;
    /**
     * Key carrying the vehicle ID in every intent extra, result and saved-state bundle here.
     */
    private static final String EDIT_VEHICLE_NAME = "EDIT_VEHICLE_NAME";
    /**
     * True from onPause until the next onResume.
     */
    boolean paused;
    @BindView(R.id.vehicle_name)
    TextView vehicleName;
    @BindView(R.id.vehicle_model)
    TextView vehicleModel;
    @BindView(R.id.vehicle_make)
    TextView vehicleMake;
    @BindView(R.id.vehicle_year)
    TextView vehicleYear;
    @BindView(R.id.vehicle_licence_plate)
    TextView vehicleLicencePlate;
    @BindView(R.id.vehicle_purchase_price)
    TextView vehiclePurchasePrice;
    @BindView(R.id.vehicle_purchase_date)
    TextView vehiclePurchaseDate;
    @BindView(R.id.vehicle_odometer)
    TextView vehicleOdometer;
    @BindView(R.id.vehicle_odometer_date)
    TextView vehicleOdometerDate;
    @BindView(R.id.vehicle_paired_tracker_name)
    TextView vehiclePairedTrackerName;
    @BindView(R.id.vehicle_paired_tracker_serial)
    TextView vehiclePairedTrackerSerial;
    @BindView(R.id.vehicle_paired_tracker_date)
    TextView vehiclePairedTrackerDate;
    @BindView(R.id.vehicle_paired_firmware)
    TextView vehiclePairedTrackerFirmware;
    @BindView(R.id.vehicle_paired_tracker_firmware_update)
    TextView vehiclePairedTrackerFirmwareUpdate;
    @BindView(R.id.vehicle_paired_tracker_assist_update)
    TextView getVehiclePairedTrackerAssistUpdate;
    @BindView(R.id.vehicle_paired_tracker_api_upload)
    TextView getVehiclePairedTrackerApiUpload;
    @BindView(R.id.vehicle_paired_tracker_ble_upload)
    TextView vehiclePairedTrackerBleUpload;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.bluetooth_icon)
    ImageView bluetoothIcon;
    @BindView(R.id.pairing_button)
    Button pairingButton;
    @BindView(R.id.editing_button)
    Button editingButton;
    @BindView(R.id.manual_sync_button)
    Button manualSyncButton;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    DatabaseManager vehicleDatabase;
    String vehicleId;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, the main thread for
     * an activity, so posted work runs on the UI thread.
     */
    Handler handler = new Handler();
    org.joda.time.DateTime clock = org.joda.time.DateTime.now();
    // The icon representing the Bluetooth connection
    private AnimatedVectorDrawable bluetoothAnimation;
    // Tracker Serial Number - for database lookup
    private int trackerSerialNumber;
    // Tracker Firmware Version - for use upon update
    private int trackerFirmwareVersion;
    /**
     * One receiver instance serves all three tracker actions registered in onResume.
     */
    private final BroadcastReceiver trackerReceiver = new VehicleDetailTrackerReceiver(this);



    private void tintBluetoothIconUncategorized() {
        bluetoothIcon.setVisibility(View.VISIBLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The theme-aware getColor overload exists only from API 23; older devices use the
            // single-argument form.
            bluetoothIcon.setColorFilter(getResources().getColor(R.color.trip_uncategorized, getTheme()),
                    PorterDuff.Mode.SRC_IN);
        } else {
            bluetoothIcon.setColorFilter(getResources().getColor(R.color.trip_uncategorized),
                    PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * The tracker MAC extra is added only when the vehicle has a tracker serial number. The
     * vehicle ID is always sent.
     */
    private void openTrackerDetail() {
        final Context context = toolbar.getContext();
        final Class<TrackerPairingDetailActivity> goToDetailScreen = TrackerPairingDetailActivity.class;
        Intent intent = new Intent(context, goToDetailScreen);
        DBVehicle vehicle = vehicleDatabase.getVehicleById(vehicleId);
        if (vehicle == null) {
            // do nothing
        } else if (vehicle.getTrackerSerialNumber() == null) {
            // do nothing
        } else {
            // Get the serial number of the tracker attached to the car
            Integer serial = vehicle.getTrackerSerialNumber();
            // use the serial number to get the tracker from the db
            if (serial != null) {
                // Send the MAC Address to the next activity
                DBTracker tracker = vehicleDatabase.getTrackerBySerialNumber(serial);
                String macAddress = tracker.getMacAddress();
                intent.putExtra("TrackerPairingDetailActivity.BLE_TRACKER_MAC", macAddress);
            }
        }
        intent.putExtra(EDIT_VEHICLE_NAME, vehicleId);
        startActivityForResult(intent, TRACKER_REQUEST);
    }

    private void openTrackerPairing() {
        Context context = getApplicationContext();
        Intent intent = new Intent(context, TrackerPairingActivity.class);
        intent.putExtra(EDIT_VEHICLE_NAME, vehicleId);
        startActivityForResult(intent, TRACKER_REQUEST);
    }

    /**
     * Handles the return from the vehicle edit activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only edit results are handled. A TRACKER_REQUEST result from the pairing or detail
        // screen refreshes nothing, and the vehicle ID is re-read from the result under the same
        // key.
        if (requestCode == VEHICLE_EDIT_REQUEST && resultCode == Activity.RESULT_OK) {
            // Rebind the vehicle ID
            vehicleId = data.getStringExtra(EDIT_VEHICLE_NAME);
            // repopulate vehicle details
            bindVehicleDetails();
            // set the tint back to the accent colour
            tintBluetoothIconAccent();
        }
    }

    /**
     * Opens the edit vehicle detail activity when the edit action is selected
     *
     * @param menuItem The selected menu item
     * @return true if the edit action was handled
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_edit) {
            Intent editIntent = new Intent(this, VehicleDetailEditActivity.class);
            editIntent.putExtra(EDIT_VEHICLE_NAME, vehicleId);
            startActivityForResult(editIntent, VEHICLE_EDIT_REQUEST);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Broadcasts a refresh request; this screen itself changes nothing here.
     */
    @OnClick(R.id.manual_sync_button)
    public void onClickManualSyncButton(){
        // Instruct the Blt Service to upload now
        Intent intent = new Intent("za.co.calvozo.journeyorganizer.INTENT_REFRESH_BLE");
        sendBroadcast(intent);
    }

    /**
     * On API 23 and up, without coarse location a dialog is shown and the detail screen is not
     * opened from here.
     */
    @OnClick(R.id.editing_button)
    public void onClickEdit(View clicked) {
        // Runtime permissions exist only from API 23. Below that, the manifest grant at install
        // time is enough.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder tuilder =
                        new AlertDialog.Builder(this);
                tuilder.setTitle(R.string.tracker_pairing_activity_dialogue_title);
                tuilder.setMessage(R.string.tracker_pairing_activity_dialogue_message);
                tuilder.setPositiveButton(android.R.string.ok, null);
                tuilder.setOnDismissListener(new VehicleDetailPermissionRequestListener(this));
                tuilder.show();
            } else {
                openTrackerDetail();
            }
        } else {
            openTrackerDetail();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. The layout must be inflated before ButterKnife looks up views in it, and
        // injection must finish before bindVehicleDetails uses vehicleDatabase.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_detail);
        ButterKnife.bind(this);
        ((MyApp) getApplicationContext()).getAppComponent().inject(this);
        // Set up the Toolbar for this screen:
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Saved state takes priority over the launching intent so the ID survives recreation.
        // onSaveInstanceState skips a null ID, so a restored ID can still be null, and then
        // nothing is bound.
        if (savedInstanceState != null) {
            vehicleId = savedInstanceState.getString(EDIT_VEHICLE_NAME);
        } else {
            Intent intent = getIntent();
            vehicleId = intent.getStringExtra(EDIT_VEHICLE_NAME);
        }
        // Binding happens once per creation; onResume does not rebind.
        bindVehicleDetails();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu, adds to the Actionbar
        getMenuInflater().inflate(R.menu.menu_vehicle_detail, menu);
        return true;
    }

    /**
     * Each onPause must follow an onResume that registered trackerReceiver, because
     * unregisterReceiver on an unregistered receiver throws IllegalArgumentException.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        unregisterReceiver(trackerReceiver);
    }


    /**
     * Called with the result of a permission request.
     * @param requestCode PERMISSION_REQUEST_COARSE_LOCATION for the ACCESS_COARSE_LOCATION request
     * @param permissions The list of permissions requested
     * @param grantResults The permissions status.
     *                     The length of this array will match that of permissions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_COARSE_LOCATION:
            case PERMISSION_REQUEST_TRACKER_DETAIL: {
                // An empty grantResults means the request was cancelled and is treated as a
                // denial. A grant opens the screen of the button that led to the request.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppLog.log("coarse location permission granted");
                    if (requestCode == PERMISSION_REQUEST_TRACKER_DETAIL) {
                        openTrackerDetail();
                    } else {
                        openTrackerPairing();
                    }
                } else {
                    // Without the permission scanning isn't possible, inform the user
                    AlertDialog.Builder rtuilder =
                            new AlertDialog.Builder(this);
                    rtuilder.setTitle(R.string.tracker_pairing_activity_permission_limited_title);
                    rtuilder.setMessage(R.string.tracker_pairing_activity_permission_limited_message);
                    rtuilder.setPositiveButton(android.R.string.ok, null);
                    rtuilder.setOnDismissListener(new VehicleDetailDismissListener(this));
                    rtuilder.show();
                }
            }
        }
    }

    /**
     * This runs after onCreate has already bound the details, so an ID set here is shown only on
     * the next bind.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        AppLog.log("restore state");
        super.onRestoreInstanceState(savedInstanceState);
        // getString returns null when the key is absent.
        vehicleId = savedInstanceState.getString(EDIT_VEHICLE_NAME);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Each resume posts one poll that runs 5000 ms later on the main thread. onPause removes
        // nothing from the handler, so a poll may run while paused is true.
        handler.postDelayed(new VehicleDetailLocationPoller(this), 5000);

        // Filter to be notified of when the tracker is in range
        IntentFilter serviceFilter = new IntentFilter("ACTION_TRACKER_UPDATE");
        // Registering the same receiver again with a new filter adds that filter to the existing
        // registration, so one unregisterReceiver in onPause removes all three actions.
        registerReceiver(trackerReceiver, serviceFilter);

        // Filter to be notified when the stored trackers change
        IntentFilter stateFilter = new IntentFilter("sanjilogbook.ACTION_TRACKERS_CHANGED");
        registerReceiver(trackerReceiver, stateFilter);

        // Filter to be notified when the exact tracker is connected
        IntentFilter connectedFilter = new IntentFilter("sanjilogbook.ACTION_TRACKER_CONNECTED");
        registerReceiver(trackerReceiver, connectedFilter);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppLog.log("save state");
        // A null ID is not written; reading back an absent key gives null anyway.
        if (vehicleId != null) {
            outState.putString(EDIT_VEHICLE_NAME, vehicleId);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * The accent tint marks a connected tracker whose vehicle exists.
     */
    final void tintBluetoothIconAccent() {
        bluetoothIcon.setVisibility(View.VISIBLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            bluetoothIcon.setColorFilter(getResources().getColor(R.color.accent, getTheme()),
                    PorterDuff.Mode.SRC_IN);
        } else {
            bluetoothIcon.setColorFilter(getResources().getColor(R.color.accent),
                    PorterDuff.Mode.SRC_IN);
        }
    }

    @OnClick(R.id.pairing_button)
    public void onClickPair(View clicked) {
        requestPairing();
    }

    /**
     * Uses the same permission gate as onClickEdit, but a granted permission leads to pairing.
     */
    private void requestPairing() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(this);
                builder.setTitle(R.string.tracker_pairing_activity_dialogue_title);
                builder.setMessage(R.string.tracker_pairing_activity_dialogue_message);
                builder.setPositiveButton(android.R.string.ok, null);
                builder.setOnDismissListener(new LocationPermissionOnDismiss(this));
                builder.show();
            } else {
                openTrackerPairing();
            }
        } else {
            openTrackerPairing();
        }
    }

    /**
     * Bind a vehicle from the database to the components on screen
     */
    private void bindVehicleDetails() {
        // With no ID, nothing is bound and the views keep their layout defaults.
        if (vehicleId != null) {
            // use the vehicle id to get the vehicle from the database
            DBVehicle vehicle = vehicleDatabase.getVehicleById(vehicleId);
            if (vehicle != null) {
                // A null field leaves the view untouched, keeping any earlier text after a rebind.
                // Only the purchase price falls back to a placeholder.
                if (vehicle.getAlias() != null) {
                    vehicleName.setText(vehicle.getAlias());
                }
                if (vehicle.getLicensePlateNumber() != null) {
                    vehicleLicencePlate.setText(vehicle.getLicensePlateNumber());
                }
                if (vehicle.getMake() != null) {
                    vehicleMake.setText(vehicle.getMake());
                }
                if (vehicle.getModel() != null) {
                    vehicleModel.setText(vehicle.getModel());
                }
                if (vehicle.getYear() != null) {
                    vehicleYear.setText(vehicle.getYear().toString());
                }
                if (vehicle.getPurchasePrice() != null) {
                    vehiclePurchasePrice.setText(vehicle.getPurchasePrice().toString());
                } else {
                    vehiclePurchasePrice.setText(R.string.unknown_purchase_price);
                }
                // Format dates for display in the default locale
                SimpleDateFormat sdf = new SimpleDateFormat("d MMMM yyyy",
                        Locale.getDefault());
                if (vehicle.getPurchaseDate() != null) {
                    String dateForScreen = sdf.format(vehicle.getPurchaseDate());
                    vehiclePurchaseDate.setText(String.format("(%s)", dateForScreen));
                }
                if (vehicle.getOdometerReading() != null) {
                    vehicleOdometer.setText(vehicle.getOdometerReading().toString());
                }
                if (vehicle.getOdometerReadingDate() != null) {
                    String dateTimeForScreen = sdf.format(vehicle.getOdometerReadingDate());
                    vehicleOdometerDate.setText(String.format("(%s)", dateTimeForScreen));
                }

                // Get any paired tracker details
                if (vehicle.getTrackerSerialNumber() != null) {
                    // Get the associated tracker from the database
                    DBTracker tracker = vehicleDatabase.getTrackerBySerialNumber(
                            vehicle.getTrackerSerialNumber());
                    if (tracker != null) {
                        vehiclePairedTrackerName.setText(tracker.getAlias());
                        // Format the serial number for on screen
                        trackerSerialNumber = tracker.getSerialNumber();
                        // A serial of zero or less shows no serial line. Shorter serials are
                        // padded to six digits, so 1234 becomes "001234"; 1234567 is left as is.
                        if (trackerSerialNumber > 0) {
                            // Format the serial number to be more human readable
                            String trackerSerial = String.format("%6s",
                                    String.valueOf(trackerSerialNumber));
                            // pad with leading zeros instead of spaces
                            String displayedSerial = trackerSerial.replace(' ', '0');
                            vehiclePairedTrackerSerial.setText(
                                    getApplicationContext().getString(R.string.serial_no) + displayedSerial
                            );
                        }
                        // Get the Firmware Version
                        trackerFirmwareVersion = tracker.getCurrentFirmwareVersion();
                        // A firmware version of zero or less leaves the firmware text untouched.
                        if (trackerFirmwareVersion > 0) {
                            vehiclePairedTrackerFirmware.setText(String.format(
                                    getString(R.string.firmware_no), trackerFirmwareVersion));
                        }
                        // Format the latest date for screen
                        updateTrackerStatus();
                        // Hide the pairing button
                        pairingButton.setVisibility(View.GONE);
                        // Show the Manual Sync button
                        manualSyncButton.setVisibility(View.VISIBLE);
                        // Show Edit button
                        editingButton.setVisibility(View.VISIBLE);
                        //
                        // update api upload with a count of records
                        //
                        int telementryCount = vehicleDatabase.getAllTelemetryData().size();
                        getVehiclePairedTrackerApiUpload.setText(
                                String.format(
                                        getString(R.string.tracker_activity_api_upload),
                                        telementryCount));
                        // The firmware, BLE upload and assist update lines show "-" as a
                        // placeholder.
                        vehiclePairedTrackerFirmwareUpdate.setText(String.format(
                                getString(R.string.tracker_activity_firmware_update),"-"));
                        vehiclePairedTrackerBleUpload.setText(
                                String.format(
                                        getString(R.string.tracker_activity_ble_upload),
                                        "-"));
                        getVehiclePairedTrackerAssistUpdate.setText(String.format(
                                getString(R.string.tracker_activity_assist_update),"-")
                        );
                    } else {
                        // This is problem - VehicleId has a tracker serial number, but it
                        // doesn't match any trackers in the collection.
                        //NOTE: there is nowhere to go from here, need a final state
                        manualSyncButton.setVisibility(View.GONE);
                        vehiclePairedTrackerName.setText(R.string.vehicle_repair_tracker);
                        vehiclePairedTrackerSerial.setVisibility(View.GONE);
                        vehiclePairedTrackerDate.setVisibility(View.GONE);
                        vehiclePairedTrackerFirmware.setVisibility(View.GONE);
                        vehiclePairedTrackerFirmwareUpdate.setVisibility(View.GONE);
                        getVehiclePairedTrackerAssistUpdate.setVisibility(View.GONE);
                        getVehiclePairedTrackerApiUpload.setVisibility(View.GONE);
                    }
                } else {
                    // Unlike the missing-tracker branch, this also hides the Bluetooth icon.
                    manualSyncButton.setVisibility(View.GONE);
                    // no tracker, default message
                    vehiclePairedTrackerName.setText(R.string.vehicle_no_tracker_assigned);
                    // hide text views
                    vehiclePairedTrackerSerial.setVisibility(View.GONE);
                    vehiclePairedTrackerDate.setVisibility(View.GONE);
                    vehiclePairedTrackerFirmware.setVisibility(View.GONE);
                    vehiclePairedTrackerFirmwareUpdate.setVisibility(View.GONE);
                    getVehiclePairedTrackerAssistUpdate.setVisibility(View.GONE);
                    getVehiclePairedTrackerApiUpload.setVisibility(View.GONE);
                    bluetoothIcon.setVisibility(View.GONE);
                    // TODO: need notice to go back to vehicle list
                }
            }
        }
    }

    /**
     * Updates the last seen date and whether the Bluetooth icon is displayed and how it is tinted
     */
    final void updateTrackerStatus() {
        // Vehicle and tracker are re-read from the database on every call rather than taken from
        // the bound views.
        DBVehicle vehicle = vehicleDatabase.getVehicleById(vehicleId);
        if (vehicle == null) {
            // Do nothing
        } else if (vehicle.getTrackerSerialNumber() == null) {
            // Do nothing
        } else {
            DBTracker tracker = vehicleDatabase.getTrackerBySerialNumber(
                    vehicle.getTrackerSerialNumber());
            // A missing tracker only leaves the last-seen text unchanged; the Bluetooth check
            // below still runs.
            if (tracker != null) {
                //
                // Date last seen
                //
                String dateForScreen;
                Date timeLastSeen = tracker.getTimeLastSeen();
                if (timeLastSeen != null) {
                    dateForScreen = android.text.format.DateUtils.getRelativeTimeSpanString(
                            timeLastSeen.getTime()).toString();
                } else {
                    dateForScreen = getResources().getString(R.string.unknown_date);
                }
                vehiclePairedTrackerDate.setText(String.format(
                        getString(R.string.vehicle_tracker_last_seen), dateForScreen));
            }

            //
            // Check for Bluetooth connection
            //
            if (((MyApp) getApplicationContext()).getDevice() != null) {
                BleDevice device = ((MyApp) getApplicationContext()).getDevice();
                if (device != null) {
                    DBTracker testTracker = vehicleDatabase
                            .getTrackerByMacAddress(device.getAddress());
                    // If the connected device matches no tracker, or its tracker has an empty
                    // vehicle ID, the icon keeps its previous visibility and tint.
                    if (testTracker != null) {
                        // Address is in the current list of Trackers
                        if (!TextUtils.isEmpty(testTracker.getVehicleId())) {
                            DBVehicle testVehicle = vehicleDatabase.getVehicleById(
                                    testTracker.getVehicleId());
                            if (testVehicle != null && testVehicle.getVehicleId().equals(vehicleId)) {
                                // associated with this vehicle
                                bluetoothIcon.setVisibility(View.VISIBLE);
                                tintBluetoothIconAccent();
                            } else {
                                // The current ID doesn't exist in our vehicles table
                                if (vehicle.getTrackerSerialNumber() != null) {
                                    // not associated with this vehicle, but we do have
                                    // a BLE connection
                                    bluetoothIcon.setVisibility(View.VISIBLE);
                                    tintBluetoothIconUncategorized();
                                } else {
                                    // Vehicle has no Tracker
                                    bluetoothIcon.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    } else {
                        // There's no tracker with this MAC address in the Database
                    }
                }
            } else {
                // No connected device
                bluetoothIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the Bluetooth icon and starts its animation
     */
    final void startBluetoothAnimation() {
        bluetoothAnimation = (AnimatedVectorDrawable) getDrawable(
                R.drawable.bluetooth_icon_animated);
        bluetoothIcon.setVisibility(View.VISIBLE);
        bluetoothIcon.setImageDrawable(bluetoothAnimation);
        tintBluetoothIconAccent();
        // Starts only if the drawable isn't already animating.
        if (!bluetoothAnimation.isRunning()) {
            bluetoothAnimation.start();
        }
        /*  Callbacks defined in API 23 */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            bluetoothAnimation.registerAnimationCallback(new VehicleDetailAnimationCallback(this));
        }
    }
}
