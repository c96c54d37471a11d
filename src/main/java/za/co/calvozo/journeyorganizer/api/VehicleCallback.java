/*
 * Handles the reply to a vehicle call. A passing reply converts the VehicleResponse to a
 * DBVehicle, saves it through dbHelper and hands that DBVehicle to the callback. An error reply is
 * decoded, sent to handleAuthError and reported as a Throwable carrying the status code. It
 * differs from VehicleFetchCallback only in handing the callback the converted entity instead of
 * the raw response.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.VehicleResponse;

import java.io.IOException;

import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;

class VehicleCallback implements retrofit2.Callback<VehicleResponse> {
    final ApiManager apiManager;
    final ApiManager.ResultCallback callback;

    VehicleCallback(ApiManager m, ApiManager.ResultCallback c) {
        apiManager = m;
        callback = c;
    }

    @Override
    public void onResponse(retrofit2.Call<VehicleResponse> call, retrofit2.Response<VehicleResponse> response) {
        if (response.isSuccessful()) {
            // A response that passes response.isSuccessful() clears the auth retry counter kept by
            // ApiManager.
            apiManager.auth403Retries = 0;

            VehicleResponse vr = response.body();
            DBVehicle vehicle = EntityConverters.toDBVehicle(vr);
            // The vehicle is saved before the callback runs, so the callback sees it already
            // stored.
            apiManager.dbHelper.saveVehicle(vehicle);

            callback.onSuccess(vehicle);
        } else {
            String msg = "";
            try {
                msg = ((APIError) apiManager.errorConverter.convert(response.errorBody())).getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }

            final int code = response.code();
            apiManager.handleAuthError(code, msg);
            // The server message goes only to handleAuthError; the callback sees just the code,
            // e.g. "404".
            callback.onFailure(new Throwable(String.valueOf(code)));
        }
    }


    @Override
    public void onFailure(retrofit2.Call<VehicleResponse> call, Throwable t) {
        callback.onFailure(t);
    }
}
