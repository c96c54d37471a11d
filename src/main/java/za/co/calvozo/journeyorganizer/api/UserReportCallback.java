/*
 * Handles the reply to a user-report request. On a 2xx status it reports the fixed string "OK" to
 * the caller and then has ApiManager fetch the user reports again, passing null. Otherwise it
 * decodes the error body, passes the status and message to the manager's auth-error handling, and
 * fails the caller with the status code as text.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.UserReportResult;

import java.io.IOException;

class UserReportCallback implements retrofit2.Callback<UserReportResult> {
    final ApiManager service;
    final ApiManager.ResultCallback callback;

    UserReportCallback(ApiManager service, ApiManager.ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResponse(retrofit2.Call<UserReportResult>
                                   call, retrofit2.Response<UserReportResult> response) {
        if (response.isSuccessful()) {
            callback.onSuccess("OK");
            service.fetchUserReports(null);
        } else {
            APIError error = null;
            String message = "";
            try {
                error = service.errorConverter.convert(response.errorBody());
                message = error.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }
            int statusCode  = response.code();
            service.handleAuthError(statusCode, message);

            // A 401 reply, for example, fails with a Throwable whose message is "401", whatever
            // the decoded message was.
            callback.onFailure(new Throwable(String.valueOf(statusCode)));
        }
    }

    @Override
    public void onFailure(retrofit2.Call<UserReportResult> call, Throwable t) {
        callback.onFailure(t);
    }
}
