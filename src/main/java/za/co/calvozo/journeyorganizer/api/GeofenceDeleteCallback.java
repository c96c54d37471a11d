/*
 * Handles the answer to deleting the geofence this callback was built with. On a 2xx it resets the
 * 403 retry count, deletes the local row by id, and hands the body to the caller. On any other
 * status it passes the server's error message to the auth handling and fails the caller with the
 * status code as text. The callback is used without a null check, so callers must supply one.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.APISuccess;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;
import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;

/**
 * Answer of a geofence deletion: the local geofence is deleted too once the server has.
 */
class GeofenceDeleteCallback implements Callback<APISuccess> {
    final ApiManager sync;
    /**
     * Only its id is read, and only once the server has confirmed the deletion.
     */
    final DBGeofence geofence;
    final ResultCallback callback;

    GeofenceDeleteCallback(ApiManager sync, DBGeofence geofence, ResultCallback callback) {
        this.sync = sync;
        this.geofence = geofence;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<APISuccess> call, Response<APISuccess> response) {
        if (response.isSuccessful()) {
            sync.auth403Retries = 0;
            // The local delete waits for the server's success, so a failed or rejected request
            // leaves the geofence on the device.
            sync.dbHelper.deleteGeofence(geofence.getGeofenceId());
            callback.onSuccess(response.body());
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
            // The caller sees the status code, for example "403". The server's message only feeds
            // the auth handling.
            callback.onFailure(new Throwable(String.valueOf(statusCode)));
        }
    }

    @Override
    public void onFailure(Call<APISuccess> call, Throwable t) {
        callback.onFailure(t);
    }
}
