/*
 * Retrofit callback for calls that return APISuccess. A passing reply starts a trip refresh
 * through ApiManager.fetchTripsByDate and hands it the same ResultCallback, so the caller hears
 * the outcome of that refresh rather than of this call. An error reply is decoded as an APIError,
 * passed to handleAuthError, and reported as a failure carrying the status code.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.APISuccess;

import java.io.IOException;

class ApiSuccessCallback implements retrofit2.Callback<APISuccess> {
    final ApiManager apiManager;
    final ApiManager.ResultCallback callback;

    ApiSuccessCallback(ApiManager m, ApiManager.ResultCallback c) {
        apiManager = m;
        callback = c;
    }

    @Override
    public void onResponse(retrofit2.Call<APISuccess> call, retrofit2.Response<APISuccess> response) {
        if (response.isSuccessful()) {
            // refresh the latest trips
            apiManager.fetchTripsByDate(false, false, callback);
        } else {
            String msg = "";
            // If the error body can't be converted, msg stays empty and handleAuthError still runs
            // with it.
            try {
                msg = ((APIError) apiManager.errorConverter.convert(response.errorBody())).getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }

            final int code = response.code();
            apiManager.handleAuthError(code, msg);
            // The Throwable's message is the numeric status, e.g. "401", not the server's text.
            callback.onFailure(new Throwable(String.valueOf(code)));
        }
    }


    @Override
    public void onFailure(retrofit2.Call<APISuccess> call, Throwable t) {
        callback.onFailure(t);
    }
}
