/*
 * Replaces the local vehicle list with the server's. Each response entry is converted to a
 * DBVehicle, the whole list is handed to replaceVehicles in one call, and the caller gets
 * "Updated". On an HTTP error the status goes to auth-error handling and the caller gets "FAIL"
 * through onSuccess. A 404 whose message says no vehicles exist is only logged. The callback may
 * be null.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.VehicleResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;

class VehicleListCallback implements Callback<List<VehicleResponse>> {
    final ApiManager sync;
    final ResultCallback callback;

    VehicleListCallback(ApiManager sync, ResultCallback callback) {
        this.sync = sync;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<List<VehicleResponse>> call, Response<List<VehicleResponse>> response) {
        if (response.isSuccessful()) {
            // Success resets the shared 403 retry count.
            sync.auth403Retries = 0;
            // The list is built first so the store is replaced in one call rather than once per
            // vehicle.
            ArrayList<DBVehicle> dbVehicles = new ArrayList<DBVehicle>();
            for (VehicleResponse vehicle : response.body()) {
                dbVehicles.add(EntityConverters.toDBVehicle(vehicle));
            }
            // An empty response passes an empty list here.
            sync.dbHelper.replaceVehicles(dbVehicles);
            if (callback != null) {
                callback.onSuccess("Updated");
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
            // A 404 is still reported as "FAIL"; the message check changes only the log line.
            if (statusCode == 404) {
                if (errorString != null && errorString.contains("No vehicles found for user")) {
                    timber.log.Timber.d("No vehicles on record");
                }
            }
            if (callback != null) {
                // Reported through onSuccess, so onFailure is left for transport errors.
                callback.onSuccess("FAIL");
            }
        }

    }

    @Override
    public void onFailure(Call<List<VehicleResponse>> call, Throwable t) {
        if (callback != null) {
            callback.onFailure(t);
        }
    }

}
