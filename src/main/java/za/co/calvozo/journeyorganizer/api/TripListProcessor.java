package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.TripDataResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;

/**
 * Runs on the AsyncTask executor, so database writes and telemetry syncs stay off the calling
 * thread.
 */
class TripListProcessor implements Runnable {
    final TripListCallback owner;
    final h.u response;

    TripListProcessor(TripListCallback o, h.u r) {
        owner = o;
        response = r;
    }

    @Override
    public void run() {
        if (response.d()) {
            owner.apiManager.auth403Retries = 0;

            ArrayList<DBTrip> dbTrips = new ArrayList<>();
            List<TripDataResponse> trips = (List<TripDataResponse>)response.a();

            // The callback completes with "OK" only when a fetch returns no trips. Otherwise it is
            // handed to the next fetchTripsByDate with the same flags.
            if(!trips.isEmpty()) {
                for (TripDataResponse t: trips) {
                    dbTrips.add(EntityConverters.toDBTrip(t));
                }
                owner.apiManager.dbHelper.saveTrips(dbTrips);

                List<TripDataResponse> desiredTrips = new ArrayList<TripDataResponse>();
                // Only trips that have an end time take part in the completed-trip telemetry sync.
                for (TripDataResponse item : trips) if (item.getTripEndTime() != null) desiredTrips.add(item);

                // syncTelemetry takes precedence and syncs every trip. Otherwise completed trips
                // are synced unless firstLaunch is set, in which case no telemetry is synced.
                if (owner.syncTelemetry) {
                    i.a.b_2.a("get all telemetry");

                    b.b.a.e_2.a("syncTelemetry="+owner.syncTelemetry+" last_modified_date="+owner.lastModified
                            +", getTripsTelemetry(["+trips.toArray().toString()+"])");
                    i.a.b_2.a("getTripsTelemetry ApiManager syncTelemetry");

                    owner.apiManager.syncTripTelemetry(trips, null);
                } else if (!owner.firstLaunch) {
                    i.a.b_2.a("get completed trip telemetry");
                    b.b.a.e_2.a("syncTelemetry="+owner.syncTelemetry+" last_modified_date="+owner.lastModified
                            +", getTripsTelemetry(["+desiredTrips.toArray().toString()+"])");
                    i.a.b_2.a("getTripsTelemetry ApiManager !firstLaunch");

                    owner.apiManager.syncTripTelemetry(desiredTrips, null);
                }

                owner.apiManager.fetchTripsByDate(owner.syncTelemetry, owner.firstLaunch, owner.callback);
            } else {
                if (owner.callback != null) owner.callback.onSuccess("OK");
            }
        } else {
            String msg = "";
            try {
                msg = ((APIError) owner.apiManager.errorConverter.a(response.c())).getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }

            final int code = response.b();
            owner.apiManager.handleAuthError(code, msg);

            // Errors are reported as onSuccess("FAIL"), never through onFailure.
            if(owner.callback != null) owner.callback.onSuccess("FAIL");
        }
    }
}
