/*
 * Completion callback for the geofence request made in the sync adapter's daily pass: either
 * outcome logs and clears the adapter's isDownloading flag.
 */
package app.journey.list;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class GeofenceDataCallback implements ApiManager.ResultCallback {
    final JourneySyncAdapter adapter;

    GeofenceDataCallback(JourneySyncAdapter journeySyncAdapter) {
        adapter = journeySyncAdapter;
    }

    @Override
    public void onSuccess(Object result) {
        timber.log.Timber.d("SYNC: downloadGeofenceData finished, data=" + result.toString());
        com.elvishew.xlog.XLog.d("SYNC: downloadGeofenceData finished");
        // Clearing the flag lets blockUntilDownloadFinished leave its loop at its next 3 second
        // check.
        adapter.isDownloading = false;
    }

    @Override
    public void onFailure(Throwable t) {
        timber.log.Timber.d("SYNC: downloadGeofenceData api error");
        com.elvishew.xlog.XLog.d("SYNC: downloadGeofenceData api error");
        adapter.isDownloading = false;
    }
}
