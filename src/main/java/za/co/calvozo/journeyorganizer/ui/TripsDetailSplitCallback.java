/*
 * Relays the result of a trip split API call to the main thread. It posts a success or failure
 * runnable that reaches the trip detail activity through this callback.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.os.Handler;
import android.os.Looper;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class TripsDetailSplitCallback implements ApiManager.ResultCallback {
    final TripsDetailActivity activity;

    TripsDetailSplitCallback(TripsDetailActivity tripsDetailActivity) {
        this.activity = tripsDetailActivity;
    }

    @Override
    public void onSuccess(Object result) {
        new Handler(Looper.getMainLooper()).post(new TripsSplitSuccessRunnable(this));
    }

    @Override
    public void onFailure(Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(new TripsDetailFailureRunnable(this));
    }
}
