/*
 * Receives Android GATT events for one device connection and hands the work to GattCallbackBase.
 * Connection changes and service-discovery results become tasks submitted to the shared EXECUTOR,
 * so that work runs there rather than on the callback thread. Read results go to the base's
 * listener, and notifications go to its notifyCharacteristic.
 */
package za.co.calvozo.journeyorganizer.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import timber.log.Timber;

class BleGattCallback extends BluetoothGattCallback {
    /**
     * Gives each callback the device address for logging, the listener, and the descriptor queue
     * it reports to.
     */
    final GattCallbackBase service;

    BleGattCallback(GattCallbackBase service) {
        this.service = service;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Any non-success status resets the owner whatever newState is, so a failed connect and a
        // dropped link take the same path.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Timber.w("onConnectionStateChange failed with status " + status
                    + " (newState =" + newState + ") "
                    + this.service.device.getAddress());

            GattCallbackBase.EXECUTOR.submit(new ResetOwnerTask(this));
        } else {
            Timber.w("onConnectionStateChange (newState =" + newState + ") "
                    + this.service.device.getAddress());
            // Other states with a success status, such as connecting or disconnecting, are only
            // logged.
            if (newState == BluetoothGatt.STATE_CONNECTED) {

                GattCallbackBase.EXECUTOR.submit(new RefreshTask(this));

            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {

                GattCallbackBase.EXECUTOR.submit(new ClearOwnerTask(this));

            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Timber.w("onServicesDiscovered " + this.service.device.getAddress());
            GattCallbackBase.EXECUTOR.submit(new FlushTask(this));
        } else {
            Timber.w("onServicesDiscovered received: " + status + " " + this.service.device.getAddress());
            // A failed discovery ends with finish(null) on the base through DeferredGattTask.
            GattCallbackBase.EXECUTOR.submit(new DeferredGattTask(this));
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Timber.i(
                    "Char " + GattCallbackBase.describeUuid(characteristic.getUuid())
                            + " <- " + GattCallbackBase.getValue(characteristic));
            // The listener gets the short id, the value and true; a failed read sends null and
            // false instead, so listeners must accept a null value.
            this.service.listener.onCharacteristicResult(GattCallbackBase.toShortId(characteristic.getUuid()), GattCallbackBase.getValue(characteristic), true);
        } else {
            Timber.w("onCharacteristicRead received: " + status);
            this.service.listener.onCharacteristicResult(GattCallbackBase.toShortId(characteristic.getUuid()), null, false);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Write results are only logged; the listener is not told about them either way.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Timber.i("Char " + GattCallbackBase.getValue(characteristic)
                    + " -> " + GattCallbackBase.describeUuid(characteristic.getUuid()));
        } else {
            Timber.w("onCharacteristicWrite received: " + status);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // The stack takes one descriptor write at a time, so the next starts when this one ends.
        this.service.writeNextDescriptor();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        this.service.notifyCharacteristic(GattCallbackBase.toShortId(characteristic.getUuid()), GattCallbackBase.getValue(characteristic));
    }

}
