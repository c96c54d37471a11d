/*
 * Dialog button handler that, when the activity may not exit directly, reloads the geofence and
 * allows direct exit, then runs the back action again.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

/**
 * Click listener class used by GeofencesDetailActivity.
 */

class GeofencesBackClickListener implements DialogInterface.OnClickListener {
    final GeofencesDetailActivity activity;

    GeofencesBackClickListener(GeofencesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is set before onBackPressed, so that back press runs with canExitDirectly
        // already true.
        if (!activity.canExitDirectly) {
            activity.loadGeofence();
            activity.canExitDirectly = true;
        }
        activity.onBackPressed();
    }
}
