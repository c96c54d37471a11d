/*
 * Adds an onReady hook, empty by default, to BluetoothGattCallback subclasses.
 */
package za.co.calvozo.journeyorganizer.ble;

import android.bluetooth.BluetoothGattCallback;

public abstract class GattCallbackDelegate extends BluetoothGattCallback {
    public void onReady() {}
}
