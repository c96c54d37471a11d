/*
 * Handles a vehicle reply the way VehicleCallback does and saves the converted DBVehicle through
 * dbHelper, but passes the callback the raw VehicleResponse body. Error replies are decoded, sent
 * to handleAuthError and reported with the status code as the Throwable message.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.VehicleResponse;

import java.io.IOException;

import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;

class VehicleFetchCallback implements retrofit2.Callback<VehicleResponse> {
    final ApiManager apiManager;
    final ApiManager.ResultCallback callback;

    VehicleFetchCallback(ApiManager m, ApiManager.ResultCallback c) {
        apiManager = m;
        callback = c;
    }

    @Override
    public void onResponse(retrofit2.Call<VehicleResponse> call, retrofit2.Response<VehicleResponse> response) {
        if (response.isSuccessful()) {
            // A response that passes response.isSuccessful() clears the auth retry counter.
            apiManager.auth403Retries = 0;

            DBVehicle vehicle = EntityConverters.toDBVehicle(response.body());
            apiManager.dbHelper.saveVehicle(vehicle);

            // The callback gets the server model, not the stored DBVehicle.
            callback.onSuccess(response.body());
        } else {
            String msg = "";
            try {
                msg = ((APIError) apiManager.errorConverter.convert(response.errorBody())).getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }

            final int code = response.code();
            apiManager.handleAuthError(code, msg);
            // The server's message goes only to handleAuthError; the callback sees just the code,
            // e.g. "404".
            callback.onFailure(new Throwable(String.valueOf(code)));
        }
    }


    @Override
    public void onFailure(retrofit2.Call<VehicleResponse> call, Throwable t) {
        callback.onFailure(t);
    }
}
