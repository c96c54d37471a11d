/*
 * Update callback for TripsDetailActivity that posts its outcome to the main looper: success
 * schedules TripsDetailSuccessRunnable and failure schedules TripsDetailUpdateErrorRunnable.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.os.Handler;
import android.os.Looper;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class TripsDetailHandlerCallback implements ApiManager.ResultCallback {

    final TripsDetailActivity activity;

    TripsDetailHandlerCallback(TripsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // Handler.post always queues the runnable, even when this is already the main thread; the
        // result object is not passed on.
        new Handler(Looper.getMainLooper()).post(new TripsDetailSuccessRunnable(this));
    }

    @Override
    public void onFailure(Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(new TripsDetailUpdateErrorRunnable(this));
    }
}
