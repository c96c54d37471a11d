/*
 * Callback for the missed-telemetry download: both outcomes log the finish and clear
 * activity.refreshing, and only success also hands an AdapterRefreshTask to the UI thread.
 */
package za.co.calvozo.journeyorganizer.ui;

import za.co.calvozo.journeyorganizer.api.ApiManager;

/**
 * Clears the telemetry download flag once the download ends; refreshes the list on success.
 */
class TripsTelemetryCallback implements ApiManager.ResultCallback {
    final TripsActivity activity;

    TripsTelemetryCallback(TripsActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(Object result) {
        timber.log.Timber.d("TripsActivity: downloadMissedTelemetry finished");
        com.elvishew.xlog.XLog.d("TripsActivity: downloadMissedTelemetry finished");
        activity.refreshing = false;
        // runOnUiThread runs the task at once when already on the UI thread and otherwise posts
        // it; the task receives this callback.
        activity.runOnUiThread(new AdapterRefreshTask(this));
    }

    @Override public void onFailure(Throwable cause) {
        timber.log.Timber.d("TripsActivity: downloadMissedTelemetry finished");
        com.elvishew.xlog.XLog.d("TripsActivity: downloadMissedTelemetry finished");
        activity.refreshing = false;
    }
}
