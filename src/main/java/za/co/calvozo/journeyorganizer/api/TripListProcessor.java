/*
 * Processes a trip list reply on a background thread. A passing, non-empty reply saves every trip,
 * may start telemetry sync for them, and then calls fetchTripsByDate again with the same flags and
 * callback. Only a passing empty reply reports "OK" from here. An error reply goes to
 * handleAuthError and is reported as onSuccess "FAIL".
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.TripDataResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;

class TripListProcessor implements Runnable {
    final TripListCallback owner;
    final retrofit2.Response response;

    TripListProcessor(TripListCallback o, retrofit2.Response r) {
        owner = o;
        response = r;
    }

    @Override
    public void run() {
        if (response.isSuccessful()) {
            // Any passing reply resets the auth retry counter kept on ApiManager.
            owner.apiManager.auth403Retries = 0;

            ArrayList<DBTrip> dbTrips = new ArrayList<>();
            List<TripDataResponse> trips = (List<TripDataResponse>)response.body();

            if(!trips.isEmpty()) {
                for (TripDataResponse t: trips) {
                    dbTrips.add(EntityConverters.toDBTrip(t));
                }
                owner.apiManager.dbHelper.saveTrips(dbTrips);

                List<TripDataResponse> desiredTrips = new ArrayList<TripDataResponse>();
                // Completed trips are those with an end time; of three trips where one is still
                // open, two are kept.
                for (TripDataResponse item : trips) if (item.getTripEndTime() != null) desiredTrips.add(item);

                // With syncTelemetry, every trip's telemetry is synced; otherwise only completed
                // trips are synced, and on first launch none are.
                if (owner.syncTelemetry) {
                    timber.log.Timber.d("get all telemetry");

                    com.elvishew.xlog.XLog.d("syncTelemetry="+owner.syncTelemetry+" last_modified_date="+owner.lastModified
                            +", getTripsTelemetry("+trips.toString()+")");
                    timber.log.Timber.d("getTripsTelemetry ApiManager syncTelemetry");

                    owner.apiManager.syncTripTelemetry(trips, null);
                } else if (!owner.firstLaunch) {
                    timber.log.Timber.d("get completed trip telemetry");
                    com.elvishew.xlog.XLog.d("syncTelemetry="+owner.syncTelemetry+" last_modified_date="+owner.lastModified
                            +", getTripsTelemetry(["+desiredTrips.toArray().toString()+"])");
                    timber.log.Timber.d("getTripsTelemetry ApiManager !firstLaunch");

                    owner.apiManager.syncTripTelemetry(desiredTrips, null);
                }

                // The callback is not called here; it is handed to fetchTripsByDate instead.
                owner.apiManager.fetchTripsByDate(owner.syncTelemetry, owner.firstLaunch, owner.callback);
            } else {
                if (owner.callback != null) owner.callback.onSuccess("OK");
            }
        } else {
            String msg = "";
            try {
                msg = ((APIError) owner.apiManager.errorConverter.convert(response.errorBody())).getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }

            final int code = response.code();
            owner.apiManager.handleAuthError(code, msg);

            // Errors are reported through onSuccess with "FAIL", not through onFailure.
            if(owner.callback != null) owner.callback.onSuccess("FAIL");
        }
    }
}
