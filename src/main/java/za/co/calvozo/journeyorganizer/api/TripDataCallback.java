/*
 * Handles the reply to a call that returns one TripDataResponse. A passing reply is converted with
 * EntityConverters.toDBTrip, and then a trip refresh with telemetry sync on is started through
 * fetchTripsByDate, which receives the same callback. An error reply is decoded, sent to
 * handleAuthError and reported as a Throwable that holds the status code.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.TripDataResponse;

import java.io.IOException;

import za.co.calvozo.journeyorganizer.utils.EntityConverters;

class TripDataCallback implements retrofit2.Callback<TripDataResponse> {
    final ApiManager apiManager;
    final ApiManager.ResultCallback callback;

    TripDataCallback(ApiManager m, ApiManager.ResultCallback c) {
        apiManager = m;
        callback = c;
    }

    @Override
    public void onResponse(retrofit2.Call<TripDataResponse> call, retrofit2.Response<TripDataResponse> response) {
        if (response.isSuccessful()) {
            EntityConverters.toDBTrip(response.body());

            // refresh the latest trips
            apiManager.fetchTripsByDate(true, false, callback);
        } else {
            String msg = "";
            try {
                msg = ((APIError) apiManager.errorConverter.convert(response.errorBody())).getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }

            final int code = response.code();
            apiManager.handleAuthError(code, msg);
            // A null callback is allowed here, and the error is then dropped after auth handling.
            if (callback != null) callback.onFailure(new Throwable(String.valueOf(code)));
        }
    }


    @Override
    public void onFailure(retrofit2.Call<TripDataResponse> call, Throwable t) {
        if (callback != null) callback.onFailure(t);
    }

}
