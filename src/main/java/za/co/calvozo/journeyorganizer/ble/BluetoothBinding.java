/*
 * Connects a caller to the shared BlueToothService instance, holds the scan filters to apply, and
 * passes service events to two callbacks: a ScanListener for results and stop notices, and a
 * BindingCallback for readiness and adapter on/off changes. Filters set before bind() are parked
 * with startPending and applied once bind() obtains the service. After that, setScanFilters
 * rebinds at once. unbind() stops scanning and drops the service reference, so later filter
 * changes are deferred again until the next bind().
 */
package za.co.calvozo.journeyorganizer.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.List;

public class BluetoothBinding implements BlueToothService.StateListener {
    final ScanListener resultListener;
    final List<ScanFilter> scanFilters = new ArrayList();
    private BindingCallback stateListener;

    private BlueToothService service;
    /**
     * True when setScanFilters was called with no service yet; bind() consumes it.
     */
    private boolean startPending;
    private boolean bound;
    private int bluetoothState;
    private boolean scanning;
    /**
     * Null means no connection event has been recorded since creation or since the adapter
     * reported state 10.
     */
    private Boolean lastConnected;

    private boolean bluetoothOn;

    public BluetoothBinding(ScanListener resultListener, BindingCallback stateListener) {
        this.resultListener = resultListener;
        this.stateListener = stateListener;
    }

    public void bind(Context context) {
        this.service = BlueToothService.getInstance(context);
        this.service.listen(this);
        // Applies a filter request that arrived before a service existed, then clears the flag so
        // it is not applied twice.
        if (this.startPending) {
            this.startPending = false;
            bindService(true);
            updateScanState();
        }
    }

    private void bindService(boolean rebind) {
        this.service.attach(this);
        // Records whether bindTo succeeded; onBluetoothStateChanged (state 10) and onInactive
        // reset it to false.
        this.bound = this.service.bindTo(rebind);
        if (this.bound) {
        }
    }

    private void updateScanState() {
        if (!this.bound) {
        }
    }

    @Override
    public void onServiceConnected() {
        this.scanning = false;
        // Readiness is only reported when the callback itself says it is ready; otherwise the
        // connection passes silently.
        if (this.stateListener.isReady()) {
            this.stateListener.onBindingReady();
        }
    }

    public void unbind() {
        // Passing true means onScanStopped fires on every unbind, even when no service was bound.
        stopScanning(true);
        if (this.service != null) {
            timber.log.Timber.d("bluetoothBinding.unbind");
            com.elvishew.xlog.XLog.d("bluetoothBinding.unbind");
            // With the service gone, setScanFilters only sets startPending until bind() runs
            // again.
            this.service = null;
        }
    }

    @Override
    public List<BluetoothLeScanFilter> buildScanFilters() {
        // Example: two stored ScanFilters yield two BluetoothLeScanFilter objects, each with its
        // own UUID and the shared DEFAULT_UUID_MASK; no stored filters yield an empty list.
        List<BluetoothLeScanFilter> scanFilters = new ArrayList();
        for (ScanFilter scanFilter : this.scanFilters) {
            BluetoothLeScanFilter filter = new BluetoothLeScanFilter();
            filter.setUuid(new ParcelUuid(scanFilter.uuid));
            filter.setUuidMask(new ParcelUuid(ScanFilter.DEFAULT_UUID_MASK));
            scanFilters.add(filter);
        }
        return scanFilters;
    }

    public void setScanFilters(boolean stopScanning, ScanFilter... scanFilters) {
        // The flag only notifies the listener; the service scan is not stopped here.
        if (stopScanning) {
            this.resultListener.onScanStopped();
        }
        // Replaces the previous filters rather than adding to them; null or empty varargs leave
        // the list empty.
        this.scanFilters.clear();
        if (scanFilters != null) {
            for (ScanFilter scanFilter : scanFilters) {
                this.scanFilters.add(scanFilter);
            }
        }
        if (this.service != null) {
            this.startPending = false;
            bindService(true);
            updateScanState();
            return;
        }
        this.startPending = true;
    }

    public void stopScanning(boolean fire) {
        if (this.service != null) {
            this.scanning = false;
            // Re-registers this binding as listener before asking the service to stop the scan.
            this.service.listen(this);
            this.service.stopScan(true);
        }

        if (fire) {
            this.resultListener.onScanStopped();
        }
    }

    @Override
    public void onBluetoothStateChanged(int state) {

        this.bluetoothState = state;

        // State 10 clears bound, scanning and lastConnected. onBindingLost fires only if state 12
        // was seen earlier, so repeated state-10 events report the loss once.
        if (state == 10) {
            this.bound = false;
            this.scanning = false;
            this.lastConnected = null;

            if (this.bluetoothOn){
                this.bluetoothOn = false;
                this.stateListener.onBindingLost();
            }
        } else if (state == 12 && !this.bluetoothOn) {
            this.bluetoothOn = true;
            this.stateListener.onBindingChanged();
        }
    }

    @Override
    public void onInactive() {
        // The service went inactive with the adapter: a new scan needs a new bind.
        this.bound = false;
    }

    @Override
    public void onScanStarted() {
        this.scanning = true;
    }

    @Override
    public void onScanResultUpdated(List<BleDevice> devices, BleDevice onlyNewDevice) {
        com.elvishew.xlog.XLog.d("onScanResultUpdated: " + devices);
        timber.log.Timber.d("onScanResultUpdated: " + devices);
        this.resultListener.onScanResults(devices
        );
    }

    @Override
    public void onDeviceConnectionChanged(BluetoothDevice device, boolean connected) {
        // True only for a non-null device that is connected, so a null device counts as
        // disconnected.
        boolean connectionChanged = device != null && connected;
        // Drops repeats: if lastConnected is true and another connected event arrives, nothing
        // changes. The first event after a reset is always recorded.
        if (this.lastConnected != null && this.lastConnected.booleanValue() == connectionChanged) {
            return;
        }
        this.lastConnected = connectionChanged;
    }

    public interface BindingCallback {
        public void onBindingReady();

        public void onBindingLost();

        public void onBindingChanged();

        public boolean isReady();

    }

    public interface ScanListener<T extends BleDevice> {
        public void onScanResults(List<T> results);

        public void onScanStopped();
    }
}
