/*
 * GATT callback for one tracker connection: once services are discovered, the base class handles
 * them first, then notifications are enabled and the service is told the tracker is ready with the
 * open BluetoothGatt.
 */
package za.co.calvozo.journeyorganizer.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.util.List;

class TrackerGattCallback extends GattCallbackBase {
    final BlueToothService service;
    final BleDevice bleDevice;

    TrackerGattCallback(BlueToothService blueToothService, Context context, BluetoothDevice bluetoothDevice, BleDevice bleDevice) {
        super(context, bluetoothDevice);
        this.service = blueToothService;
        this.bleDevice = bleDevice;
    }

    @Override // za.co.calvozo.journeyorganizer.ble.GattCallbackBase
    protected void onServicesDiscovered(List<BluetoothGattService> list) {
        super.onServicesDiscovered(list);
        enableNotifications();
        // bluetoothGatt is the connection field inherited from GattCallbackBase.
        this.service.onTrackerReady(this.bleDevice, bluetoothGatt, true);
    }
}
