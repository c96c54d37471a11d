package tracker.sdk.core.common.device.model;

import android.bluetooth.BluetoothGatt;

/** A tracker with its open GATT connection, if any. */
public class TrackerDevice {
    private BluetoothGatt gatt;

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }
}
