/*
 * Orders scanned BLE devices by their current RSSI, strongest signal first; the stored owner is
 * never read by the comparison.
 */
package za.co.calvozo.journeyorganizer.services;

import java.util.Comparator;

import za.co.calvozo.journeyorganizer.ble.BleDevice;

class DeviceRssiComparator implements Comparator<BleDevice> {
    final TrackerConnectionManager owner;

    DeviceRssiComparator(
            TrackerConnectionManager trackerConnectionManager) {
        this.owner = trackerConnectionManager;
    }

    @Override
    public int compare(BleDevice lhs, BleDevice rhs) {
        int rssiVal1 = lhs.signal.getRssi();
        int rssiVal2 = rhs.signal.getRssi();

        // Reversed against natural int order so a larger RSSI sorts earlier: lhs -70 and rhs -50
        // gives 1, which puts the -50 device ahead.
        if (rssiVal1 < rssiVal2) {
            return 1;
        }
        if (rssiVal2 < rssiVal1) {
            return -1;
        } else { //rssiVal1 == rssiVal2
            return 0;
        }
    }
}
