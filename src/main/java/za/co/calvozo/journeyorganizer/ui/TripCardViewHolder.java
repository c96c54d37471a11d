/*
 * Swipeable card that shows one trip in a SwipePlaceHolderView. On resolve it loads the trip's map
 * image with Glide and fills the text fields. If the image fails, CardImageRequestListener calls
 * generateThumbnail, which sends MapImageService a map script built from telemetry and geofences,
 * then starts ThumbnailPollRunnable to show the file once it is written. Swipes broadcast
 * ACTION_CARD_SWIPE with the trip id and a category, which CardSwipeReceiver turns into an update.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.NonReusable;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.swipe.SwipeIn;
import com.mindorks.placeholderview.annotations.swipe.SwipeOut;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.trip.data.TripUploadPayload;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;
import za.co.calvozo.journeyorganizer.services.MapImageService;
import za.co.calvozo.journeyorganizer.utils.MapUtils;

@Layout(R.layout.trip_card_view)
@NonReusable
public class TripCardViewHolder {
   /**
    * Package-private so ThumbnailPollRunnable can put the generated image on it.
    */
   @View(R.id.mapImageView)
   ImageView mapImageView;

   @View(R.id.trip_date_time_start)
   private TextView tripStartDateTime;

   @View(R.id.trip_address_start)
   private TextView tripStartAddress;

   @View(R.id.trip_date_time_end)
   private TextView tripEndDateTime;

   @View(R.id.trip_address_end)
   private TextView tripEndAddress;

   @View(R.id.vehicle_name)
   private TextView vehicleName;

   @View(R.id.date_separator)
   private TextView dateSeparator;

   @View(R.id.trip_distance)
   private TextView tripDistance;

   private Context context;

   private DBUser user;
   /**
    * Package-private so CardImageRequestListener can pass it back to generateThumbnail.
    */
   TripUploadPayload tripCard;

   public TripCardViewHolder(Context context, TripUploadPayload model, SwipePlaceHolderView view, DBUser user) {
      this.context = context;
      tripCard = model;
      this.user = user;
   }

   @Resolve
   private void onResolved() {
      // load the map image; if that fails, a thumbnail is generated
      RequestListener<String, GlideDrawable> cardListener = new CardImageRequestListener(this);
      // Glide loads the card's URL string. The listener has to be attached before into(), because
      // into() starts the request.
      DrawableTypeRequest<String> builder = Glide.with(context).load(tripCard.getUrl());
      builder.listener(cardListener);
      builder.into(mapImageView);

      tripStartAddress.setText(tripCard.getStartAddress());
      tripEndAddress.setText(tripCard.getEndAddress());
      tripStartDateTime.setText(tripCard.getStartTime());
      tripEndDateTime.setText(tripCard.getEndTime());
      vehicleName.setText(tripCard.getVehicleName());
      dateSeparator.setText(tripCard.getDateSeparator());
      tripDistance.setText(tripCard.getTripDistance());
   }

   @SwipeIn
   private void onSwipeIn() {
      // Category 2 marks a swipe in and 1 a swipe out. CardSwipeReceiver reads SWIPE_TRIP_ID and
      // SWIPE_CATEGORY under these same keys, so both sides must change together.
      Intent swipeIntent = new Intent("ACTION_CARD_SWIPE");
      swipeIntent.putExtra("SWIPE_TRIP_ID", tripCard.getTripId());
      swipeIntent.putExtra("SWIPE_CATEGORY", 2);
      context.sendBroadcast(swipeIntent);
   }

   @SwipeOut
   private void onSwipedOut() {
      Intent swipeIntent = new Intent("ACTION_CARD_SWIPE");
      swipeIntent.putExtra("SWIPE_TRIP_ID", tripCard.getTripId());
      swipeIntent.putExtra("SWIPE_CATEGORY", 1);
      context.sendBroadcast(swipeIntent);
   }

   /**
    * Called from CardImageRequestListener on a load failure. When the trip has no telemetry,
    * nothing happens: no service starts and no poll runs.
    */
   final void generateThumbnail(Target<GlideDrawable> target, TripUploadPayload tripCard) {
      DBTrip trip = tripCard.getTrip();
      List<DBTelemetryTrip> telemetry = trip.getDBTelemetryTripList();
      if (!telemetry.isEmpty()) {
         Intent outIntent = new Intent(context, MapImageService.class);
         // get the geometry to build the LINESTRING for the map
         MapUtils.Properties properties = new MapUtils.Properties(trip.getTripId(), trip.getCategory(), null, null, null);
         List<MapUtils.Coordinate> scriptPoints = new ArrayList<>();
         // Each telemetry point becomes one coordinate in the same order, so three points give a
         // line with three vertices.
         for (DBTelemetryTrip telemetryPoint : telemetry) {
            scriptPoints.add(new MapUtils.Coordinate(telemetryPoint.getLatitude().doubleValue(),
                  telemetryPoint.getLongitude().doubleValue()));
         }

         // geofences
         List<DBGeofence> geofenceList = new ArrayList<>();
         // A geofence is added only when the trip holds its id and the payload supplies the
         // object, start before end. The list may therefore hold zero, one or two entries.
         if (!TextUtils.isEmpty(trip.getStartGeofenceId())) {
            DBGeofence geofence = tripCard.getStartGeofence();
            if (geofence != null) {
               geofenceList.add(geofence);
            }
         }
         if (!TextUtils.isEmpty(trip.getEndGeofenceId())) {
            DBGeofence geofence = tripCard.getEndGeofence();
            if (geofence != null) {
               geofenceList.add(geofence);
            }
         }

         // Builds a LINE_STRING picture-capture script. The script and the trip id travel to the
         // service as intent extras.
         String script = MapUtils.buildCommand(MapUtils.WebMapAction.CAPTURE_PICTURE, MapUtils.GeometryType.LINE_STRING,
               scriptPoints, properties, geofenceList, user);
         outIntent.putExtra("script", script);
         outIntent.putExtra("tripId", trip.getTripId());
         timber.log.Timber.d("Quickcat Calling MapImageService for filename=" + trip.getTripId() + ".png, scriptPoints=" + scriptPoints
               .size());
         // From Android O, starting a service this way requires startForegroundService, and the
         // service must then call startForeground promptly.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(outIntent);
         } else {
            context.startService(outIntent);
         }

         // new Handler() binds to the current thread's looper, so that thread must have one.
         // ThumbnailPollRunnable reposts on this handler every second until the PNG exists.
         Handler handler = new Handler();
         handler.postDelayed(new ThumbnailPollRunnable(this, tripCard, handler), TimeUnit.SECONDS.toMillis(1));
      }
   }
}
