package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.GeofenceResult;

import java.io.IOException;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;
import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;

/**
 * Answer of the geofence list: every geofence is stored (inserted or updated), and local geofences
 * the server no longer has are removed. The caller gets "OK", or the status code as failure text.
 */
class GeofenceListCallback implements Callback<List<GeofenceResult>> {
    final ApiManager sync;
    final ResultCallback callback;

    GeofenceListCallback(ApiManager sync, ResultCallback callback) {
        this.sync = sync;
        this.callback = callback;
    }

    /** The server's geofence as a local one; its geometry is a point [longitude, latitude]. */
    static DBGeofence toDBGeofence(GeofenceResult result) {
        DBGeofence geofence = new DBGeofence();
        geofence.setGeofenceId(result.getId());
        geofence.setAlias(result.getName());
        geofence.setSummary(result.getSummary());
        geofence.setCategory(result.getCategoryId());
        geofence.setRadius(result.getRadius());
        geofence.setLongitude(result.getGeometry().getCoordinates().get(0).doubleValue());
        geofence.setLatitude(result.getGeometry().getCoordinates().get(1).doubleValue());
        geofence.setAddress(result.getAddress());
        return geofence;
    }

    @Override
    public void onResponse(Call<List<GeofenceResult>> call, Response<List<GeofenceResult>> response) {
        if (response.isSuccessful()) {
            sync.auth403Retries = 0;
            DateTime now = DateTime.now();
            for (GeofenceResult result : response.body()) {
                sync.dbHelper.saveOrUpdateGeofence(now, toDBGeofence(result));
            }
            // Every geofence of the answer was stamped with now, so the older ones are gone on
            // the server.
            sync.dbHelper.deleteGeofencesSyncedBefore(now);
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
                callback.onFailure(new Throwable(String.valueOf(statusCode)));
            }
        }
    }

    @Override
    public void onFailure(Call<List<GeofenceResult>> call, Throwable t) {
        if (callback != null) {
            callback.onFailure(t);
        }
    }
}
