package za.co.calvozo.journeyorganizer.api;

import android.os.AsyncTask;

import io.swagger.client.model.TripDataResponse;

import java.util.List;

/**
 * Processing moves to TripListProcessor via AsyncTask.execute. Only the failure path calls back
 * directly, and a null callback is allowed.
 */
class TripListCallback implements h.d_2<List<TripDataResponse>> {
    final ApiManager apiManager;
    final ApiManager.ResultCallback callback;
    final boolean syncTelemetry;
    final org.joda.time.b_2 lastModified;
    final boolean firstLaunch;

    TripListCallback(ApiManager m, boolean t, org.joda.time.b_2 d, boolean f, ApiManager.ResultCallback c) {
        apiManager = m;
        syncTelemetry = t;
        lastModified = d;
        firstLaunch = f;
        callback = c;
    }

    @Override
    public void a(h.b_2<List<TripDataResponse>> call, h.u<List<TripDataResponse>> response) {
        AsyncTask.execute(new TripListProcessor(this, response));
    }

    @Override
    public void a(h.b_2<List<TripDataResponse>> call, Throwable t) {
        if (callback != null) callback.onFailure(t);
    }

}
