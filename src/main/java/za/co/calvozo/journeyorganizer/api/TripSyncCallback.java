/*
 * Handles the reply to a call that returns one TripDataResponse. A passing reply starts a refresh
 * through fetchTripsByDate with telemetry sync off and passes the callback on. An error reply is
 * decoded, sent to handleAuthError and reported to the callback as a Throwable whose message is
 * the status code.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.TripDataResponse;

import java.io.IOException;

class TripSyncCallback implements retrofit2.Callback<TripDataResponse> {
    final ApiManager apiManager;
    final ApiManager.ResultCallback callback;

    TripSyncCallback(ApiManager m, ApiManager.ResultCallback c) {
        apiManager = m;
        callback = c;
    }

    @Override
    public void onResponse(retrofit2.Call<TripDataResponse> call, retrofit2.Response<TripDataResponse> response) {
        if (response.isSuccessful()) {
            TripDataResponse trip = response.body();
            // refresh the latest trips
            apiManager.fetchTripsByDate(false, false, callback);
        } else {
            String msg = "";
            // A failed conversion leaves msg empty, and that empty text still goes to
            // handleAuthError.
            try {
                msg = ((APIError) apiManager.errorConverter.convert(response.errorBody())).getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }

            final int code = response.code();
            apiManager.handleAuthError(code, msg);
            callback.onFailure(new Throwable(String.valueOf(code)));
        }
    }


    @Override
    public void onFailure(retrofit2.Call<TripDataResponse> call, Throwable t) {
        callback.onFailure(t);
    }

}
