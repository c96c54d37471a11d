/*
 * Sets the tracker connection manager's notificationsEnabled flag from a string extra on a
 * received broadcast.
 */
package za.co.calvozo.journeyorganizer.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class NotificationsReceiver extends BroadcastReceiver {
    final TrackerConnectionManager owner;

    NotificationsReceiver(TrackerConnectionManager
                                  trackerConnectionManager) {
        this.owner = trackerConnectionManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String isNotificationsEnabled = intent.getStringExtra("za.co.calvozo.journeyorganizer.EXTRA_NOTIFICATIONS_ENABLED");
        // A missing or empty extra leaves the current flag unchanged.
        if (!TextUtils.isEmpty(isNotificationsEnabled)) {
            // Only the exact string "true" enables; any other non-empty value, for example "TRUE"
            // or "yes", disables.
            if (isNotificationsEnabled.equals("true")) {
                za.co.calvozo.journeyorganizer.utils.AppLog.debug("isNotificationsEnabled=true");
                owner.notificationsEnabled = true;
            } else {
                za.co.calvozo.journeyorganizer.utils.AppLog.debug("isNotificationsEnabled=false");
                owner.notificationsEnabled = false;
            }
        }
    }
}
