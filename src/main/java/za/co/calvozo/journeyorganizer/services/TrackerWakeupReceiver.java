/*
 * Turns every broadcast it receives into a call to its owner's startScanning; it ignores the
 * intent's contents and keeps no state of its own.
 */
package za.co.calvozo.journeyorganizer.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** INTENT_WAKEUP: look for trackers again. */
class TrackerWakeupReceiver extends BroadcastReceiver {
    final TrackerConnectionManager owner;

    TrackerWakeupReceiver(TrackerConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.startScanning();
    }
}
