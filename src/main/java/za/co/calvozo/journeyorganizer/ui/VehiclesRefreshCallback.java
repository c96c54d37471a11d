/*
 * A successful refresh chains straight into fetchTrackers on apiClient2, whose answer goes to a
 * VehiclesActivityLoadCallback.
 */
package za.co.calvozo.journeyorganizer.ui;

import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.api.ConnectivityInterceptor;

/**
 * Fetches the trackers on success; reports missing connectivity on failure.
 */
class VehiclesRefreshCallback implements ApiManager.ResultCallback {
    final VehiclesActivity activity;

    VehiclesRefreshCallback(VehiclesActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(Object result) {
        activity.apiClient2.fetchTrackers(new VehiclesActivityLoadCallback(this));
    }

    @Override public void onFailure(Throwable cause) {
        // Only a NoConnectivityException is handled, and its notice task is run on the UI thread
        // through runOnUiThread; any other failure ends without a visible effect.
        if (cause instanceof ConnectivityInterceptor.NoConnectivityException) {
            activity.runOnUiThread(
                    new VehiclesActivityNoInternetTask(this)
            );
        }

    }

}
