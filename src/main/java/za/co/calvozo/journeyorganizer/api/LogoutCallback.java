/*
 * Logs the status of the logout answer. When a callback is given, it reports success with the body
 * or failure with the status code as text. Transport errors reach the callback unchanged.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.LogoutResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;

/**
 * Answer of users/logout. The callers pass no callback; the local sign-out does not wait for it.
 */
class LogoutCallback implements Callback<LogoutResult> {
    final ApiManager sync;
    final ResultCallback callback;

    LogoutCallback(ApiManager sync, ResultCallback callback) {
        this.sync = sync;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<LogoutResult> call, Response<LogoutResult> response) {
        // Logged before the null check, so the status is recorded even when no one listens.
        timber.log.Timber.d("logout response=" + response.code());
        if (callback != null) {
            if (response.isSuccessful()) {
                callback.onSuccess(response.body());
            } else {
                // No error body is read and no auth handling runs here. Only the status code, such
                // as "500", is passed on.
                callback.onFailure(new Throwable(String.valueOf(response.code())));
            }
        }
    }

    @Override
    public void onFailure(Call<LogoutResult> call, Throwable t) {
        if (callback != null) {
            callback.onFailure(t);
        }
    }
}
