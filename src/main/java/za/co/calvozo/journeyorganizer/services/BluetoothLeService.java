/*
 * A bound service whose shown work is closing GATT connections: once every client has unbound,
 * closeAllConnections closes and clears the GATT handle of each device in the shared
 * DeviceRegistry. It also holds a GATT callback and an LE scan callback, each built around this
 * service.
 */
package za.co.calvozo.journeyorganizer.services;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCallback;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import tracker.sdk.core.common.device.model.DeviceRegistry;
import tracker.sdk.core.common.device.model.TrackerDevice;

/**
 * Service used to communicate with Bluetooth LE devices.
 */
public class BluetoothLeService extends Service {
    private final IBinder binder = new LocalBinder();
    private final BluetoothGattCallback gattCallback = new GattEventHandler(this);

    /**
     * Has no members, so a client gets nothing from it beyond the binding itself.
     */
    public class LocalBinder extends Binder {
    }

    private BluetoothAdapter.LeScanCallback leScanCallback = new LeScanBroadcaster(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        closeAllConnections();
        return super.onUnbind(intent);
    }

    public void closeAllConnections() {
        for (TrackerDevice device : DeviceRegistry.getInstance().getDevices()) {
            // Clearing the handle after close keeps a later call from closing the same
            // BluetoothGatt twice.
            if (device.getGatt() != null) {
                device.getGatt().close();
                device.setGatt(null);
            }
        }
    }

    TrackerDevice device;
}
