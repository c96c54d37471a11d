/*
 * Handles the answer to a report resend. A 2xx resets the ApiManager's 403 retry count and hands
 * the body to the caller. Any other status passes the server's error message to the auth handling
 * and fails the caller with the status code as text. A transport error is passed on unchanged, and
 * the callback is used without a null check.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.APISuccess;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;

/**
 * Answer of a report resend: the server's answer on success, the status code as failure text.
 */
class PostJsonCallback implements Callback<APISuccess> {
    final ApiManager sync;
    final ResultCallback callback;

    PostJsonCallback(ApiManager sync, ResultCallback callback) {
        this.sync = sync;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<APISuccess> call, Response<APISuccess> response) {
        if (response.isSuccessful()) {
            // This counter is a field of ApiManager, and each of the geofence, report and tracker
            // callbacks here also sets it to 0 on success.
            sync.auth403Retries = 0;
            callback.onSuccess(response.body());
        } else {
            // Used only for handleAuthError. It stays empty when the error body can't be
            // converted.
            String errorString = "";
            try {
                APIError error = sync.errorConverter.convert(response.errorBody());
                errorString = error.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }
            int statusCode = response.code();
            sync.handleAuthError(statusCode, errorString);
            callback.onFailure(new Throwable(String.valueOf(statusCode)));
        }
    }

    @Override
    public void onFailure(Call<APISuccess> call, Throwable t) {
        callback.onFailure(t);
    }
}
