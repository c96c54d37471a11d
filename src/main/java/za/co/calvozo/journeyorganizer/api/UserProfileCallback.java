/*
 * Stores the user profile fetched from the server. It looks up the existing row for the returned
 * user id so that the row's key is reused. It then builds a DBUser from the response fields,
 * ApiManager's account name and the current time, and saves it before the caller gets "OK". On an
 * HTTP error the status goes to auth-error handling, and the caller's onFailure gets the status
 * code as its message, for example "401". The callback may be null.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.UserProfileResponse;

import java.io.IOException;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;

class UserProfileCallback implements Callback<UserProfileResponse> {
    final ApiManager sync;
    final ResultCallback callback;

    UserProfileCallback(ApiManager sync, ResultCallback callback) {
        this.sync = sync;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
        if (response.isSuccessful()) {
            // The account name comes from ApiManager's account, not from the response. The last
            // argument is the local fetch time in milliseconds.
            // The stored row of this user keeps its key, so saveUser replaces it.
            DBUser stored = sync.dbHelper.getUserById(response.body().getUserId());
            // The first argument is the local key; it is null when no row exists yet, so saveUser
            // then creates one.
            DBUser user = new DBUser(stored == null ? null : stored.getId(), response.body().getUserId(), sync.account.name, response.body().getFirstName(),
                    response.body().getMiddleName(), response.body().getLastName(), response.body().getIncomeTaxNumber(), response.body().getUnitSystem(),
                    response.body().getMobile(), response.body().getCurrencyCode(), DateTime.now().getMillis());
            sync.dbHelper.saveUser(user);
            if (callback != null) {
                callback.onSuccess("OK");
            }
        } else {
            String errorString = "";
            try {
                APIError error = sync.errorConverter.convert(response.errorBody());
                errorString = error.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }
            int statusCode = response.code();
            sync.handleAuthError(statusCode, errorString);
            if (callback != null) {
                // String.valueOf turns the code into text, so a 404 arrives as a Throwable whose
                // message is just "404".
                callback.onFailure(new Throwable(String.valueOf(statusCode)));
            }
        }
    }

    @Override
    public void onFailure(Call<UserProfileResponse> call, Throwable t) {
        if (callback != null) {
            callback.onFailure(t);
        }
    }


}
