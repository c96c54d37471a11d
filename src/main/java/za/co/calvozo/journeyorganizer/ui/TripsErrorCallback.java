/*
 * API callback for the trips screen that acts only on failures: a NoConnectivityException posts
 * NoInternetSnackbarRunnable to the UI thread, while other failures and every success are ignored.
 */
package za.co.calvozo.journeyorganizer.ui;

import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.api.ConnectivityInterceptor;

class TripsErrorCallback implements ApiManager.ResultCallback {
    final TripsActivity activity;
    TripsErrorCallback(TripsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFailure(Throwable t) {
        if (t instanceof ConnectivityInterceptor.NoConnectivityException) {
            // Show error to user that app needs internet for this task.
            activity.runOnUiThread(new NoInternetSnackbarRunnable(this));
        }
    }
    @Override
    public void onSuccess(Object response) {}
}
