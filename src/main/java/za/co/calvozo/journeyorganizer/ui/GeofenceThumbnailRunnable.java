/*
 * Runs on the main thread once a geofence call succeeds. It clears the progress and saving state
 * and stores the returned geofence on the activity. It then builds a map capture script for that
 * one geofence and starts a map-image service with it to redraw the thumbnail. Finally it
 * refreshes the activity's views and reloads its web view.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;
import za.co.calvozo.journeyorganizer.services.MapImageService;
import za.co.calvozo.journeyorganizer.utils.MapUtils;

import timber.log.Timber;

class GeofenceThumbnailRunnable implements Runnable {
    final GeofenceTripsCallback outer;
    /**
     * The success result from the API. run casts it to DBGeofence, so any other type throws
     * ClassCastException there.
     */
    final Object geofence;

    GeofenceThumbnailRunnable(GeofenceTripsCallback geofenceTripsCallback, Object obj) {
        this.outer = geofenceTripsCallback;
        this.geofence = obj;
    }

    @Override
    public void run() {
        this.outer.activity.setProgressVisible(false);
        this.outer.activity.saving = false;
        this.outer.activity.canExitDirectly = true;
        this.outer.activity.geofence = (DBGeofence) this.geofence;
        // The capture command takes a list of geofences to draw, and here the list holds only the
        // saved one.
        List<DBGeofence> geofences = new ArrayList<>();
        geofences.add(outer.activity.geofence);
        String script = MapUtils.buildGeofenceCommand(outer.activity.geofence, geofences,
                MapUtils.WebMapAction.CAPTURE_PICTURE, outer.activity.geofenceService.getCurrentUser());
        Timber.d("redrawing the geofence thumbnail for geofenceId=" + outer.activity.geofence.getGeofenceId());
        Intent intent = new Intent(outer.activity.getApplicationContext(), MapImageService.class);
        intent.putExtra("script", script);
        // The geofence id goes under the tripId key, paired with isGeofence set to true.
        intent.putExtra("tripId", outer.activity.geofence.getGeofenceId());
        intent.putExtra("isGeofence", true);
        // From Android 8.0 (API 26), starting a service from the background needs
        // startForegroundService, and that service must then call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            outer.activity.getApplicationContext().startForegroundService(intent);
        } else {
            outer.activity.getApplicationContext().startService(intent);
        }
        outer.activity.populateViews();
        outer.activity.webView.reload();
    }
}
