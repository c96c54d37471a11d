/*
 * Takes the result of an ApiManager request made for TripsDetailActivity and posts a runnable to
 * the main looper, handing it this callback so it can reach the activity:
 * TripsDetailFinishRunnable on success, TripsDetailDeleteFailedRunnable on failure.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.os.Handler;
import android.os.Looper;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class TripsDetailDeleteCallback implements ApiManager.ResultCallback {
    final TripsDetailActivity activity;

    TripsDetailDeleteCallback(TripsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        new Handler(Looper.getMainLooper()).post(new TripsDetailFinishRunnable(this));
    }

    @Override
    public void onFailure(Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(new TripsDetailDeleteFailedRunnable(this));
    }
}
