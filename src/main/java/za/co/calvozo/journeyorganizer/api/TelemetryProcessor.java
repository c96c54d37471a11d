/*
 * Runs on a background thread to merge a trip's telemetry reply into the local database. It finds
 * the stored trip by the id of the owner's trip response and converts each received item. It then
 * merges the items with the trip's existing telemetry, dropping repeats by telemetry data id and
 * log reason, saves the merged list and builds a map tile from it. An empty reply reuses the
 * stored telemetry for the tile. An error saying the trip telemetry was not found stamps the
 * trip's deleted-at time. Results go to the owner's callback as onSuccess "OK" or "FAIL".
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.TripTelemetryResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;

class TelemetryProcessor implements Runnable {
    final TelemetryCallback owner;
    /**
     * This is the HTTP reply for the telemetry call. owner.response is a different object: it is
     * the trip whose id is used for the lookup and the map tile.
     */
    final retrofit2.Response response;

    TelemetryProcessor(TelemetryCallback owner, retrofit2.Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        DBTrip dbTrip = owner.sync.dbHelper.getTripById(owner.response.getId());

        // If the trip is not stored locally, nothing is saved and the callback is never called.
        if (dbTrip != null) {
            if (response.isSuccessful()) {
                List<DBTelemetryTrip> dbTelemetryList = new ArrayList<>();

                List<TripTelemetryResponse> tripTelemetryList = (List<TripTelemetryResponse>)response.body();
                for(TripTelemetryResponse t: tripTelemetryList) {
                    DBTelemetryTrip dbTelemetryTrip = EntityConverters.toDBTelemetryTrip(t);
                    // Each row is linked to the local trip's database id, not to the server trip
                    // id.
                    dbTelemetryTrip.setDbTripId(dbTrip.getId());
                    dbTelemetryList.add(dbTelemetryTrip);
                }

                timber.log.Timber.d("received telemetry of size="+dbTelemetryList.size());

                if(!dbTelemetryList.isEmpty()) {
                    List<DBTelemetryTrip> dbTelemetryListTotal = new ArrayList<>();

                    // existing telemetry first, skipping duplicates
                    List<DBTelemetryTrip> dbTelemetryListTripList = dbTrip.getDBTelemetryTripList();
                    for (DBTelemetryTrip dbtm : dbTelemetryListTripList) {
                        if (!ApiManager.hasMatchingTelemetryTrip(dbTelemetryListTotal, dbtm.getTelemetryDataId().intValue(), dbtm.getLogReason().intValue())) {
                            dbTelemetryListTotal.add(dbtm);
                        }
                    }
                    timber.log.Timber.d("all telemetry before size="+dbTelemetryListTotal.size());
                    // Indexing the first and last items is safe here because of the isEmpty check
                    // above; they are logged as the received id range.
                    timber.log.Timber.d("Delta telemetry " + dbTelemetryList.get(0).getTelemetryDataId() + ""
                            + " to " + dbTelemetryList.get(dbTelemetryList.size() - 1).getTelemetryDataId());
                    com.elvishew.xlog.XLog.d("trip="+dbTrip.getTripId()+", fetched Delta telemetry " + dbTelemetryList.get(0).getTelemetryDataId() + ""
                            + " to " + dbTelemetryList.get(dbTelemetryList.size() - 1).getTelemetryDataId());

                    // Received rows go through the same data id and log reason test against the
                    // merged list, so a row that is already stored keeps its stored form.
                    for (DBTelemetryTrip t : dbTelemetryList) {
                        if (!ApiManager.hasMatchingTelemetryTrip(dbTelemetryListTotal, t.getTelemetryDataId().intValue(), t.getLogReason().intValue())) {
                            dbTelemetryListTotal.add(t);
                        }
                    }
                    timber.log.Timber.d("all telemetry after size="+dbTelemetryListTotal.size());

                    timber.log.Timber.d("Adding telemetry " + dbTelemetryListTotal.get(0).getTelemetryDataId() + ""
                            + " to " + dbTelemetryListTotal.get(dbTelemetryListTotal.size() - 1).getTelemetryDataId()
                            + " to trip " + dbTrip.getTripId());

                    // The full merged list, not only the new rows, is saved and used for the tile.
                    owner.sync.dbHelper.saveTelemetryTrips(dbTelemetryListTotal, dbTrip);
                    owner.sync.makeMapTile(dbTelemetryListTotal, owner.response);
                } else {
                    List<DBTelemetryTrip> dbTelemetryListTripList = dbTrip.getDBTelemetryTripList();
                    // If neither the reply nor the store has rows, no tile is made, yet "OK" is
                    // still reported.
                    if(!dbTelemetryListTripList.isEmpty()) {
                        timber.log.Timber.d("Making map tile with old telemetry, since feed is empty");
                        owner.sync.makeMapTile(dbTelemetryListTripList, owner.response);
                    }
                }

                if (owner.callback != null) owner.callback.onSuccess("OK");
            } else {
                String msg = "";
                try {
                    msg = ((APIError) owner.sync.errorConverter.convert(response.errorBody())).getMessage();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // getMessage may yield null, and the contains test below needs a string.
                if (msg == null) msg = "";
                final int code = response.code();

                if(msg.contains("Trip telemetry not found")) {
                    // The trip is saved with its deleted-at time set to its updated-at time.
                    dbTrip.setTripDeletedAt(dbTrip.getTripUpdatedAt());
                    ArrayList<DBTrip> tripList = new ArrayList<>();
                    tripList.add(dbTrip);
                    owner.sync.dbHelper.saveTrips(tripList);
                }

                // Auth handling runs for every error status, after any deleted-at stamping.
                owner.sync.handleAuthError(code, msg);
                if (owner.callback != null) owner.callback.onSuccess("FAIL");
            }
        }
    }
}
