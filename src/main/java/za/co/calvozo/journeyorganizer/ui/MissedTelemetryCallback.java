/*
 * Result callback for a missed-telemetry download, tied to one QuickCategoryActivity and one trip
 * id. On success it posts LoadTripRunnable to the UI thread, and that runnable reads the activity
 * and tripId back through its owner field.
 */
package za.co.calvozo.journeyorganizer.ui;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class MissedTelemetryCallback implements ApiManager.ResultCallback {

    final QuickCategoryActivity activity;
    final String tripId;

    MissedTelemetryCallback(QuickCategoryActivity quickCategoryActivity, String id) {
        activity = quickCategoryActivity;
        tripId = id;
    }

    @Override
    public void onSuccess(Object result)
    {
        String message = "QuickCategoryActivity: downloadMissedTelemetry finished";
        timber.log.Timber.d(message);
        com.elvishew.xlog.XLog.d(message);

        activity.runOnUiThread(new LoadTripRunnable(this));
    }

    /**
     * A failure only logs; no trip is loaded and no card is added.
     */
    @Override
    public void onFailure(Throwable throwable)
    {
        String message = "QuickCategoryActivity: downloadMissedTelemetry finished";
        timber.log.Timber.d(message);
        com.elvishew.xlog.XLog.d(message);
    }
}
