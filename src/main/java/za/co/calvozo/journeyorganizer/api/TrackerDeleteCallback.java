/*
 * Finishes a tracker deletion. On success it resets the 403 retry count and removes the tracker
 * from the local store. It then refreshes vehicles through ApiManager.fetchVehicles, whose result
 * reaches the caller. On an HTTP error the caller gets "FAIL" through onSuccess and the status
 * goes to auth-error handling. The callback is used without a null check, so one must be passed.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.APISuccess;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;

class TrackerDeleteCallback implements Callback<APISuccess> {
    final ApiManager sync;
    /**
     * The local record to remove once the server confirms the delete.
     */
    final DBTracker tracker;
    final ResultCallback callback;

    TrackerDeleteCallback(ApiManager sync, DBTracker tracker, ResultCallback callback) {
        this.sync = sync;
        this.tracker = tracker;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<APISuccess> call, Response<APISuccess> response) {
        if (response.isSuccessful()) {
            sync.auth403Retries = 0;
            // The local delete happens only after the server succeeds, so a failed request leaves
            // the record in place.
            sync.dbHelper.deleteTracker(tracker);
            // The callback is passed on, so the caller hears back after the vehicle refresh, not
            // right after the delete.
            sync.fetchVehicles(callback);
        } else {
            String errorString = "";
            try {
                APIError error = sync.errorConverter.convert(response.errorBody());
                errorString = error.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }
            int statusCode = response.code();
            callback.onSuccess("FAIL");
            sync.handleAuthError(statusCode, errorString);
        }

    }

    @Override
    public void onFailure(Call<APISuccess> call, Throwable t) {
        callback.onFailure(t);
    }

}
