/*
 * Passes a user-result response straight to the caller. On success the caller gets the body. On an
 * HTTP error the status first goes to auth-error handling, then the caller gets a Throwable
 * carrying the server's error message. The callback is used without a null check, so one must be
 * supplied.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.UserResult;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;

class UserResultCallback implements Callback<UserResult> {
    final ApiManager sync;
    final ResultCallback callback;

    UserResultCallback(ApiManager sync, ResultCallback callback) {
        this.sync = sync;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<UserResult> call, Response<UserResult> response) {
        if (response.isSuccessful()) {
            callback.onSuccess(response.body());
        } else {
            String errorString = "";
            try {
                APIError error = sync.errorConverter.convert(response.errorBody());
                // If conversion throws, errorString stays "" and the caller gets a Throwable with
                // an empty message.
                errorString = error.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }
            int statusCode = response.code();
            sync.handleAuthError(statusCode, errorString);
            // errorString is a String, so the String.valueOf(Object) overload applies and a null
            // message becomes the text "null".
            callback.onFailure(new Throwable(String.valueOf(errorString)));
        }
    }

    @Override
    public void onFailure(Call<UserResult> call, Throwable t) {
        callback.onFailure(t);
    }
}
