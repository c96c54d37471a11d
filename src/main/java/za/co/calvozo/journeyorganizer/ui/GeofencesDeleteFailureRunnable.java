/*
 * Runnable for a failed geofence delete: it hides progress, clears the activity's saving flag
 * through the callback, and shows a long snackbar with the unable-to-delete message.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;

import za.co.calvozo.journeyorganizer.R;

/**
 * Notify the ui that the geofence could not be deleted.
 */

class GeofencesDeleteFailureRunnable implements Runnable {
    final GeofencesDetailCallback outer;

    GeofencesDeleteFailureRunnable(GeofencesDetailCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.setProgressVisible(false);
        outer.activity.saving = false;
        // The geofence name view is passed as the anchor from which the snackbar finds its parent
        // layout.
        Snackbar snackbar = Snackbar.make(outer.activity.geofenceName, R.string.geofence_unable_to_delete, Snackbar.LENGTH_LONG);
        snackbar.setAction("Action", null);
        snackbar.show();
    }
}
