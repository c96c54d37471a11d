/*
 * Handles a reply that carries a list of trips without reading its body. A passing reply only
 * starts a trip refresh through fetchTripsByDate, with telemetry sync off. An error reply is
 * decoded, sent to handleAuthError and turned into a Throwable whose message is the status code.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.TripDataResponse;

import java.io.IOException;
import java.util.List;

class TripDataListCallback implements retrofit2.Callback<List<TripDataResponse>> {
    final ApiManager apiManager;
    final ApiManager.ResultCallback callback;

    TripDataListCallback(ApiManager m, ApiManager.ResultCallback c) {
        apiManager = m;
        callback = c;
    }

    @Override
    public void onResponse(retrofit2.Call<List<TripDataResponse>> call, retrofit2.Response<List<TripDataResponse>> response) {
        if (response.isSuccessful()) {

            // refresh the latest trips
            apiManager.fetchTripsByDate(false, false, callback);
        } else {
            String msg = "";
            try {
                msg = ((APIError) apiManager.errorConverter.convert(response.errorBody())).getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }

            final int code = response.code();
            apiManager.handleAuthError(code, msg);
            // callback is used without a null check, so this class needs a non-null
            // ResultCallback.
            callback.onFailure(new Throwable(String.valueOf(code)));
        }
    }


    @Override
    public void onFailure(retrofit2.Call<List<TripDataResponse>> call, Throwable t) {
        callback.onFailure(t);
    }

}
