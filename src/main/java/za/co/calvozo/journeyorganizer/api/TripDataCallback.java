package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.TripDataResponse;

import java.io.IOException;

import za.co.calvozo.journeyorganizer.utils.EntityConverters;

/**
 * This is the only callback of its kind that accepts a null callback. Its refresh asks
 * fetchTripsByDate to sync telemetry (first argument true).
 */
class TripDataCallback implements h.d_2<TripDataResponse> {
    final ApiManager apiManager;
    final ApiManager.ResultCallback callback;

    TripDataCallback(ApiManager m, ApiManager.ResultCallback c) {
        apiManager = m;
        callback = c;
    }

    @Override
    public void a(h.b_2<TripDataResponse> call, h.u<TripDataResponse> response) {
        if (response.d()) {
            EntityConverters.toDBTrip(response.a());

            // refresh the latest trips
            apiManager.fetchTripsByDate(true, false, callback);
        } else {
            String msg = "";
            try {
                msg = ((APIError) apiManager.errorConverter.a(response.c())).getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }

            final int code = response.b();
            apiManager.handleAuthError(code, msg);
            // The status code is sent as text after handleAuthError. With a null callback the
            // failure is silently dropped.
            if (callback != null) callback.onFailure(new Throwable(String.valueOf(code)));
        }
    }


    @Override
    public void a(h.b_2<TripDataResponse> call, Throwable t) {
        if (callback != null) callback.onFailure(t);
    }

}
