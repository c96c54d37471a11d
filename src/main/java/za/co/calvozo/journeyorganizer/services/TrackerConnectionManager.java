/*
 * Runs Bluetooth LE tracker discovery and connection for a hosting Android service. Scan results
 * pass through updateMostRecentDevices, which keeps only devices advertising one service UUID and
 * tracks when each was last seen. connectToKnownAssociates matches those devices against saved
 * trackers and connects to one. Once connected, initCharacteristicServices enables notifications
 * on one characteristic and keeps another for writes, which sendNextMessage fills from the native
 * MessageBuffer. registerReceivers must run first: it injects dependencies, creates the handler,
 * resets MessageBuffer and starts scanning, and unregisterReceivers undoes it. Broadcast actions
 * drive connect, disconnect and scan commands, and results go back out as broadcasts.
 */
package za.co.calvozo.journeyorganizer.services;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelUuid;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import za.co.calvozo.journeyorganizer.utils.AppLog;
import app.ble.profile.BleDeviceProfile;
import shared.support.core.lib.bluetooth.util.BleProfileRegistry;
import shared.support.core.lib.bluetooth.util.CharacteristicUtils;
import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.ble.BleDevice;
import za.co.calvozo.journeyorganizer.ble.BleTrackerSession;
import za.co.calvozo.journeyorganizer.ble.BlueToothService;
import za.co.calvozo.journeyorganizer.ble.BluetoothBinding;
import za.co.calvozo.journeyorganizer.ble.GattCallbackDelegate;
import za.co.calvozo.journeyorganizer.ble.ScanFilter;
import za.co.calvozo.journeyorganizer.ble.ScanRecord;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryData;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;
import za.co.calvozo.journeyorganizer.jni.MessageBuffer;
import za.co.calvozo.journeyorganizer.utils.DeviceUtils;
import za.co.calvozo.journeyorganizer.utils.IOUtils;
import za.co.calvozo.journeyorganizer.utils.TimingConstants;

/**
 * This class manages the starting of bluetooth scans, bluetooth connections and bluetooth disconnects
 * It allows for binding in order to maintain essential functionality while menus are active
 *
 */

public class TrackerConnectionManager implements BluetoothBinding.BindingCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, BluetoothBinding.ScanListener{



    /**
     * Tracker devices from scan results, in the order they were first seen until
     * connectToKnownAssociates sorts them in place. This is the same list handed to the
     * application and returned by getMostRecentDevices, so callers see later changes.
     */
    final List<BleDevice> mostRecentDevices = new ArrayList<>();
    /**
     * Time in milliseconds when each listed device was last recorded with a changed scan
     * timestamp. Entries older than the timeout are removed here and from mostRecentDevices
     * together, so both must use the same device equality.
     */
    final Map<BleDevice, Long> deviceLastSeen = new HashMap<>();
    private boolean scanStarted;
    @Inject
    DatabaseManager trackerStore;
    /**
     * Orders the visible saved trackers; whichever sorts first becomes the connection target.
     */
    final Comparator<? super DBTracker> trackerComparator = new TrackerLastSeenComparator(this);
    /**
     * Sorts mostRecentDevices before trackers are matched, which decides which device wins when
     * several match the chosen tracker.
     */
    final Comparator<BleDevice> deviceComparator = new DeviceRssiComparator(this);
    private final String fenceReceiverAction = "sanjilogbook.FENCE_RECEIVER_ACTION";
    /**
     * Receives both binding and scan callbacks on this object. It is bound in initScanning and
     * unbound at the end of unregisterReceivers.
     */
    final BluetoothBinding discovery = new BluetoothBinding(this, this);
    private final IBinder binder = new LocalBinder();
    /**
     * Cleared at the start of every connectToDevice call. getPendingDevice copies it to the
     * application each time it is read.
     */
    BleDevice pendingDevice;
    boolean bluetoothEnabled;
    /**
     * True from startScanning until onScanningStopped or disconnectDevices clears it. While it is
     * true, further startScanning calls only log. It is volatile so that writes made on handler or
     * background threads are seen by the others.
     */
    volatile boolean scanPending;
    BlueToothService bluetoothService;
    /**
     * Must be set before checkConnectedDevice, initCharacteristicServices or sendNextMessage run,
     * because all three call it without a null check.
     */
    BluetoothGatt gatt;
    private DBTelemetryData telemetryData;
    private ActionReceiver actionReceiver;
    @Inject
    ApiManager apiClient;
    SharedPreferences preferences;
    /**
     * Replaced by a new 20-byte array on each sendNextMessage call, so its contents last only
     * until the next send.
     */
    byte[] txBuffer = new byte[0];
    volatile boolean ready = false;
    /**
     * In-memory counter that matters only as the default when no fake trip id is stored in
     * preferences.
     */
    private volatile int fakeTripRecordCount = 0;
    private int fakeTripRecordOffset = 0;
    /**
     * Stays null until initCharacteristicServices finds the write characteristic. sendNextMessage
     * passes it straight to sendAck.
     */
    BluetoothGattCharacteristic writeCharacteristic = null;
    private int scanCount = 0;
    /**
     * Copied into the reminder intent when the Bluetooth reminder is enabled.
     */
    boolean notificationsEnabled = true;
    private Intent notificationIntent;
    Context context;
    private Service service;
    private BLENotificationAlarmReceiver alarmReceiver;


    public class LocalBinder extends Binder {

    }

    /**
     * Only stores its arguments and loads the default preferences. No receiver, binding or scan
     * starts until registerReceivers is called.
     */
    public TrackerConnectionManager(Context context, Service service)
    {
        this.context = context;
        this.service = service;
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());
    }

    /**
     * * Walks the services of the connected GATT server (resolved through the BLE device profile where one is known)
     * and their characteristics.
     * Enables notifications on the tracker's notify characteristic and keeps the tracker's write characteristic.
     */
    private void initCharacteristicServices(){
        // Each discovered service is looked up in the profile registry. When the registry knows
        // its UUID, the loop switches to the service the gatt returns under the profile's UUID,
        // which may differ from the discovered one.
        for (BluetoothGattService service : gatt.getServices())
        {
            UUID targetServiceUuid = service.getUuid();
            BleDeviceProfile profile = BleProfileRegistry.getInstance().getProfileByUuid(targetServiceUuid);
            if (profile != null) {
                targetServiceUuid = profile.getUuid();
                service = gatt.getService(targetServiceUuid);
            }
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                // describeProperties returns property names joined by commas. Each name is trimmed
                // and upper-cased before it is compared, so spacing and case do not affect a
                // match.
                String charString = CharacteristicUtils.describeProperties(context, characteristic.getProperties());
                for (String property : charString.split(","))
                {
                    String cut = property.trim();
                    if(property.length() > 13)
                        cut = property.substring(0,13);
                    cut.toUpperCase();
                    // A characteristic must have both the NOTIFY property and this exact UUID.
                    // MessageBuffer is reset before notifications are turned on, so the first
                    // incoming data lands in an empty buffer.
                    if (property.trim().toUpperCase().equals("NOTIFY") && (characteristic.getUuid().toString().toLowerCase().equals("5e2c5575-c950-4b5f-8e7a-ee3e340395e7".toLowerCase()))){
                        AppLog.debug("Setting notification for characteristic "+characteristic.getUuid().toString());
                        // Clears all Buffers and messages
                        AppLog.error ("initCharacteristicServices MessageBuffer.Init();");
                        MessageBuffer.Init();
                        setNotification(gatt, characteristic);
                    }
                    // A characteristic must have both the WRITE NO RESPONSE property and this
                    // exact UUID. If more than one service carries it, the last one visited is the
                    // one kept.
                    if (property.trim().toUpperCase().equals("WRITE NO RESPONSE") && (characteristic.getUuid().toString().toLowerCase().equals("3fd65bcc-2898-406a-bdbf-779a3f365ae7".toLowerCase())))
                    {
                        AppLog.debug("Saving write for characteristic "+characteristic.getUuid().toString());
                        writeCharacteristic = characteristic;
                    }
                }
            }
        }
    }

    /**
     * * Binds the discovery, registers the bluetooth adapter state receiver,
     * disconnects an already connected BluetoothService and starts scanning
     */
    final void initScanning(){
        AppLog.debug("SLB initScanning");
        AppLog.debug("discovery.connect");

        // After the binding becomes ready, onBindingReady calls startDiscovery(true). Binding
        // therefore has to come before the scan request below.
        discovery.bind(context);
        IntentFilter stateFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        AppLog.info("registerReceiver(bluetoothAdapterStateChangeListener, BluetoothAdapter.ACTION_STATE_CHANGED)");
        context.registerReceiver(bluetoothStateReceiver, stateFilter);

        // Drops any live GATT connection so scanning starts with no tracker connected.
        if (bluetoothService != null  && bluetoothService.isConnected()) {
            bluetoothService.disconnect();
        }
        AppLog.debug("starting scanning");

        // Does nothing if a scan is already pending, because startScanning checks scanPending
        // first.
        startScanning();
    }

    /**
     * * Creates a fake trip end if the last telemetry data does not end the trip
     * creates new data point with a fake trip record ID and copies information from previous data
     */
    final void insertFakeTripEnd(){
        AppLog.debug("SLB insertFakeTripEnd");
        // Works from the record last given to setTelemetryData. When none has been given, only the
        // failure message is logged.
        DBTelemetryData last = telemetryData;

        if (last != null){
            new org.joda.time.DateTime(last.getDate());
            // A status above 2 means the last record did not end the trip, and the copy below is
            // marked with status 2. For example, a last status of 3 produces a fake end, while a
            // status of 2 or lower produces nothing.
            if (telemetryData.getStatus().intValue() > 2) {
                DBTelemetryData fakeEnd = IOUtils.copyTelemetryData(telemetryData);
                // Clears the id so the copy does not carry the original record's identity.
                fakeEnd.setId(null);
                fakeEnd.setStatus(2);
                // The id is incremented before it is read, so each fake end gets a new id. If 5 is
                // stored, the increment writes 6 and getFakeTripRecordId returns 6.
                incrementFakeTripRecordId();
                fakeEnd.setTelemetryDataId(getFakeTripRecordId());
                // The copy is handed to TelemetryStatusRunnable on the main looper, so it is
                // handled after this method returns, not inside it.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new TelemetryStatusRunnable(this, fakeEnd));

                String message = "created fake trip end, last data ("+telemetryData.getTelemetryDataId()+":"+telemetryData.getDate()+")";
                za.co.calvozo.journeyorganizer.utils.AppLog.log(message);
                AppLog.debug(message);
            }
        }
        else
            {
                String message = "unable to create trip end, last data is null";
                za.co.calvozo.journeyorganizer.utils.AppLog.log(message);
                AppLog.debug(message);
            }
    }

    /**
     * * Looks up the fallback name when the connected device has none
     * and initialises the bluetooth characteristic services
     */
    final void checkConnectedDevice(){
        if (TextUtils.isEmpty(gatt.getDevice().getName())) {
            @SuppressWarnings("unused")
            String name = context.getString(R.string.unknown);
        }

       // Relies on services already being discovered on the gatt. Otherwise getServices yields
       // nothing and neither characteristic is set up.
       initCharacteristicServices();
    }

    /**
     * * Stopping the BLE Scan
     * Stops the discovery of bluetooth devices
     * and posts the follow-up work with a delay of 500
     */
    final void onScanningStopped(){
        AppLog.debug("onScanningStopped, mostRecentDevicesInfo.isEmpty()="+mostRecentDevices.isEmpty());
        za.co.calvozo.journeyorganizer.utils.AppLog.log("onScanningStopped, mostRecentDevicesInfo.isEmpty()="+mostRecentDevices.isEmpty());
        // Clearing the flag lets the next startScanning call go ahead.
        scanPending = false;
        discovery.stopScanning(false);
        // Uses the handler created in registerReceivers, so this fails if it runs before that.
        // unregisterReceivers also calls this method, so the delayed ScanQueueRunner is posted
        // during teardown too.
        final Handler h = handler;
        h.postDelayed(new ScanQueueRunner(this), 500);
    }

    /**
     * *
     * Takes the next pending bytes from the message buffer and writes them to the tracker
     * @return false when the message buffer has no data to send
     */
    final boolean sendNextMessage() {
        int i;

        // rxlen works as an in/out length: it goes in as the 20-byte capacity, and the code reads
        // it back as the number of bytes to send. For example, if GetTXData reports 7, the first 7
        // bytes are copied and written.
        txBuffer = new byte[20];
        int[] rxlen = new int[1];
        rxlen[0] = txBuffer.length;
        int returnValue = MessageBuffer.GetTXData(txBuffer, rxlen);
        // Only a return value of 3 ends early. Every other return value goes on to copy and send.
        if (returnValue ==  3) {
            return false;
        }
        byte[] rxBuffer = new byte[rxlen[0]];
        for (i=0;  i < rxBuffer.length; i++) {
            rxBuffer[i] = txBuffer[i];
        }

        // Needs both gatt and writeCharacteristic to be set, which happens once the connection is
        // set up.
        sendAck(rxBuffer,  gatt, writeCharacteristic );

        return true;
    }

    /**
     * * Discovery host readiness
     * @return always false
     */

    @Override
    public boolean isReady() {
        AppLog.debug("SLB isReady");
        AppLog.debug("Discovery.BluetoothDiscoveryHost isReady");

        // Reports not ready on every call.
        return false;
    }

    /**
     * The three Google API client callbacks only log and change no state.
     */
    @Override
    public void onConnected(Bundle bundle) {
        AppLog.debug("SLB GoogleAPI: Client connected");
        za.co.calvozo.journeyorganizer.utils.AppLog.log("SLB GoogleAPI: Client connected");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        AppLog.debug("SLB GoogleApi: Google Connection Failed", result.getErrorMessage());
        za.co.calvozo.journeyorganizer.utils.AppLog.log("SLB GoogleApi: Google Connection Failed", result.getErrorMessage());
    }

    @Override
    public void onConnectionSuspended(int i) {
        AppLog.debug("SLB GoogleAPI: Client disconnected");
        za.co.calvozo.journeyorganizer.utils.AppLog.log("SLB GoogleAPI: Client disconnected");
    }

    /**
     * * Pending bluetooth device, also handed to the application
     * @return pendingDevice
     */
    public BleDevice getPendingDevice(){
        ((MyApp)context.getApplicationContext()).setDevice(pendingDevice);
        // Every call also publishes pendingDevice to the application, which is why broadcastUpdate
        // calls this before sending ACTION_TRACKERS_CHANGED.
        return this.pendingDevice;
    }

    /**
     * * Most recent bluetooth devices, also handed to the application
     * @return mostRecentDevices
     */
    public List<BleDevice> getMostRecentDevices(){
        // The live field list is returned, not a copy, and every call also pushes it to the
        // application.
        AppLog.debug("SLB List");
        ((MyApp)context.getApplicationContext()).setDevices(mostRecentDevices);
        return this.mostRecentDevices;
    }

    /**
     * Reads the persisted id from the app's private preference file. The in-memory counter is only
     * the default when nothing is stored.
     */
    public int getFakeTripRecordId() {
        SharedPreferences mPrefs = context.getSharedPreferences("za.co.calvozo.journeyorganizer.SHARED_PREFERENCES", Context.MODE_PRIVATE);
        int id = mPrefs.getInt("FAKE_TRACKER_TRIP_RECORD_ID", fakeTripRecordCount);
        return id;
    }
    /**
     * Worked case with nothing stored and a count of 0: the count becomes 1, the read falls back
     * to 1, and 2 is stored. apply writes in the background, but a later read from the same
     * preferences object sees the new value.
     */
    public void incrementFakeTripRecordId() {
        fakeTripRecordCount++;
        SharedPreferences mPrefs = context.getSharedPreferences("za.co.calvozo.journeyorganizer.SHARED_PREFERENCES", Context.MODE_PRIVATE);
        int id = mPrefs.getInt("FAKE_TRACKER_TRIP_RECORD_ID", fakeTripRecordCount);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt("FAKE_TRACKER_TRIP_RECORD_ID", id+1);
        ed.apply();
    }

    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Actions not listed below keep -1, which matches no case, so they do nothing.
            int actionId = -1;
            switch (action) {
                case "sanjilogbook.ACTION_DISCONNECT":
                    actionId = 1;
                    break;
                case "sanjilogbook.ACTION_DISCONNECT_SCAN":
                    actionId = 0;
                    break;
                case "sanjilogbook.ACTION_CONNECT":
                    actionId = 3;
                    break;
                case "sanjilogbook.ACTION_SCAN":
                    actionId = 2;
                    break;
            }
            // 0 disconnects and then rescans, 1 only disconnects, 2 only scans, and 3 connects to
            // the address given in the TRACKER_MAC extra.
            switch(actionId) {
                case 0:
                    disconnectDevices();
                    startScanning();
                    break;
                case 1:
                    disconnectDevices();
                    break;
                case 2:
                    startScanning();
                    break;
                case 3:
                    String macAddress = intent.getStringExtra("TRACKER_MAC");
                    // A missing extra passes null, which equals no device address, so nothing
                    // connects.
                    connectToTracker(macAddress);
                    break;
            }
        }
    }

    /**
     * * Registers the action, wake up, BLE refresh and notification receivers,
     * prepares the notification service intent and alarm receiver,
     * injects dependencies and initialises scanning
     */
    public void registerReceivers(){
        // Order matters here. Receivers and registries are set up first, injection supplies
        // trackerStore and apiClient, and the handler must exist before initScanning runs, because
        // that reaches startScanning and handler.postDelayed.
        actionReceiver = new ActionReceiver();
        IntentFilter intentActionFilter = new IntentFilter();
        intentActionFilter.addAction("sanjilogbook.ACTION_DISCONNECT");
        intentActionFilter.addAction("sanjilogbook.ACTION_DISCONNECT_SCAN");
        intentActionFilter.addAction("sanjilogbook.ACTION_SCAN");
        intentActionFilter.addAction("sanjilogbook.ACTION_CONNECT");
        registerAppReceiver(actionReceiver, intentActionFilter);
        BleProfileRegistry.getInstance().init(context);
        BleTrackerSession.getInstance().inject(context);
        // If the device has no Bluetooth adapter, Bluetooth is recorded as disabled.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            bluetoothEnabled = bluetoothAdapter.isEnabled();
        } else {
            bluetoothEnabled = false;
        }
        notificationIntent = new Intent(context, BLENotificationService.class);
        notificationIntent.putExtra("SENDER_CLASS_NAME", TrackerConnectionManager.class.getSimpleName());
        alarmReceiver = new BLENotificationAlarmReceiver();
        IntentFilter filter = new IntentFilter("za.co.calvozo.journeyorganizer.INTENT_WAKEUP");
        AppLog.debug("registerReceiver(wakeUpReceiver, CommonConstants.INTENT_WAKEUP)");
        registerAppReceiver(wakeUpReceiver, filter);
        IntentFilter intentBleRefreshFilter = new IntentFilter("za.co.calvozo.journeyorganizer.INTENT_REFRESH_BLE");
        registerAppReceiver(bleRefreshReceiver, intentBleRefreshFilter);
        AppLog.debug("registerReceiver(notificationReceiver, new IntentFilter(CommonConstants.ACTION_NOTIFICATION_INPUT))");
        registerAppReceiver(notificationReceiver, new IntentFilter("za.co.calvozo.journeyorganizer.ACTION_NOTIFICATION_INPUT"));
        ((MyApp) context.getApplicationContext()).getAppComponent().inject(this);
        // Created on the calling thread's looper, so this method has to run on a thread that has
        // one.
        handler = new Handler();
        // Resets the native buffer before any connection can deliver data.
        MessageBuffer.Init();
        initScanning();
    }

    /**
     * * Registers a receiver for the application's own broadcasts, not visible to other applications
     * where the platform supports it
     * @param receiver
     * @param filter
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From Android 13 (TIRAMISU) on, receivers take an export flag. RECEIVER_NOT_EXPORTED
        // limits them to broadcasts from inside this app. Earlier versions use the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * * Disconnects receivers registered in {@code registerReceivers()}
     */
    public void unregisterReceivers() {
        // Both unregistrations share one try block, so if the first one throws, the state receiver
        // stays registered. All exceptions are swallowed.
        try {
            context.unregisterReceiver(actionReceiver);
            context.unregisterReceiver(bluetoothStateReceiver);
        } catch (Exception ignored) {

        }
        // Stops discovery and clears scanPending before the remaining receivers are removed.
        onScanningStopped();

        // These receiver fields are created when the object is built and are never reassigned, so
        // these null checks always pass. The try blocks absorb the case where a receiver was never
        // registered.
        if (notificationReceiver != null) {
            try {
                context.unregisterReceiver(notificationReceiver);
            } catch (IllegalArgumentException e) {
                AppLog.debug(e, "unregisterReceiver(notificationReceiver)");
            }
        }
        if (wakeUpReceiver != null) {
            try {
                context.unregisterReceiver(wakeUpReceiver);
            } catch (Exception e) {
                AppLog.debug(e, "LocalBroadcastManager.getInstance(this).unregisterReceiver(wakeUpReceiver)");
            }
        }
        if (this.bleRefreshReceiver != null) {
            try {
                context.unregisterReceiver(this.bleRefreshReceiver);
            } catch (Exception e) {
                AppLog.debug(e, "LocalBroadcastManager.getInstance(this).unregisterReceiver(bleRefreshReceiver)");
            }
        }
        if (bluetoothService != null) {
            AppLog.debug("bluetoothBinding.unbind();");
            za.co.calvozo.journeyorganizer.utils.AppLog.log("bluetoothBinding.unbind();");
            bluetoothService.unbind();
            // Clearing the field means the next connectToDevice call fetches a service instance
            // again.
            bluetoothService = null;
        }
        discovery.unbind();
    }

    /**
     * * Sends message to all active receivers
     * @param action
     * @param dataToSend
     */
    public void broadcastUpdate(final String action, String dataToSend) {
        AppLog.debug("SLB broadcastUpdate action=" + action + ", data="+dataToSend);
        // For the trackers-changed action, the application's pending device is refreshed before
        // the intent is built.
        if (action.equals("sanjilogbook.ACTION_TRACKERS_CHANGED")){
            getPendingDevice();
        }
        final Intent intent = new Intent(action);
        if (action.equals(11)) {
            intent.putExtra("sanjilogbook.EXTRA_STATE", 11);
            intent.putExtra("sanjilogbook.EXTRA_DATA", dataToSend);
        }
        // The trackers-changed and tracker-connected actions both send state 10 with the data
        // string. Any other action goes out with no extras.
        if (action.equals("sanjilogbook.ACTION_TRACKERS_CHANGED")) {
            intent.putExtra("sanjilogbook.EXTRA_STATE", 10);
            intent.putExtra("sanjilogbook.EXTRA_DATA", dataToSend);
        }
        if (action.equals("sanjilogbook.ACTION_TRACKER_CONNECTED")) {
            intent.putExtra("sanjilogbook.EXTRA_STATE", 10);
            intent.putExtra("sanjilogbook.EXTRA_DATA", dataToSend);
        }
        context.sendBroadcast(intent);
    }



    /**
     * * Creates list of discovered device addresses and broadcasts it with a new intent from the action{@code String}
     * @param action
     * @param deviceList
     */
    void broadcastDevices(final String action, List<BleDevice> deviceList) {
        // Refreshes the application's device list first. Only addresses are broadcast, so an empty
        // list still sends the intent with an empty array.
        getMostRecentDevices();
        AppLog.debug("SLB broadcastUpdate");
        final Intent intent = new Intent(action);
        ArrayList<String> stringArray = new ArrayList<>();
        for (BleDevice device : deviceList) {
            stringArray.add(device.getAddress());
        }
        intent.putExtra("sanjilogbook.EXTRA_STATE", 10);
        intent.putExtra("sanjilogbook.EXTRA_DATA", stringArray);
        context.sendBroadcast(intent);
    }


    public void startScanning(){

        AppLog.debug("Location enabled : " + DeviceUtils.isLocationEnabled(context));
        za.co.calvozo.journeyorganizer.utils.AppLog.log("Location enabled : " + DeviceUtils.isLocationEnabled(context));

        AppLog.debug("SLB startScanning");
        AppLog.debug(String.format("Update pending: %s", scanPending));
        za.co.calvozo.journeyorganizer.utils.AppLog.log(String.format("SLB startScanning Update pending: %s", scanPending));

        // While a scan is pending, repeat calls only log. For example, two calls before
        // onScanningStopped start one scan, and scanCount counts 1.
        if (!scanPending) {

            scanPending = true;

            scanCount++;
            AppLog.debug("starting scan>" + scanCount);
            // LooperRefreshRunnable runs on AsyncTask's shared executor, off the calling thread.
            AsyncTask.execute(new LooperRefreshRunnable(this));

            za.co.calvozo.journeyorganizer.utils.AppLog.log("startScanning reDiscover(true)");
            AppLog.debug("SLB startScanning reDiscover(true)");
            // ScanTimeoutRunner runs after retryDelayMillis on the handler, whether or not the
            // scan produced results.
            handler.postDelayed(new ScanTimeoutRunner(this), TimingConstants.retryDelayMillis);
        }
    }

    /**
     * * Connects to the visible saved tracker that sorts first.
     */
    public void connectToKnownAssociates(){
        AppLog.debug("connectToKnownAssociatesRotate");
        za.co.calvozo.journeyorganizer.utils.AppLog.log("connectToKnownAssociatesRotate");
        if (!mostRecentDevices.isEmpty()) {

            // Sorting in place also changes the order seen by callers of getMostRecentDevices.
            Collections.sort(mostRecentDevices, deviceComparator);
        }
        // trackerStore comes from injection in registerReceivers, so this method must run after
        // that.
        List<DBTracker> savedTrackers = trackerStore.getAllTrackers();
        List<DBTracker> visibleTrackers = new ArrayList<>();
        AppLog.debug("savedTrackers="+savedTrackers);
        za.co.calvozo.journeyorganizer.utils.AppLog.log("savedTrackers="+savedTrackers);
        for (DBTracker tracker : savedTrackers) {
            for (BleDevice dv : mostRecentDevices) {
                // A saved tracker is visible if its MAC equals the device address or its serial
                // number equals the device priority, which carries the advertised serial. A
                // tracker matching two devices is added twice.
                if (!tracker.getMacAddress().equals(dv.getAddress()) && !(tracker.getSerialNumber() == dv.getPriority())) {
                    continue;
                }
                visibleTrackers.add(tracker);
            }
        }

        AppLog.debug("visibleTrackers="+visibleTrackers);
        za.co.calvozo.journeyorganizer.utils.AppLog.log("visibleTrackers="+visibleTrackers);

        if (!visibleTrackers.isEmpty()) {
            // Only the tracker that sorts first is considered. The loop connects to the first
            // sorted device matching it and stops.
            Collections.sort(visibleTrackers, trackerComparator);
            for (BleDevice dv : mostRecentDevices) {
                if (visibleTrackers.get(0).getMacAddress().equals(dv.getAddress())||visibleTrackers.get(0).getSerialNumber() == dv.getPriority()) {
                    // When the saved tracker's MAC is the literal "NONE" and it matched by serial,
                    // a clone of the device is saved in the background so the record can pick up
                    // the real address. The connection still goes ahead right away.
                    if (visibleTrackers.get(0).getMacAddress().equals("NONE") && visibleTrackers.get(0).getSerialNumber() == dv.getPriority()) {
                        BleDevice device = dv.clone();
                        AsyncTask.execute(new TrackerSaveRunner(this, device));
                    }
                    connectToDevice(dv);
                    break;
                }
            }
        }
        else
        {
            AppLog.debug("visibleTrackers=empty");
        }
    }

    /**
     * * Disconnect from Bluetooth devices
     * first checks if BlueTooth has been enabled, and if it has been disabled then just ignores the disconnect
     */
    public void disconnectDevices()
    {
        AppLog.debug("SLB disconnectDevices");
        za.co.calvozo.journeyorganizer.utils.AppLog.log("SLB disconnectDevices");
        // When an adapter exists but is disabled, the method returns before scanPending is
        // cleared. With no adapter at all it carries on.
        if(BluetoothAdapter.getDefaultAdapter() != null && !BluetoothAdapter.getDefaultAdapter().isEnabled()){
            return;
        }
        if (bluetoothService != null) {
            // The service is closed, then disconnected, then dropped, so the next connectToDevice
            // call fetches it again.
            bluetoothService.close();
            bluetoothService.disconnect();
            bluetoothService = null;
        }
        scanPending = false;
    }


    /**
     * Scan results are always recorded with stale removal switched on.
     */
    private void recordDevices(final List<BleDevice> notifiedScanResults) {
        updateMostRecentDevices(notifiedScanResults, true);
    }

    /**
     * Null until registerReceivers creates it. Everything that posts to it depends on that call.
     */
    Handler handler;


    void startDiscovery(boolean withTimeout){
        AppLog.debug("SLB reDiscover UI="+(Looper.getMainLooper().getThread() == Thread.currentThread()));
        AppLog.debug("discovery.startDiscovery("+withTimeout+")");
        // No scan filters are set, so every advertiser is reported. Filtering by service UUID
        // happens in updateMostRecentDevices instead.
        discovery.setScanFilters(withTimeout, new ScanFilter[0]);
    }

    /**
     * * Overrides {@code onBindingReady} and starts the discovery
     */
    @Override
    public void onBindingReady() {
        AppLog.debug("SLB reDiscover");
        AppLog.debug("Discovery.BluetoothDiscoveryHost reDiscover");
        startDiscovery(true);
    }



    @Override
    public void onScanResults(List scanResults) {
        // The raw list is passed on unchecked as a list of BleDevice.
        recordDevices(scanResults);
    }

    /**
     * Losing or changing the binding and the end of a scan only log here. No scan is restarted
     * from these callbacks.
     */
    @Override
    public void onBindingLost() {
        AppLog.debug("SLB onAdapterDisabled");
    }

    @Override
    public void onBindingChanged() {
        AppLog.debug("SLB onAdapterEnabled");
    }

    @Override
    public void onScanStopped() {
        AppLog.debug("SLB flushContainer");
    }


    /**
     * * Starts the notification service with a reminder to turn bluetooth on and enables the alarm,
     * or dismisses the reminder and cancels the alarm
     * @param enable
     */
    void enableBluetoothReminder(boolean enable) {
        AppLog.debug("SLB enableBluetoothReminder");
        // A new intent is built on every call. Enabling sends ACTION_PING with the reminder text,
        // a 10000 timer and the current notificationsEnabled value. Disabling sends ACTION_DISMISS
        // with enabled forced to true.
        notificationIntent = new Intent(context, BLENotificationService.class);
        notificationIntent.putExtra("SENDER_CLASS_NAME", TrackerConnectionManager.class.getSimpleName());
        if (enable) {
            AppLog.debug("Enabling Notification Service, Disabled or Enabled");
            notificationIntent.putExtra("za.co.calvozo.journeyorganizer.EXTRA_MESSAGE", context.getString(R.string.bluetooth_turn_on_reminder_text));
            notificationIntent.setAction("za.co.calvozo.journeyorganizer.ACTION_PING");
            notificationIntent.putExtra("za.co.calvozo.journeyorganizer.EXTRA_TIMER", 10000);
            notificationIntent.putExtra("za.co.calvozo.journeyorganizer.EXTRA_NOTIFICATIONS_ENABLED", notificationsEnabled);
            AppLog.debug("Enabling Alarm");
            // alarmReceiver is created in registerReceivers, so this method needs that to have run
            // first.
            alarmReceiver.enableAlarm(context);
        } else {
            AppLog.debug("Disabling Notification Service");
            notificationIntent.setAction("za.co.calvozo.journeyorganizer.ACTION_DISMISS");
            notificationIntent.putExtra("za.co.calvozo.journeyorganizer.EXTRA_NOTIFICATIONS_ENABLED", true);
            AppLog.debug("Cancelling Alarm");
            alarmReceiver.disableAlarm(context);
        }
        AppLog.debug("Starting Notification Service");

        context.startService(notificationIntent);

        IntentFilter intentFilterA = new IntentFilter("za.co.calvozo.journeyorganizer.ACTION_NOTIFICATION_INPUT");
        AppLog.info("registerReceiver(notificationReceiver, CommonConstants.ACTION_NOTIFICATION_INPUT)");
        // Unregistering first, and ignoring the error when it was not registered, leaves the
        // receiver registered exactly once after each call.
        try {
            context.unregisterReceiver(notificationReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        registerAppReceiver(notificationReceiver, intentFilterA);
    }

    /**
     * Created when the object is built, so it exists before registerReceivers and
     * enableBluetoothReminder register it.
     */
    private final BroadcastReceiver notificationReceiver = new NotificationsReceiver(this);

    /**
     * * Adds or updates tracker devices found in the scan results and optionally drops devices not seen for too long
     * @param notifiedScanResults
     * @param removeStaleAssociates
     */
    private void updateMostRecentDevices(final List<BleDevice> notifiedScanResults, boolean removeStaleAssociates) {
        // One timestamp covers the whole batch, so every device in a single result list gets the
        // same last-seen time.
        final Long deliveredTimeMillis = System.currentTimeMillis();
        scanStarted = true;
        if (notifiedScanResults != null && !notifiedScanResults.isEmpty()) {
            for (BleDevice notifiedDevice : notifiedScanResults) {
                ScanRecord deviceInfo = notifiedDevice.signal.getScanRecord();
                if (deviceInfo != null) {
                    List<ParcelUuid> identifiers = deviceInfo.getServiceUuids();
                    if (identifiers != null && !identifiers.isEmpty()) {

                        for (ParcelUuid cid : identifiers) {
                            // Only devices whose advertised service UUIDs include this one are
                            // kept. All others are ignored.
                            if (cid.toString().equals("a4cb8a24-9def-4cab-86c2-b16dbe93c4f0")) {
                                AppLog.debug("FOUND JO DEVICE");
                                za.co.calvozo.journeyorganizer.utils.AppLog.log("FOUND JO DEVICE");
                                BleDevice tracker = notifiedDevice.clone();
                                // The serial is read as a little-endian int from the manufacturer
                                // data under key 65535. It is stored as the priority on both the
                                // clone and the reported device.
                                byte[] serialByte = (byte[]) tracker.signal.getScanRecord().getManufacturerData().get(65535);
                                // With no manufacturer data, the device is still recorded, just
                                // without a serial.
                                if (serialByte == null) {
                                    AppLog.debug("serial number empty for device " + notifiedDevice.getAddress());
                                    za.co.calvozo.journeyorganizer.utils.AppLog.log("serial number empty for device " + notifiedDevice.getAddress());
                                } else {
                                    int serial = DeviceUtils.bytesToIntLe(serialByte);

                                    if (serial > 0) {
                                        AppLog.debug("setting serial number " + serial + " for device " + notifiedDevice.getAddress());
                                        za.co.calvozo.journeyorganizer.utils.AppLog.log("setting serial number " + serial + " for device " + notifiedDevice.getAddress());
                                        tracker.setPriority(serial);
                                        notifiedDevice.setPriority(serial);
                                    } else {
                                        // A serial of zero or below disconnects and breaks out of
                                        // the UUID loop, so this device is not recorded.
                                        disconnectDevices();
                                        break;
                                    }
                                }

                                // Lookup uses BleDevice equality, so a new clone of a device
                                // already listed finds its earlier entry.
                                int idx = mostRecentDevices.indexOf(tracker);
                                AppLog.debug("found device index in mostRecentDevicesInfo=" + idx);
                                za.co.calvozo.journeyorganizer.utils.AppLog.log("found device index in mostRecentDevicesInfo=" + idx);
                                if (idx >= 0) {
                                    BleDevice previous = mostRecentDevices.get(idx);
                                    // An entry is refreshed only when its scan timestamp changed.
                                    // A result with an identical timestamp leaves the entry's age
                                    // alone, so it can still expire.
                                    if (tracker.signal.getTimestamp() - previous.signal.getTimestamp() != 0) {
                                        mostRecentDevices.set(idx, tracker); // Different values, so update the deviceInfo
                                        deviceLastSeen.put(notifiedDevice, deliveredTimeMillis); // Update the last seen time in the lookup table
                                    }
                                } else {// Not found in recent deviceInfo
                                    AppLog.debug("Device added to mostRecentDevicesInfo");
                                    za.co.calvozo.journeyorganizer.utils.AppLog.log("Device added to mostRecentDevicesInfo");
                                    // New devices are stored as the reported object, while updates
                                    // store the clone. Both end up keyed the same way in
                                    // deviceLastSeen.
                                    mostRecentDevices.add(notifiedDevice);
                                    deviceLastSeen.put(notifiedDevice, deliveredTimeMillis);
                                }
                            }
                        }
                    }
                }
            }
        }

        if (removeStaleAssociates) {
            Iterator<Map.Entry<BleDevice, Long>> it = deviceLastSeen.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<BleDevice, Long> pair = it.next();
                // An entry expires once its age is above defaultTimeoutMillis. For example, an
                // entry last seen at time t is removed by the first batch after t plus the
                // timeout.
                if (deliveredTimeMillis - pair.getValue() > TimingConstants.defaultTimeoutMillis) {
                    AppLog.debug("Removed old " + pair.getKey().signal.describe(false));
                    mostRecentDevices.remove(pair.getKey());
                    it.remove();
                }
            }
        }
   }

    /*
       Tracker section
     */

    /**
     * * Connects to every recently seen device with the given mac address
     * @param trackerMac
     */
    public void connectToTracker(String trackerMac)
    {
        // Every listed device with this address gets a connectToDevice call. A null address
        // matches nothing.
        for (BleDevice mostRecentDevice : mostRecentDevices) {
            if (mostRecentDevice.getAddress().equals(trackerMac)) {
                // We found the device with the specific mac address they were looking for
                // Connect to this right away instead of waiting.
                connectToDevice(mostRecentDevice);
            }
        }
    }

    /**
     * * Starts a GATT connection to the device unless bluetooth is off or the GATT is already connected
     * @param device
     */
    public void connectToDevice(BleDevice device){
        AppLog.debug("BLE Connecting to device; mac:" + device.getAddress() + "; serial=" + device.getPriority() + "; rssi=" + device.getSignalLevel());
        za.co.calvozo.journeyorganizer.utils.AppLog.log("BLE Connecting to device; mac:" + device.getAddress() + "; serial=" + device.getPriority() + "; rssi=" + device.getSignalLevel());

        // Cleared before the Bluetooth check, so even a refused connection leaves no pending
        // device.
        pendingDevice = null;
        // A disabled adapter stops the connection. A missing adapter does not.
        if(BluetoothAdapter.getDefaultAdapter() != null && !BluetoothAdapter.getDefaultAdapter().isEnabled())
        {
            za.co.calvozo.journeyorganizer.utils.AppLog.log("connectToDevice: Bluetooth is off");
            return;
        }
        // This branch only logs. The existing instance is not unbound.
        if(bluetoothService != null)
        {
            AppLog.debug ("bluetoothBinding.unbind();");
            za.co.calvozo.journeyorganizer.utils.AppLog.log ("bluetoothBinding.unbind();");
        }
        bluetoothService = BlueToothService.getInstance(context);


        // getInstance is shared, so a connection already open to any device blocks a new one.
        if (bluetoothService.isConnected()) {
            AppLog.debug("GATT Already connected");
            return;
        }

        //If gatt server isn't already connected, then a connection can be started
        bluetoothService.connect(device.device, false, new GattConnectionCallback(this, device));
        // The state receiver is unregistered first, ignoring the error if it was not registered,
        // so it ends up registered once.
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);

        try {
            context.unregisterReceiver(bluetoothStateReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        context.registerReceiver(bluetoothStateReceiver, intentFilter);
    }

    final GattCallbackDelegate bluetoothListener = new TimeoutGattCallback(this);

    /**
     * * Enables notifications for the characteristic and writes its notification descriptor
     * @param gatt
     * @param characteristic
     */
    protected void setNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        AppLog.debug("SLB setNotification");
        // Turns on local notification delivery first, then writes the descriptor so the remote
        // side starts sending. The descriptor list is copied before iterating.
        gatt.setCharacteristicNotification(characteristic, true);
        enableNotificationDescriptors(gatt, new ArrayList<>(characteristic.getDescriptors()).iterator(), characteristic);
    }

    /**
     * * Writes the bytes to the characteristic on the gatt server
     * @param myTxBuffer
     * @param gatt
     * @param characteristic
     */
    public void sendAck(byte[] myTxBuffer, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // The write is queued on the gatt. A false result is only logged, and the bytes are not
        // retried.
        characteristic.setValue(myTxBuffer);
        boolean result = gatt.writeCharacteristic(characteristic);
        if(!result)
        {
            AppLog.debug("sendAck result="+result);
            za.co.calvozo.journeyorganizer.utils.AppLog.log("sendAck result="+result);
        }
    }

    protected void enableNotificationDescriptors(BluetoothGatt gatt, Iterator<BluetoothGattDescriptor> descriptors, BluetoothGattCharacteristic characteristic) {

        // Handles only the first descriptor the iterator yields. Any later descriptors are written
        // only if this is called again with the same iterator.
        if (descriptors.hasNext()) {
            BluetoothGattDescriptor descriptor = (BluetoothGattDescriptor) descriptors.next();
            // The descriptor must belong to this exact characteristic object, which is a reference
            // comparison.
            if (descriptor.getCharacteristic() == characteristic) {
                // A characteristic with NOTIFY gets the notification enable value. Any other gets
                // the indication enable value.
                byte data[] = (CharacteristicUtils.hasProperty(CharacteristicUtils.Property.NOTIFY,characteristic.getProperties())) ?
                        BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
                descriptor.setValue(data);
                gatt.writeDescriptor(descriptor);
            }
        }
    }

    /**
     * Both receivers are created with this manager when it is built and are registered in
     * registerReceivers.
     */
    private final BroadcastReceiver wakeUpReceiver = new TrackerWakeupReceiver(this);
    private final BroadcastReceiver bleRefreshReceiver= new BleRefreshReceiver(this);

    /**
     * insertFakeTripEnd reads the record stored here.
     */
    public void setTelemetryData(DBTelemetryData telemetryDatae) {
        this.telemetryData = telemetryDatae;
    }

    /**
     * A telemetry record came from a tracker this device does not know: fetch the user's trackers
     * from the server, so later records find theirs.
     */
    public void handleMissingTracker() {
        // apiClient is injected in registerReceivers, so this must not be called before that.
        apiClient.fetchTrackers(null);
    }


    /**
     * Registered in initScanning, registered again in connectToDevice, and removed in
     * unregisterReceivers.
     */
    final BroadcastReceiver bluetoothStateReceiver = new BluetoothStateReceiver(this);
}
