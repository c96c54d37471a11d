package app.journey.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.List;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;
import za.co.calvozo.journeyorganizer.services.MapImageService;
import za.co.calvozo.journeyorganizer.utils.MapUtils;

/**
 * Listener for a geofence thumbnail load. When the load fails, it asks MapImageService to capture
 * a new map picture.
 */
class GeofenceImageListener implements RequestListener<Uri, GlideDrawable> {

    // parent adapter object
    final GeofenceAdapter adapter;
    final int position;

    GeofenceImageListener(GeofenceAdapter adapter, int position) {
        this.adapter    = adapter;
        this.position   = position;
    }

    /**
     * request a new map snapshot when the thumbnail could not be loaded
     *
     * @param e exception thrown
     * @param model model
     * @param target image target (view)
     * @param isFirstResource flag for first resource
     * @return false
     */
    @Override
    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {

        // Resets the adapter-wide loop counter so the placeholder animation can loop again while
        // the new image is made.
        adapter.animationCount = 0;

        // look up the geofence
        DBGeofence geofence = null;
        List<DBGeofence> geofences = adapter.repository.getAllGeofences();
        // Looks up a fresh copy by the id at the bind-time position rather than using the list
        // entry.
        if (adapter.geofences.size() > position)
            geofence = adapter.repository.getGeofenceById(adapter.geofences.get(position).getGeofenceId());

        // start the map image service for this geofence
        if (geofence != null && geofences != null) {
            // The command is built from this geofence, all geofences and the current user.
            String syncCommand = MapUtils.buildGeofenceCommand(geofence, geofences, MapUtils.WebMapAction.CAPTURE_PICTURE, adapter.repository.getCurrentUser());

            Intent mapImageService = new Intent(adapter.context, MapImageService.class);
            mapImageService.putExtra("script", syncCommand);
            // The geofence id is sent under the "tripId" key, with isGeofence set to true.
            mapImageService.putExtra("tripId", adapter.geofences.get(position).getGeofenceId());
            mapImageService.putExtra("isGeofence", true);

            // From API 26 (O), a service started from the background must use
            // startForegroundService and then call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                adapter.context.startForegroundService(mapImageService);
            } else {
                adapter.context.startService(mapImageService);
            }
        }

        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
