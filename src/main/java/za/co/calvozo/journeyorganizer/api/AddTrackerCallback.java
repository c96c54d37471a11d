/*
 * Handles the server's answer to a request that adds a tracker. On success it stores the returned
 * tracker as registered and reports "ok". On an HTTP error it reads the error message, picks a
 * result string by status code, and passes the code and message to ApiManager's auth-error
 * handling. A 409 whose message says the tracker already exists is handed on to
 * ApiManager.updateTracker. Transport failures go straight to the caller's onFailure.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.Tracker;

import java.io.IOException;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;

class AddTrackerCallback implements Callback<Tracker> {
    /**
     * ApiManager supplies the database helper, the error converter and the 403 retry counter that
     * these callbacks share.
     */
    final ApiManager sync;
    /**
     * Every branch uses this without a null check, so the caller must supply one.
     */
    final ResultCallback callback;
    /**
     * The tracker as it was submitted. It is used only on the error path, for the 400 log lines or
     * for the update retry.
     */
    final DBTracker tracker;

    AddTrackerCallback(ApiManager sync, ResultCallback callback, DBTracker tracker) {
        this.sync = sync;
        this.callback = callback;
        this.tracker = tracker;
    }

    @Override
    public void onResponse(Call<Tracker> call, Response<Tracker> response) {
        if (response.isSuccessful()) {
            // A success resets the shared 403 retry count kept on ApiManager.
            sync.auth403Retries = 0;
            DBTracker dbTracker = EntityConverters.toDBTracker(response.body());
            dbTracker.setRegistered(true);
            // The local copy is stored with the current time as its sync timestamp.
            sync.dbHelper.saveTracker(DateTime.now(), dbTracker, false);
            callback.onSuccess("ok");
        } else {
            String errorString = "";
            try {
                // If the converter throws IOException, errorString stays "" and only the status
                // code steers the branches below.
                APIError error = sync.errorConverter.convert(response.errorBody());
                errorString = error.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }
            int statusCode = response.code();
            // A 400 is answered with "400" only; the branches below are skipped for it.
            if (statusCode == 400) {
                callback.onSuccess("400");
                timber.log.Timber.d("addTracker error 400, submitted dbTrackerToApiTracker(dbTracker)=" + EntityConverters.toTracker(tracker).toString() + ", errorString=" + errorString);
                com.elvishew.xlog.XLog.d("addTracker error 400, submitted dbTrackerToApiTracker(dbTracker)=" + EntityConverters.toTracker(tracker).toString() + ", errorString=" + errorString);
            } else if (statusCode == 409 && errorString != null && errorString.contains("Tracker already exists")) {
                // Tracker is already known to the server: update it instead
                // The same callback goes to the update, so the update's result is what the caller
                // sees.
                sync.updateTracker(tracker, callback);
            } else {
                // Any other error, for example 500, reports "FAIL" through onSuccess rather than
                // onFailure.
                callback.onSuccess("FAIL");
            }
            // Runs after the callback for every error code, including 400 and 409.
            sync.handleAuthError(statusCode, errorString);

        }
    }

    @Override
    public void onFailure(Call<Tracker> call, Throwable t) {
        callback.onFailure(t);
    }
}
