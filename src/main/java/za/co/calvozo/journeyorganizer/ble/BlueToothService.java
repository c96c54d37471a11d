package za.co.calvozo.journeyorganizer.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide owner of the Bluetooth LE scan and of the one GATT connection to a tracker. Scan
 * results go to the attached StateListener (through ScanResultUpdater on the main thread); GATT
 * events go through ServiceGattCallback to whichever GattCallbackDelegate is registered.
 */
public class BlueToothService {
    static final String TAG = "BlueToothService";
    /** A connect that brings no state change within this time is dropped (DisconnectTask). */
    static final long CONNECT_TIMEOUT_MILLIS = 15000L;

    private static BlueToothService instance;

    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    BluetoothAdapter bluetoothAdapter;
    /** Receives scan state and results (attach). */
    StateListener scanListener;
    /** Receives adapter and device state (listen). */
    StateListener listener;
    /** Stops the scan once no result came for 5 s. */
    final Runnable scanTimeoutRunnable = new ScanStartTask(this, false, null, null);
    final Runnable connectionTimeout = new DisconnectTask(this);
    private final Runnable rssiPoll = new RssiPollTask(this);
    Runnable deferredTask;
    boolean scanning;
    int lastState = -1;
    boolean active;
    boolean enablePending;
    final List<BleDevice> devices = new ArrayList<>();
    final Map<String, BleDevice> deviceLookup = new HashMap<>();
    BluetoothGatt gatt;
    GattCallbackDelegate gattCallback;
    boolean connected;
    private BluetoothDevice device;
    private boolean running;
    private BleScanCallback scanCallback;
    private ScanCallbackLe leScanCallback;

    private BlueToothService(Context context) {
        this.context = context.getApplicationContext();
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        handler.post(new StartupTask(this));
    }

    public static synchronized BlueToothService getInstance(Context context) {
        if (instance == null) {
            instance = new BlueToothService(context);
        }
        return instance;
    }

    /** Reads the adapter and its state. */
    void prepare() {
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        Receiver.state.set(bluetoothAdapter == null ? BluetoothAdapter.STATE_OFF : bluetoothAdapter.getState());
    }

    boolean isRunning() {
        return running;
    }

    /** Starts following the adapter state. */
    void start() {
        context.registerReceiver(new Receiver(), new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        running = true;
    }

    /** The listener for adapter and device state; it is told the current state at once. */
    void listen(StateListener stateListener) {
        this.listener = stateListener;
        handler.post(new StateDispatchTask(this, stateListener));
    }

    /** The listener for scans and their results. */
    void attach(StateListener stateListener) {
        this.scanListener = stateListener;
        this.active = true;
    }

    /**
     * Starts a new scan on the main thread (a running one is stopped first when rebind is set).
     * False when the adapter is missing or off.
     */
    boolean bindTo(boolean rebind) {
        prepare();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return false;
        }
        if (rebind && scanning) {
            handler.post(new ScanStartTask(this, false, null, null));
        }
        handler.post(new ScanStartTask(this, true, null, null));
        return true;
    }

    boolean startScan() {
        prepare();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled() || scanListener == null) {
            return false;
        }
        List<BluetoothLeScanFilter> filters = scanListener.buildScanFilters();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            if (scanner == null) {
                return false;
            }
            // No filters means every advertisement (a null list, not an empty one).
            List<android.bluetooth.le.ScanFilter> platformFilters = null;
            if (filters != null && !filters.isEmpty()) {
                platformFilters = new ArrayList<>();
                for (BluetoothLeScanFilter filter : filters) {
                    platformFilters.add(new android.bluetooth.le.ScanFilter.Builder().setServiceUuid(filter.getUuid()).build());
                }
            }
            scanCallback = new BleScanCallback(this);
            scanning = true;
            scanListener.onScanStarted();
            scanner.startScan(platformFilters, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback);
        } else {
            leScanCallback = new ScanCallbackLe(this);
            scanning = true;
            scanListener.onScanStarted();
            bluetoothAdapter.startLeScan(leScanCallback);
        }
        handler.removeCallbacks(scanTimeoutRunnable);
        handler.postDelayed(scanTimeoutRunnable, 5000L);
        return true;
    }

    void stopScan() {
        handler.removeCallbacks(scanTimeoutRunnable);
        if (!scanning) {
            return;
        }
        scanning = false;
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            if (scanCallback != null && bluetoothAdapter.getBluetoothLeScanner() != null) {
                bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
            }
            if (leScanCallback != null) {
                bluetoothAdapter.stopLeScan(leScanCallback);
            }
        }
        scanCallback = null;
        leScanCallback = null;
    }

    /** Stops the scan; clear also forgets the devices found so far. */
    void stopScan(boolean clear) {
        stopScan();
        if (clear) {
            synchronized (devices) {
                devices.clear();
                deviceLookup.clear();
            }
        }
    }

    void retryScan() {
        stopScan();
        startScan();
    }

    /**
     * Records one advertisement as a new BleDevice (replacing the device's earlier report) and
     * hands the list on. True when it is the device this service waits for, which ends the scan.
     */
    boolean onDeviceFound(ScanResultData result) {
        if (result == null || result.getDevice() == null) {
            return false;
        }
        BleDevice found = new BleDevice();
        found.device = result.getDevice();
        found.signal = result;
        ArrayList<BleDevice> snapshot;
        synchronized (devices) {
            BleDevice previous = deviceLookup.put(found.getAddress(), found);
            int index = previous == null ? -1 : devices.indexOf(previous);
            if (index >= 0) {
                devices.set(index, found);
            } else {
                devices.add(found);
            }
            snapshot = new ArrayList<>(devices);
        }
        handler.post(new ScanResultUpdater(this, snapshot, found, true));
        return device != null && device.equals(result.getDevice());
    }

    void setDevice(BluetoothDevice bluetoothDevice) {
        this.device = bluetoothDevice;
    }

    public boolean isConnected() {
        return gatt != null && connected;
    }

    /** Connected and ready for service discovery. */
    public boolean isReady() {
        return gatt != null && connected;
    }

    public void connect(BluetoothDevice bluetoothDevice, boolean autoConnect, GattCallbackDelegate callback) {
        setDevice(bluetoothDevice);
        this.gattCallback = callback;
        this.connected = false;
        handler.removeCallbacks(connectionTimeout);
        gatt = bluetoothDevice.connectGatt(context, autoConnect, new ServiceGattCallback(this));
        handler.postDelayed(connectionTimeout, CONNECT_TIMEOUT_MILLIS);
    }

    void retryConnection() {
        if (device != null && gattCallback != null) {
            connect(device, false, gattCallback);
        }
    }

    /** Hands the GATT events of the open connection to another callback. */
    public void registerGattCallback(boolean notifyConnected, GattCallbackDelegate callback) {
        this.gattCallback = callback;
        if (notifyConnected && isConnected()) {
            callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, android.bluetooth.BluetoothProfile.STATE_CONNECTED);
        }
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    /** Discovers the tracker's services and polls its signal while connected. */
    public void readTracker() {
        if (gatt == null) {
            return;
        }
        gatt.discoverServices();
        handler.removeCallbacks(rssiPoll);
        handler.postDelayed(rssiPoll, 2000L);
    }

    void onTrackerReady(BleDevice bleDevice, BluetoothGatt bluetoothGatt, boolean ready) {
        this.gatt = bluetoothGatt;
        this.connected = ready;
        bleDevice.connected = ready;
        if (listener != null) {
            listener.onDeviceConnectionChanged(bleDevice.device, ready);
        }
    }

    public void disconnect() {
        handler.removeCallbacks(connectionTimeout);
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void close() {
        handler.removeCallbacks(rssiPoll);
        if (gatt != null) {
            gatt.close();
        }
        gatt = null;
        connected = false;
    }

    /** Stops scanning and drops every pending task and both listeners. */
    public void unbind() {
        stopScan(true);
        handler.removeCallbacksAndMessages(null);
        scanListener = null;
        listener = null;
        active = false;
    }

    /** Adapter state changes: kept in state and handed to the listener on the main thread. */
    static class Receiver extends BroadcastReceiver {
        static final AtomicInteger state = new AtomicInteger(BluetoothAdapter.STATE_OFF);

        @Override
        public void onReceive(Context context, Intent intent) {
            int newState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            state.set(newState);
            BlueToothService service = instance;
            if (service != null && service.listener != null) {
                service.handler.post(new BluetoothStateTask(service, newState));
            }
        }
    }

    public interface StateListener {
        void onServiceConnected();

        void onInactive();

        List<BluetoothLeScanFilter> buildScanFilters();

        void onBluetoothStateChanged(int state);

        void onScanStarted();

        void onScanResultUpdated(List<BleDevice> devices, BleDevice onlyNewDevice);

        void onDeviceConnectionChanged(BluetoothDevice device, boolean connected);
    }
}
