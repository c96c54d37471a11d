package app.journey.list;

import za.co.calvozo.journeyorganizer.api.ApiManager;

/**
 * Clears isDownloading on both paths, which ends the daily branch's wait. The success log needs a
 * non-null result.
 */
class GeofenceDataCallback implements ApiManager.ResultCallback {
    final JourneySyncAdapter adapter;

    GeofenceDataCallback(JourneySyncAdapter journeySyncAdapter) {
        adapter = journeySyncAdapter;
    }

    @Override
    public void onSuccess(Object result) {
        i.a.b_2.a("SYNC: downloadGeofenceData finished, data=" + result.toString());
        b.b.a.e_2.a("SYNC: downloadGeofenceData finished");
        adapter.isDownloading = false;
    }

    @Override
    public void onFailure(Throwable t) {
        i.a.b_2.a("SYNC: downloadGeofenceData api error");
        b.b.a.e_2.a("SYNC: downloadGeofenceData api error");
        adapter.isDownloading = false;
    }
}
