/*
 * Copies a scanned device's MAC address onto the stored tracker whose serial equals the device's
 * priority, then saves that tracker with the current time and a true flag.
 */
package za.co.calvozo.journeyorganizer.services;

import za.co.calvozo.journeyorganizer.ble.BleDevice;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;

class TrackerSaveRunner implements Runnable {
    final TrackerConnectionManager owner;
    final BleDevice device;

    TrackerSaveRunner(
            TrackerConnectionManager trackerConnectionManager, final BleDevice device) {
        this.owner = trackerConnectionManager;
        this.device = device;
    }

    @Override
    public void run() {
        final DBTracker trackerEntity =
                owner.trackerStore.getTrackerBySerialNumber(this.device.getPriority());
        // The lookup result is used without a null check, so a tracker with this serial must
        // already be stored.
        trackerEntity.setMacAddress(device.getAddress());

        owner.trackerStore
                .saveTracker(org.joda.time.DateTime.now(), trackerEntity, true);
    }
}
