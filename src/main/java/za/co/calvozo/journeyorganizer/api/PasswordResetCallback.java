/*
 * Passes the result of an APISuccess call on to an ApiManager.ResultCallback. A 2xx reply hands
 * over its parsed body. Any other reply is decoded with the manager's error converter and reported
 * to handleAuthError, and then the caller is failed with the server's message.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.APISuccess;

import java.io.IOException;

class PasswordResetCallback implements retrofit2.Callback<APISuccess> {
    final ApiManager service;
    final ApiManager.ResultCallback callback;

    PasswordResetCallback(ApiManager service, ApiManager.ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResponse(retrofit2.Call<APISuccess> call, retrofit2.Response<APISuccess> response) {
        if (response.isSuccessful()) {
            callback.onSuccess(response.body());
        } else {
            int statusCode  = response.code();
            APIError error = null;
            String message = "";
            try {
                // If decoding the error body throws IOException, message stays empty, so
                // handleAuthError and the failure Throwable both get an empty string.
                error = service.errorConverter.convert(response.errorBody());
                message = error.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }

            service.handleAuthError(statusCode, message);


            // Unlike the user-report callbacks, the failure carries the decoded server message
            // rather than the status code.
            callback.onFailure(new Throwable(String.valueOf(message)));
        }
    }

    @Override
    public void onFailure(retrofit2.Call<APISuccess> call, Throwable t) {
        callback.onFailure(t);
    }
}
