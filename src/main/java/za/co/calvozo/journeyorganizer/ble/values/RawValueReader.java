/*
 * Returns whatever getValue gives, without decoding, for callers that parse the bytes themselves.
 */
package za.co.calvozo.journeyorganizer.ble.values;

import android.bluetooth.BluetoothGattCharacteristic;

public class RawValueReader implements ValueReader<byte[]> {

    @Override
    public byte[] read(BluetoothGattCharacteristic characteristic) {
        return characteristic.getValue();
    }
}
