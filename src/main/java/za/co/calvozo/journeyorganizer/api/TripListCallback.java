/*
 * Receives the trip list reply and hands the whole response to a TripListProcessor on AsyncTask's
 * shared executor, so parsing and database writes run off the thread Retrofit calls back on. The
 * flags and lastModified are kept here for the processor to read.
 */
package za.co.calvozo.journeyorganizer.api;

import android.os.AsyncTask;

import io.swagger.client.model.TripDataResponse;

import java.util.List;

class TripListCallback implements retrofit2.Callback<List<TripDataResponse>> {
    final ApiManager apiManager;
    final ApiManager.ResultCallback callback;
    final boolean syncTelemetry;
    final org.joda.time.DateTime lastModified;
    final boolean firstLaunch;

    TripListCallback(ApiManager m, boolean t, org.joda.time.DateTime d, boolean f, ApiManager.ResultCallback c) {
        apiManager = m;
        syncTelemetry = t;
        lastModified = d;
        firstLaunch = f;
        callback = c;
    }

    @Override
    public void onResponse(retrofit2.Call<List<TripDataResponse>> call, retrofit2.Response<List<TripDataResponse>> response) {
        AsyncTask.execute(new TripListProcessor(this, response));
    }

    @Override
    public void onFailure(retrofit2.Call<List<TripDataResponse>> call, Throwable t) {
        // Transport failures go straight to the callback, which may be null.
        if (callback != null) callback.onFailure(t);
    }

}
