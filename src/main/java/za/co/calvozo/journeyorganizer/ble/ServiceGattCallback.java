/*
 * Receives GATT events from the platform and passes each one on to whichever callback the service
 * holds in gattCallback at that moment, dropping the event when none is set. Every method calls
 * the base method first and then forwards with the same arguments. Connection state changes also
 * do the service's own bookkeeping: they cancel the pending connection timeout, recompute the
 * connected flag, and on disconnect close and drop the gatt after the forwarded callback has run.
 */
package za.co.calvozo.journeyorganizer.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

class ServiceGattCallback extends BluetoothGattCallback {

    /**
     * Supplies the live gattCallback, handler, timeout task and gatt that the events below read or
     * change.
     */
    final BlueToothService service;

    ServiceGattCallback(BlueToothService service){
        this.service = service;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        // The field is read once into a local, so the null check and the call use the same
        // callback even if the service swaps it in between.
        BluetoothGattCallback callback = service.gattCallback;
        if (callback != null){
            callback.onCharacteristicChanged(gatt, characteristic);
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        BluetoothGattCallback callback = service.gattCallback;
        if (callback != null){
            callback.onCharacteristicRead(gatt, characteristic, status);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        BluetoothGattCallback callback = service.gattCallback;
        if (callback != null){
            callback.onCharacteristicWrite(gatt, characteristic, status);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        // Any state report, success or failure, cancels the timeout, so it can only fire when the
        // stack never reports back.
        service.handler.removeCallbacks(service.connectionTimeout);
        // True only for a successful status together with STATE_CONNECTED; e.g. status 0 with
        // STATE_CONNECTED gives true, while a non-zero status with STATE_CONNECTED gives false.
        service.connected = status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED;
        BluetoothGattCallback callback = service.gattCallback;
        if (callback != null){
            callback.onConnectionStateChange(gatt, status, newState);
        }
        // Runs after the forwarded callback, so that callback still sees service.gatt set while it
        // handles the disconnect.
        if (newState == BluetoothProfile.STATE_DISCONNECTED){
            try {
                // Any exception here, including one from a gatt that is already null, is logged
                // and swallowed so the field is still cleared below.
                service.gatt.close();
            } catch (Exception e){
                Log.e(BlueToothService.TAG, "close ignoring: ", e);
            }
            // A closed gatt is dropped, which also ends the RSSI polling.
            service.gatt = null;
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt, descriptor, status);
        BluetoothGattCallback callback = service.gattCallback;
        if (callback != null){
            callback.onDescriptorRead(gatt, descriptor, status);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        BluetoothGattCallback callback = service.gattCallback;
        if (callback != null){
            callback.onDescriptorWrite(gatt, descriptor, status);
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        BluetoothGattCallback callback = service.gattCallback;
        if (callback != null){
            callback.onMtuChanged(gatt, mtu, status);
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        super.onReadRemoteRssi(gatt, rssi, status);
        BluetoothGattCallback callback = service.gattCallback;
        if (callback != null){
            callback.onReadRemoteRssi(gatt, rssi, status);
        }
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        super.onReliableWriteCompleted(gatt, status);
        BluetoothGattCallback callback = service.gattCallback;
        if (callback != null){
            callback.onReliableWriteCompleted(gatt, status);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        BluetoothGattCallback callback = service.gattCallback;
        if (callback != null){
            callback.onServicesDiscovered(gatt, status);
        }
    }
}
