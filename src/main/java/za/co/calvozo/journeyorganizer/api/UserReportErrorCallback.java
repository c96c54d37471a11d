/*
 * Turns the reply to a user-report request into a ResultCallback outcome in the same steps as
 * UserReportCallback. Success yields "OK" followed by a fresh fetchUserReports(null). A non-2xx
 * reply is decoded, passed with its status to handleAuthError, and failed with the status code as
 * its message.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.UserReportResult;

import java.io.IOException;

class UserReportErrorCallback implements retrofit2.Callback<UserReportResult> {
    final ApiManager service;
    final ApiManager.ResultCallback callback;

    UserReportErrorCallback(ApiManager service, ApiManager.ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResponse(retrofit2.Call<UserReportResult> call, retrofit2.Response<UserReportResult> response) {
        if (response.isSuccessful()) {
            callback.onSuccess("OK");
            service.fetchUserReports(null);
        } else {
            APIError error = null;
            String message = "";
            // An IOException while decoding leaves message empty; the status code is read
            // afterwards, so it is reported either way.
            try {
                error = service.errorConverter.convert(response.errorBody());
                message = error.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }

            int statusCode  = response.code();
            service.handleAuthError(statusCode, message);

            callback.onFailure(new Throwable(String.valueOf(statusCode)));
        }
    }

    @Override
    public void onFailure(retrofit2.Call<UserReportResult> call, Throwable t) {
        callback.onFailure(t);
    }
}
