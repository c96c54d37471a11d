/*
 * Request callback for TripsDetailActivity that moves both outcomes onto the UI thread with
 * runOnUiThread: the result goes to TripsGeofenceRunnable and the error to
 * TripsDetailErrorRunnable.
 */
package za.co.calvozo.journeyorganizer.ui;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class TripsDetailCallback implements ApiManager.ResultCallback {

    final TripsDetailActivity activity;

    TripsDetailCallback(TripsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.runOnUiThread(new TripsGeofenceRunnable(this, o));
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.runOnUiThread(new TripsDetailErrorRunnable(this, throwable));
    }
}
