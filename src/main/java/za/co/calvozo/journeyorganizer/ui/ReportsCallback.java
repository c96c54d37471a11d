/*
 * Result callback for ReportsActivity that ignores success and, on failure, posts
 * NoConnectivitySnackbarRunnable with the error to the UI thread.
 */
package za.co.calvozo.journeyorganizer.ui;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class ReportsCallback implements ApiManager.ResultCallback {

    final ReportsActivity activity;

    ReportsCallback(ReportsActivity reportsActivity) {
        activity = reportsActivity;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.runOnUiThread(new NoConnectivitySnackbarRunnable(this, throwable));
    }
}
