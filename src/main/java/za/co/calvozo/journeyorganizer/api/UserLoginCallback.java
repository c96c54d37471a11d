/*
 * Handles the answer to users/login. A 2xx hands the login result to the caller. Any other status
 * reads the server's error message, passes it with the status to the auth handling, and fails the
 * caller with the message as text. A transport error is passed on unchanged.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.UserLoginResult;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;

/**
 * Answer of users/login: the login result on success, else a failure carrying the server's
 * message, which the callers read ("Email verification required", "suspended", ...).
 */
class UserLoginCallback implements Callback<UserLoginResult> {
    final ApiManager sync;
    final ResultCallback callback;

    UserLoginCallback(ApiManager sync, ResultCallback callback) {
        this.sync = sync;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<UserLoginResult> call, Response<UserLoginResult> response) {
        if (response.isSuccessful()) {
            // Success does not touch auth403Retries.
            callback.onSuccess(response.body());
        } else {
            String message = "";
            try {
                APIError error = sync.errorConverter.convert(response.errorBody());
                message = error.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Auth handling runs before the caller hears of the failure.
            sync.handleAuthError(response.code(), message);
            // If the server's message is null, String.valueOf gives "null". If conversion failed,
            // the text is empty.
            callback.onFailure(new Throwable(String.valueOf(message)));
        }
    }

    @Override
    public void onFailure(Call<UserLoginResult> call, Throwable t) {
        callback.onFailure(t);
    }
}
