/*
 * Completes a profile update started by UserProfileUpdater. The profile the server returns is
 * stored as the local user, keeping the existing row's key. A local broadcast then announces the
 * user result, and the caller gets the response body itself. Errors go to auth-error handling and
 * reach the caller's onFailure with the status code as message. All shared state, from the
 * database helper to the callback, is read through the updater.
 */
package za.co.calvozo.journeyorganizer.api;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import io.swagger.client.model.APIError;
import io.swagger.client.model.UserProfileResponse;

import java.io.IOException;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;

class UserProfileSaveCallback implements Callback<UserProfileResponse> {

    /**
     * The updater holds the ApiManager and the caller's callback; this class keeps nothing else.
     */
    final UserProfileUpdater updater;

    UserProfileSaveCallback(UserProfileUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
        if (response.isSuccessful()) {
            // Built from the profile the server returns, so the stored user matches what the
            // server holds.
            // The stored row of this user keeps its key, so saveUser replaces it.
            DBUser stored = updater.sync.dbHelper.getUserById(response.body().getUserId());
            DBUser user = new DBUser(stored == null ? null : stored.getId(),response.body().getUserId(),updater.sync.account.name,response.body().getFirstName(), response.body().getMiddleName(),response.body().getLastName(),response.body().getIncomeTaxNumber(),response.body().getUnitSystem(),response.body().getMobile(),response.body().getCurrencyCode(),DateTime.now().getMillis());
            updater.sync.dbHelper.saveUser(user);
            // Sent only after saveUser, so receivers that read the store find the new data.
            Intent intent = new Intent("sanjilogbook.ACTION_USER_RESULT");
            // LocalBroadcastManager delivers the intent only to receivers registered within this
            // app's process.
            LocalBroadcastManager.getInstance(updater.sync.context.getApplicationContext()).sendBroadcast(intent);
            if (updater.callback != null) {
                // Unlike the other callbacks here, the caller receives the response body rather
                // than a status string.
                updater.callback.onSuccess(response.body());
            }
        }
        else {
            String errorString = "";
            try {
                APIError error = updater.sync.errorConverter.convert(response.errorBody());
                errorString = error.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }
            int statusCode = response.code();
            updater.sync.handleAuthError(statusCode, errorString);
            if (updater.callback != null) {
                // For example, a 500 reaches the caller as a Throwable whose message is "500".
                updater.callback.onFailure(new Throwable(String.valueOf(statusCode)));
            }
        }
    }

    @Override
    public void onFailure(Call<UserProfileResponse> call, Throwable t) {
        if (updater.callback != null) {
            updater.callback.onFailure(t);
        }
    }

}
