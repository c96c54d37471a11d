package za.co.calvozo.journeyorganizer.ble;

import java.util.UUID;

/** A service UUID to scan for; BluetoothBinding turns each into a BluetoothLeScanFilter. */
public class ScanFilter {
    /** Every bit of the UUID must match. */
    static final UUID DEFAULT_UUID_MASK = UUID.fromString("ffffffff-ffff-ffff-ffff-ffffffffffff");

    final UUID uuid;

    public ScanFilter(UUID uuid) {
        this.uuid = uuid;
    }
}
