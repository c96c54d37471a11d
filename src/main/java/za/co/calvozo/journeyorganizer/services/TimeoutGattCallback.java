package za.co.calvozo.journeyorganizer.services;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import za.co.calvozo.journeyorganizer.ble.BleTrackerSession;
import za.co.calvozo.journeyorganizer.ble.GattCallbackDelegate;

/**
 * GATT events of the connected tracker, once GattConnectionCallback has handed over: services
 * found, notifications into the message session, write completions draining the TX queue, and
 * the disconnect that may close an open trip.
 */
class TimeoutGattCallback extends GattCallbackDelegate {
    final TrackerConnectionManager owner;

    TimeoutGattCallback(TrackerConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReady() {
        // The connection timed out: forget it, so the next wake-up scans again.
        za.co.calvozo.journeyorganizer.utils.AppLog.log("BLE GATT connection timed out");
        owner.disconnectDevices();
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            owner.checkConnectedDevice();
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Replies go out on the tracker's write characteristic, not on the notifying one.
        BleTrackerSession.getInstance().onDataReceived(characteristic.getValue(), gatt.getDevice().getAddress(),
                owner.pendingDevice, gatt, owner.writeCharacteristic, owner.context);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        owner.sendNextMessage();
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            owner.insertFakeTripEnd();
        }
    }
}
