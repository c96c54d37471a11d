/*
 * Closes and forgets a GATT connection once it reports the disconnected state, and ignores every
 * other state change. Each TrackerDevice in DeviceRegistry whose stored GATT is the very object
 * reporting the change has it closed and set to null.
 */
package za.co.calvozo.journeyorganizer.services;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;

import tracker.sdk.core.common.device.model.DeviceRegistry;
import tracker.sdk.core.common.device.model.TrackerDevice;

/** GATT events of the legacy BluetoothLeService: a lost connection is closed and forgotten. */
class GattEventHandler extends BluetoothGattCallback {
    final BluetoothLeService service;

    GattEventHandler(BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState != BluetoothProfile.STATE_DISCONNECTED) {
            return;
        }
        for (TrackerDevice device : DeviceRegistry.getInstance().getDevices()) {
            // Identity, not equality: only the device holding this exact connection object
            // matches.
            if (device.getGatt() == gatt) {
                gatt.close();
                device.setGatt(null);
            }
        }
    }
}
