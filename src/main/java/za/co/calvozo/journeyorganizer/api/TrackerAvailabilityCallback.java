/*
 * Handles the tracker availability check. A 2xx resets the 403 retry count and hands the body to
 * the caller. Any other status passes the server's error message to the auth handling and fails
 * the caller with that message as text. A transport error is passed on unchanged.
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
 * Answer of the tracker availability check: success when this user may pair the tracker, else a
 * failure carrying the server's message.
 */
class TrackerAvailabilityCallback implements Callback<APISuccess> {
    final ApiManager sync;
    final ResultCallback callback;

    TrackerAvailabilityCallback(ApiManager sync, ResultCallback callback) {
        this.sync = sync;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<APISuccess> call, Response<APISuccess> response) {
        if (response.isSuccessful()) {
            sync.auth403Retries = 0;
            // The callback is used without a null check, so callers must pass one.
            callback.onSuccess(response.body());
        } else {
            // Stays empty when the error body can't be converted, so the failure then carries an
            // empty message.
            String errorString = "";
            try {
                APIError error = sync.errorConverter.convert(response.errorBody());
                errorString = error.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }
            sync.handleAuthError(response.code(), errorString);
            // The caller gets the server's message, not the status code, so it can show the user
            // why pairing is refused.
            callback.onFailure(new Throwable(String.valueOf(errorString)));
        }
    }

    @Override
    public void onFailure(Call<APISuccess> call, Throwable t) {
        callback.onFailure(t);
    }
}
