/*
 * Receives the result of a geofence API call. On success it posts the UI update to the main
 * thread. Then, on the thread that delivered the result, it deletes the thumbnail file of each
 * trip linked to the geofence, stamps each trip's thumbnail time with now and saves the trip
 * through the provider. Failure only posts a UI reset.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.os.Handler;
import android.os.Looper;

import org.joda.time.DateTime;

import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.utils.IOUtils;

import timber.log.Timber;

class GeofenceTripsCallback implements ApiManager.ResultCallback {
    final GeofencesDetailActivity activity;

    GeofenceTripsCallback(GeofencesDetailActivity geofencesDetailActivity) {
        this.activity = geofencesDetailActivity;
    }

    @Override
    public void onSuccess(Object object) {
        new Handler(Looper.getMainLooper()).post(new GeofenceThumbnailRunnable(this, object));
        Timber.d("cleaning out old trip thumbnails");
        // Thumbnail files are named after the trip id, so a trip with id "abc" maps to "abc.png".
        for (DBTrip trip : this.activity.geofenceService.getTripsForGeofence(this.activity.geofence.getGeofenceId())) {
            IOUtils.deleteThumbnailAsync(String.format("%s.png", trip.getTripId()), this.activity.getApplicationContext());
            trip.setThumbnailUpdatedAt(DateTime.now().toDate());
            this.activity.geofenceService.updateTripViaProvider(trip);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(new GeofenceFailureRunnable(this));
    }
}
