/*
 * Receives a trip's telemetry list and moves all processing off the callback thread. The whole
 * response, successful or not, is handed with this callback to a TelemetryProcessor run through
 * AsyncTask.execute. Transport failures go straight to the caller, if one was given.
 */
package za.co.calvozo.journeyorganizer.api;

import android.os.AsyncTask;

import io.swagger.client.model.TripDataResponse;
import io.swagger.client.model.TripTelemetryResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;

class TelemetryCallback implements Callback<List<TripTelemetryResponse>> {
    final ApiManager sync;
    /**
     * The trip the telemetry belongs to; TelemetryProcessor reads it through this object.
     */
    final TripDataResponse response;
    final ResultCallback callback;

    TelemetryCallback(ApiManager sync, TripDataResponse response, ResultCallback callback) {
        this.sync = sync;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<List<TripTelemetryResponse>> call, Response<List<TripTelemetryResponse>> dbTripTelemetryResponse) {

        // The HTTP status is not checked here; error responses are passed on unchanged.
        AsyncTask.execute(new TelemetryProcessor(this, dbTripTelemetryResponse));

    }

    @Override
    public void onFailure(Call<List<TripTelemetryResponse>> call, Throwable t) {
        if (callback != null) {
            callback.onFailure(t);
        }
    }

}
