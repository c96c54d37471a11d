/*
 * Acts on the manager's list of recent devices after a scan. A non-empty list is sorted with the
 * device comparator, broadcast and used to connect to known associates. An empty list is still
 * broadcast, and the first time only a SecondScanRunner is scheduled after the retry delay.
 */
package za.co.calvozo.journeyorganizer.services;

import java.util.Collections;

import za.co.calvozo.journeyorganizer.utils.TimingConstants;

class ScanQueueRunner implements Runnable {
    final TrackerConnectionManager owner;
    ScanQueueRunner(TrackerConnectionManager owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        if (!owner.mostRecentDevices.isEmpty()) {
            // Sorting is skipped for a single device, since it is already in order.
            if (owner.mostRecentDevices.size() > 1) {
                Collections.sort(owner.mostRecentDevices, owner.deviceComparator);
            }

            //notify subscribers
            owner.broadcastDevices(
                    "sanjilogbook.ACTION_STATE_CHANGED",
                    owner.mostRecentDevices
            );

            //connect to known devices in list
            owner.connectToKnownAssociates();
        } else {
            //notify subscribers
            owner.broadcastDevices("sanjilogbook.ACTION_STATE_CHANGED", owner.mostRecentDevices);

            // The ready flag is a once-only guard and is set before posting, so a later empty run
            // queues no further retry.
            if (!owner.ready) {
                //no devices found, queue a second scan once
                owner.ready = true;
                owner.handler.postDelayed(
                        new SecondScanRunner(this),
                        TimingConstants.retryDelayMillis
                );
            }
        }
    }
}
