/*
 * Relays the outcome of a geofence API call to the main thread. It posts a success or failure
 * runnable that holds this callback, which gives the runnable its way to the activity.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.os.Handler;
import android.os.Looper;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class GeofencesDetailCallback implements ApiManager.ResultCallback {
    final GeofencesDetailActivity activity;

    GeofencesDetailCallback(GeofencesDetailActivity geofencesDetailActivity) {
        this.activity = geofencesDetailActivity;
    }

    @Override
    public void onSuccess(Object result) {
        new Handler(Looper.getMainLooper()).post(new GeofencesDeleteSuccessRunnable(this));
    }

    @Override
    public void onFailure(Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(new GeofencesDeleteFailureRunnable(this));
    }
}
