/*
 * Handles GATT connection events for one BleDevice on behalf of a TrackerConnectionManager. A
 * failed status is only logged. A successful connection while the Bluetooth service is ready makes
 * the device the manager's pending device and reads a serial from its scan record's manufacturer
 * data. A positive serial is assigned as the device's priority, reported to the tracker store and
 * broadcast, and then the manager's listener takes over GATT callbacks before readTracker starts.
 * A non-positive serial disconnects the manager's devices.
 */
package za.co.calvozo.journeyorganizer.services;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.text.TextUtils;

import za.co.calvozo.journeyorganizer.ble.BleDevice;
import za.co.calvozo.journeyorganizer.ble.GattCallbackDelegate;
import za.co.calvozo.journeyorganizer.utils.DeviceUtils;

class GattConnectionCallback extends GattCallbackDelegate {
    final TrackerConnectionManager owner;
    final BleDevice device;

    GattConnectionCallback(
            TrackerConnectionManager trackerConnectionManager, BleDevice device) {
        this.owner = trackerConnectionManager;
        this.device = device;
    }

    @Override
    public void onReady() {
        // Only logs the device's address, priority (written as the serial) and signal level; no
        // manager state changes here.
        String logline = "BLE GATT Connection Timed Out; mac:" +
                this.device.getAddress() +
                "; serial=" +
                this.device.getPriority() +
                "; rssi=" +
                this.device.getSignalLevel();
        za.co.calvozo.journeyorganizer.utils.AppLog.debug(logline);
        za.co.calvozo.journeyorganizer.utils.AppLog.log(logline);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // The delegate's own handling runs first, before any of the manager's state is read or
        // changed.
        super.onConnectionStateChange(gatt, status, newState);
        // Any non-success status is only logged; the pending device is left as it was and no retry
        // is started from here.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            String name = "";
            if (!TextUtils.isEmpty(device.getName())) {
                name = device.getName();
            }
            String logline = "BLE GATT Failed connnecting; status=" + status + "; mac:" +
                    this.device.getAddress() +
                    "; serial=" +
                    this.device.getPriority() +
                    "; rssi=" +
                    this.device.getSignalLevel();
            za.co.calvozo.journeyorganizer.utils.AppLog.debug(logline);
            za.co.calvozo.journeyorganizer.utils.AppLog.log(logline);
        } else {
            // A success status with any other newState, or a connect while the service is not
            // ready, falls through with nothing logged.
            if (newState == BluetoothProfile.STATE_CONNECTED
                    && owner.bluetoothService.isReady()) {

                // Set before the serial is checked, so the device stays pending even on the paths
                // below that disconnect or only log a null payload.
                owner.pendingDevice = device;

                // Looks up the manufacturer payload under key 65535; a missing entry gives null
                // and takes the log-only branch, which leaves the connection open.
                byte[] sarray = (byte[]) owner.pendingDevice.signal.getScanRecord().getManufacturerData().get(
                        65535);
                if (sarray != null) {
                    // A decoded value of zero or below counts as a bad read and is not used as a
                    // serial.
                    int tsn = DeviceUtils.bytesToIntLe(sarray);

                    if (tsn > 0) {
                        //avoid bad reads
                        owner.pendingDevice.setPriority(tsn); //assign serial number
                        String logline = "BLE GATT connected; status=" + status + "; mac:" +
                                this.device.getAddress() +
                                "; serial=" +
                                this.device.getPriority() +
                                "; rssi=" +
                                this.device.getSignalLevel();
                        za.co.calvozo.journeyorganizer.utils.AppLog.debug(logline);
                        za.co.calvozo.journeyorganizer.utils.AppLog.log(logline);

                        //update Model Layer
                        owner.trackerStore.onTrackerConnected(device.getAddress());

                        //notify subscribers
                        owner.broadcastUpdate("sanjilogbook.ACTION_TRACKERS_CHANGED", owner.pendingDevice.getAddress());

                        za.co.calvozo.journeyorganizer.utils.AppLog.info("registerGattCallback(false, gattCallback)");
                        // The manager's listener is registered and the service's gatt cached
                        // before readTracker is called, so both are in place when the read starts.
                        owner.bluetoothService.registerGattCallback(false, owner.bluetoothListener);
                        owner.gatt = owner.bluetoothService.getGatt();

                        owner.bluetoothService.readTracker();
                    } else {
                        // A connection that yields no usable serial is not kept.
                        owner.disconnectDevices();
                    }
                } else {
                    za.co.calvozo.journeyorganizer.utils.AppLog.log("BLE GATT connected; byte array is null; status=" +
                            status + "; mac:" +
                            this.device.getAddress() +
                            "; serial=" +
                            this.device.getPriority() +
                            "; rssi=" +
                            this.device.getSignalLevel());
                }
            }
        }
    }
}
