/*
 * Handles the answer to a tracker registration. A successful response is converted to a local
 * tracker, marked registered, saved with the current time, and the caller gets "ok". On an HTTP
 * error the message is read from the error body and the status goes to auth-error handling. The
 * caller then gets "FAIL" through onSuccess, so only transport failures reach onFailure. The
 * callback may be null.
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

class TrackerRegisterCallback implements Callback<Tracker> {
    final ApiManager sync;
    final ResultCallback callback;

    TrackerRegisterCallback(ApiManager sync, ResultCallback callback) {
        this.sync = sync;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<Tracker> call, Response<Tracker> response) {
        if (response.isSuccessful()) {
            // Success resets ApiManager's shared 403 retry count.
            sync.auth403Retries = 0;
            DBTracker dbTracker = EntityConverters.toDBTracker(response.body());
            // The flag is set on the converted copy before saving, so the stored row is marked
            // registered whatever the response holds.
            dbTracker.setRegistered(true);
            sync.dbHelper.saveTracker(DateTime.now(), dbTracker, false);
            if (callback != null) {
                callback.onSuccess("ok");
            }
        } else {
            String errorString = "";
            try {
                // If reading the body throws IOException, errorString stays "" and only the status
                // code reaches handleAuthError.
                APIError error = sync.errorConverter.convert(response.errorBody());
                errorString = error.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }
            int statusCode = response.code();
            sync.handleAuthError(statusCode, errorString);
            if (callback != null) {
                callback.onSuccess("FAIL");
            }
        }
    }

    @Override
    public void onFailure(Call<Tracker> call, Throwable t) {
        if (callback != null) {
            callback.onFailure(t);
        }
    }


}
