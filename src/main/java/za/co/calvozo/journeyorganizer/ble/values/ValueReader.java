/*
 * Converts one characteristic's value into a typed result chosen by each implementation.
 */
package za.co.calvozo.journeyorganizer.ble.values;

import android.bluetooth.BluetoothGattCharacteristic;

public interface ValueReader<T> {
        T read(BluetoothGattCharacteristic characteristic);
}
