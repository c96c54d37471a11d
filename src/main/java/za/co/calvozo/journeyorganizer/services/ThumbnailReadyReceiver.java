package za.co.calvozo.journeyorganizer.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import za.co.calvozo.journeyorganizer.utils.AppLog;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;

/*
 * This receiver gets the "ACTION_IMAGE_COMPLETE" intent when the
 * thumbnail image creation is complete.
 */
class ThumbnailReadyReceiver extends BroadcastReceiver {

    final TripNotificationService service;

    ThumbnailReadyReceiver(TripNotificationService service) {
        this.service = service;
    }

    /*
     * If the trip id in the intent doesn't match the pending trip id
     * of the service, ignore it. Otherwise, issue the notification.
     */

    @Override
    public void onReceive(Context context, Intent intent) {

        // The intent must carry an action, because a null action throws here.
        if (intent.getAction().equals("sanjilogbook.ACTION_IMAGE_COMPLETE")) {

            // Gets the trip id passed in with the intent
            String intentTripId = intent.getStringExtra("sanjilogbook.EXTRA_DATA");
            AppLog.log("received thumbnail ready intent, intentTripId=" + intentTripId);

            // An intent without EXTRA_DATA yields null, and equals then throws.
            if (intentTripId.equals(service.pendingTripId)) {
                // Cleared before notifying so WatchdogTimeoutTask no longer stops the service. It
                // is cleared even when no account is signed in and nothing is shown.
                service.notificationPending = false;
                AppLog.log("issuing notification for intentTripId=" + intentTripId);
                if (EntityConverters.isAccountSignedIn(context))
                    service.showNotification(intentTripId);
            }
        }
    }
};
