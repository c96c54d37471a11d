/*
 * Handles the Retrofit answer to a geofence creation. On a 2xx it resets the ApiManager's 403
 * retry count, converts the body with GeofenceListCallback.toDBGeofence, stores it with the
 * current time, and gives the caller the row read back by id. On any other status it reads the
 * server's error message for the auth handling and fails the caller with the status code as text.
 * A transport error is passed on unchanged.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.GeofenceResult;

import java.io.IOException;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;
import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;

/**
 * Answer of a geofence creation: the server's geofence is stored and the stored DBGeofence handed to the caller; errors
 * give the status code as failure text.
 */
class GeofenceAddCallback implements Callback<GeofenceResult> {
    final ApiManager sync;
    /**
     * May be null, and every use is guarded, so a request can be sent without waiting for its
     * result.
     */
    final ResultCallback callback;

    GeofenceAddCallback(ApiManager sync, ResultCallback callback) {
        this.sync = sync;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<GeofenceResult> call, Response<GeofenceResult> response) {
        if (response.isSuccessful()) {
            sync.auth403Retries = 0;
            DBGeofence geofence = GeofenceListCallback.toDBGeofence(response.body());
            sync.dbHelper.saveOrUpdateGeofence(DateTime.now(), geofence);
            if (callback != null) {
                // The caller gets the row as stored, not the converted object, so it sees what
                // saveOrUpdateGeofence left in the database.
                callback.onSuccess(sync.dbHelper.getGeofenceById(geofence.getGeofenceId()));
            }
        } else {
            // Stays empty if the error body can't be converted, so handleAuthError still runs.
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
                // A 404 reaches the caller as a Throwable whose message is "404".
                callback.onFailure(new Throwable(String.valueOf(statusCode)));
            }
        }
    }

    @Override
    public void onFailure(Call<GeofenceResult> call, Throwable t) {
        if (callback != null) {
            callback.onFailure(t);
        }
    }
}
