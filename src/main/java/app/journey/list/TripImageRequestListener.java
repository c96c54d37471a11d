/*
 * Handles a failed map image load for one trip row. On failure it first starts the adapter's jump
 * animation if the map view's tag shows it idle. It then looks up the trip. If the trip has
 * telemetry, it builds a capture-picture command from the trip's coordinates, its start and end
 * geofences and the current user, and sends it to MapImageService with the trip id. Without
 * telemetry it reports the trip id to the adapter's listener. Both callbacks return false, so
 * Glide still handles the target itself.
 */
package app.journey.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.services.MapImageService;
import za.co.calvozo.journeyorganizer.utils.MapUtils;

class TripImageRequestListener implements RequestListener<Uri, GlideDrawable> {

    final TripsAdapter owner;
    final String tripId;
    final TripsAdapter.TripViewHolder holder;

    TripImageRequestListener(TripsAdapter tripsAdapter, String id, TripsAdapter.TripViewHolder tripViewHolder) {
        owner = tripsAdapter;
        tripId = id;
        holder = tripViewHolder;
    }

    @Override
    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {

        // The animation step is skipped when the adapter has no animation.
        if (owner.jumpAnimation != null) {
            timber.log.Timber.d(tripId
                    + " holder.webMap.getTag()=" + holder.mapView.getTag());

            // Tag 13 marks the animation as running, 12 as stopped
            if (holder.mapView.getTag() == null) {
                timber.log.Timber.d("animation start");
                owner.jumpAnimation.start();
                holder.mapView.setTag(13);
            }
            // A null tag was set to 13 just above, so this only starts the animation for a tag
            // already at 12, never twice in one call; a tag that is not an Integer throws
            // ClassCastException here.
            if ((int) holder.mapView.getTag() == 12) {
                timber.log.Timber.d("animation start");
                owner.jumpAnimation.start();
                holder.mapView.setTag(13);
            }
        }

        String id = tripId;
        // The trip must exist, since a null result throws NullPointerException on the next line.
        DBTrip trip = owner.dataStore.getTripById(id);
        List<DBTelemetryTrip> mTripTelemetries = trip.getDBTelemetryTripList();
        timber.log.Timber.d("TripId in listener is " + id + " length=" + mTripTelemetries.size());
        if (!mTripTelemetries.isEmpty()) {
            Intent intent = new Intent(owner.context, MapImageService.class);

            // Only the trip id and category are passed; the other three properties are null.
            MapUtils.Properties properties = new MapUtils.Properties(trip.getTripId(), trip.getCategory(), null, null, null);
            List<MapUtils.Coordinate> coordinates = new ArrayList<>();
            // Keeps telemetry order, so the line follows the points in the order the list returns
            // them.
            for (DBTelemetryTrip telemetry : mTripTelemetries) {
                coordinates.add(new MapUtils.Coordinate(telemetry.getLatitude(), telemetry.getLongitude()));
            }
            List<DBGeofence> mGeofences = new ArrayList<>();
            // Each geofence is added only when its id is non-empty and the lookup finds it, so the
            // list holds zero, one or two entries, start first.
            if (!TextUtils.isEmpty(trip.getStartGeofenceId())) {
                DBGeofence geofence = owner.dataStore.getGeofenceById(trip.getStartGeofenceId());
                if (geofence != null) {
                    mGeofences.add(geofence);
                }
            }
            if (!TextUtils.isEmpty(trip.getEndGeofenceId())) {
                DBGeofence geofence = owner.dataStore.getGeofenceById(trip.getEndGeofenceId());
                if (geofence != null) {
                    mGeofences.add(geofence);
                }
            }

            // The command goes under the "script" extra and the trip id under "tripId".
            intent.putExtra("script",
                    MapUtils.buildCommand(MapUtils.WebMapAction.CAPTURE_PICTURE,
                            MapUtils.GeometryType.LINE_STRING,
                            coordinates,
                            properties,
                            mGeofences,
                            owner.dataStore.getCurrentUser()));

            intent.putExtra("tripId",
                    trip.getTripId());
            timber.log.Timber.d("Calling MapImageService for filename=" +
                    trip.getTripId() + ".png, scriptPoints=" + coordinates.size());

            // From Android O on, a service started from the background must go through
            // startForegroundService, which expects the service to call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                owner.context.startForegroundService(intent);
            } else {
                owner.context.startService(intent);
            }
        } else {
            timber.log.Timber.d("Trip RVA: no telemetry for trip");
            // Without telemetry no image command is built; the trip id goes to onTripSelected, if
            // a listener is set.
            if (owner.listener != null) {
                owner.listener.onTripSelected(id);
            }
        }


        // Returning false lets Glide go on to apply its own error handling to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFirstResource, boolean isAlternateCacheKey) {
        // Returning false lets Glide set the loaded drawable on the target as usual.
        return false;
    }
}
