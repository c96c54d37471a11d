/*
 * Mirrors the server's tracker list into the local store and then starts the follow-up syncs. Each
 * tracker is saved with one shared timestamp, and deleteTrackersSyncedBefore is then called with
 * that same time. Firmware and parameter syncs are started without a callback. HTTP errors go to
 * auth-error handling before the caller gets "FAIL" through onSuccess. The callback may be null.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.Tracker;

import java.io.IOException;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;

class TrackerListCallback implements Callback<List<Tracker>> {
    final ApiManager sync;
    final ResultCallback callback;

    TrackerListCallback(ApiManager sync, ResultCallback resultCallback) {
        this.sync = sync;
        this.callback = resultCallback;
    }

    @Override
    public void onResponse(Call<List<Tracker>> call, Response<List<Tracker>> response) {
        if (response.isSuccessful()) {
            // Taken once so that every save shares it. With an empty list nothing is saved, but
            // the delete after the loop still runs with this time.
            DateTime dateTime = new DateTime();
            for (Tracker tracker : response.body()) {
                DBTracker dbTracker = EntityConverters.toDBTracker(tracker);
                sync.dbHelper.saveTracker(dateTime, dbTracker, false);
            }
            // All trackers of this sync carry the same timestamp
            sync.dbHelper.deleteTrackersSyncedBefore(dateTime);
            timber.log.Timber.d("checkForNewTrackerFirmware getTrackers");
            // Passing null means these syncs report to no one, and the caller's "OK" below does
            // not wait for them.
            sync.syncFirmware(null);
            sync.syncTrackerParameters(null);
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
            // Auth handling runs before the caller is told, the reverse of AddTrackerCallback's
            // order.
            sync.handleAuthError(statusCode, errorString);
            if (callback != null) {
                callback.onSuccess("FAIL");
            }
        }
    }

    @Override
    public void onFailure(Call<List<Tracker>> call, Throwable t) {
        if (callback != null) {
            callback.onFailure(t);
        }
    }

}
