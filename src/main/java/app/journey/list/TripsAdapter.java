/*
 * Binds rows of a trips cursor into cards: start and end times, addresses (a geofence alias is
 * shown in place of the address when one exists), the vehicle alias, the distance in the user's
 * unit system, a category icon, and a thumbnail loaded with Glide from the app's files directory.
 * It also drives trip merging. setSelectionMode clears the selection, and TripClickListener
 * records the first trip in the package-private selected* fields. bindView then greys out every
 * card, highlights the chosen one, and restores the adjacent card when its time and place fit the
 * merge rule. dataStore is filled by injection in the constructor, so it is only usable after
 * construction.
 */
package app.journey.list;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.trip.data.DatabaseManager;
import timber.log.Timber;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.ui.TripsActivity;

public class TripsAdapter extends CursorRecyclerAdapter<TripsAdapter.TripViewHolder> {
    Handler handler = new Handler(Looper.getMainLooper());
    final Context context;
    /**
     * Used by TripImageTarget as the thumbnail fallback. On API M and later, bindView registers a
     * new TripAnimationCallback on it for every row it binds.
     */
    final AnimatedVectorDrawable jumpAnimation;
    /**
     * Assigned by TripsAdapterInjector.injectMembers, reached through the inject(this) call in the
     * constructor.
     */
    DatabaseManager dataStore;
    private boolean selectionMode;
    /**
     * Cursor position of the first chosen trip, or -1 when none is chosen. It starts at 0 until
     * resetSelection runs, but selection mode can only be turned on through setSelectionMode,
     * which resets it first.
     */
    int selectedPosition;
    /**
     * Epoch milliseconds of the first trip's start and end; 0 means no first trip. bindView tests
     * selectedStartTime > 0 for this.
     */
    long selectedStartTime;
    long selectedEndTime;
    /**
     * Locations of the first and last telemetry points of the first trip, set by TripClickListener
     * together with the times.
     */
    Location selectedStartLocation;
    Location selectedEndLocation;
    String selectedTripId;
    TripSelectionListener listener;
    /**
     * Rewritten on every bindView call, so it only reflects the row bound last.
     */
    private boolean inProgress;

    public TripsAdapter(Context context, Cursor cursor) {
        super(cursor);
        Timber.i("New TripsCursorRecyclerAdaptor");
        this.context = context;
        // The cast throws ClassCastException if jump_through does not inflate to an
        // AnimatedVectorDrawable.
        jumpAnimation = (AnimatedVectorDrawable) context.getDrawable(R.drawable.jump_through);
        ((MyApp)context.getApplicationContext()).getAppComponent().inject(this);
    }

    /**
     * Clears only the position and times; selectedTripId and the locations stay until the next
     * first tap overwrites them.
     */
    private void resetSelection() {
        selectedPosition = -1;
        selectedStartTime = 0;
        selectedEndTime = 0;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trips_list_content, parent, false);
        return new TripViewHolder(view);
    }

    @Override
    public void bindView(final TripViewHolder holder, final Cursor cursor) {
        Date startTime = new Date(cursor.getLong(cursor.getColumnIndex("START_TIME")));
        Date endTime = new Date(cursor.getLong(cursor.getColumnIndex("END_TIME")));

        // A trip whose END_TIME equals its START_TIME is treated as still running. Its end time
        // shows a text label and its end address stays empty.
        inProgress = endTime.equals(startTime);

        // 24-hour clock; a trip starting at 2:05 pm shows "14:05".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());

        holder.startTime.setText(sdf.format(startTime));

        String startAddress = cursor.getString(cursor.getColumnIndex("START_ADDRESS"));
        String startGeofenceId = cursor.getString(cursor.getColumnIndex("START_GEOFENCE_ID"));
        String endGeofenceId = cursor.getString(cursor.getColumnIndex("END_GEOFENCE_ID"));
        // Always display the start address however, if a geofence is also set for the start position, always display the geofence alias and not the start address
        String endAddress = "";

        if (inProgress) {
            holder.endTime.setText(R.string.trip_in_progress);
        } else {
            holder.endTime.setText(sdf.format(endTime));
            endAddress = cursor.getString(cursor.getColumnIndex("END_ADDRESS"));
        }

        // The geofence alias replaces the address only when both the address and the geofence id
        // are non-empty and the geofence still exists. An empty address blanks the label even if a
        // geofence id is set.
        if (!TextUtils.isEmpty(startAddress)) {
            if (!TextUtils.isEmpty(startGeofenceId)) {
                DBGeofence startGeofence = dataStore.getGeofenceById(startGeofenceId);
                if (startGeofence != null) {
                    holder.startAddress.setText(startGeofence.getAlias());
                } else {
                    holder.startAddress.setText(startAddress);
                }
            } else {
                holder.startAddress.setText(startAddress);
            }
        } else {
            holder.startAddress.setText("");
        }

        // endAddress is still "" for an in-progress trip, so this branch blanks the end label.
        if (!TextUtils.isEmpty(endAddress)) {
            if (!TextUtils.isEmpty(endGeofenceId)) {
                DBGeofence endGeofence = dataStore.getGeofenceById(endGeofenceId);
                if (endGeofence != null) {
                    holder.endAddress.setText(endGeofence.getAlias());
                } else {
                    holder.endAddress.setText(endAddress);
                }
            } else {
                holder.endAddress.setText(endAddress);
            }
        } else {
            holder.endAddress.setText("");
        }

        // The vehicle label is hidden with INVISIBLE, not GONE, so it keeps its space in the
        // layout.
        String vehicleId = cursor.getString(cursor.getColumnIndex("VEHICLE_ID"));
        if (!TextUtils.isEmpty(vehicleId)) {
            DBVehicle vehicle = dataStore.getVehicleById(vehicleId);
            if (vehicle != null) {
                holder.vehicleName.setVisibility(View.VISIBLE);
                holder.vehicleName.setText(vehicle.getAlias());
            } else {
                holder.vehicleName.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.vehicleName.setVisibility(View.INVISIBLE);
        }

        String distanceString = cursor.getString(cursor.getColumnIndex("DISTANCE"));
        // DISTANCE is parsed as whole metres; Integer.parseInt throws NumberFormatException for a
        // decimal or non-numeric string.
        double distanceMeters = TextUtils.isEmpty(distanceString) ? 0 : Integer.parseInt(distanceString);
        // 3.28084 feet per metre. For example, 1609 m gives about 5278.9 ft, which is under 5280,
        // so it shows "5279" feet rather than miles.
        double distanceFeet = distanceMeters * 3.28084;

        if (!TextUtils.isEmpty(distanceString)) {
            holder.tripDistance.setVisibility(View.VISIBLE);
            DBUser user = dataStore.getCurrentUser();
            // With no current user the distance text is cleared.
            holder.tripDistance.setText("");
            if (user != null) {
                // Any unit system other than "metric" uses the imperial branch. In metric, 1500 m
                // shows "1.5" km and 999 m shows "999" m.
                if (user.getUnitSystem().equals("metric")) {
                    if (distanceMeters >= 1000) {
                        // String.format uses the default locale, so the decimal separator follows
                        // the device's settings.
                        holder.tripDistance.setText(String.format("%.1f " + context.getResources().getString(R.string.webmap_int_kilometer_symbol), distanceMeters / 1000));
                    } else {
                        holder.tripDistance.setText(String.format("%.0f " + context.getResources().getString(R.string.webmap_int_meter_symbol), distanceMeters));
                    }
                } else {
                    if (distanceFeet >= 5280) {
                        holder.tripDistance.setText(String.format("%.1f " + context.getResources().getString(R.string.webmap_int_miles_symbol), distanceFeet / 5280));
                    } else {
                        holder.tripDistance.setText(String.format("%.0f " + context.getResources().getString(R.string.webmap_int_feet_symbol), distanceFeet));
                    }
                }
            }
        } else {
            holder.tripDistance.setVisibility(View.INVISIBLE);
        }

        // Only categories 0, 1 and 2 are handled. Any other value leaves the icon and colour
        // filter as the recycled holder last had them.
        switch (cursor.getInt(cursor.getColumnIndex("CATEGORY"))) {
            case 0:
                holder.categoryIcon.setImageDrawable(context.getDrawable(R.drawable.ic_location_off_black_24dp));
                // getColor with a Theme argument exists from API 23; older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.categoryIcon.setColorFilter(context.getResources().getColor(R.color.trip_uncategorized, context.getTheme()), PorterDuff.Mode.SRC_IN);
                } else {
                    holder.categoryIcon.setColorFilter(context.getResources().getColor(R.color.trip_uncategorized), PorterDuff.Mode.SRC_IN);
                }
                break;
            case 1:
                holder.categoryIcon.setImageDrawable(context.getDrawable(R.drawable.ic_private_house));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.categoryIcon.setColorFilter(context.getResources().getColor(R.color.trip_private, context.getTheme()), PorterDuff.Mode.SRC_IN);
                } else {
                    holder.categoryIcon.setColorFilter(context.getResources().getColor(R.color.trip_private), PorterDuff.Mode.SRC_IN);
                }
                break;
            case 2:
                holder.categoryIcon.setImageDrawable(context.getDrawable(R.drawable.ic_business_center_black_24px));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.categoryIcon.setColorFilter(context.getResources().getColor(R.color.trip_business, context.getTheme()), PorterDuff.Mode.SRC_IN);
                } else {
                    holder.categoryIcon.setColorFilter(context.getResources().getColor(R.color.trip_business), PorterDuff.Mode.SRC_IN);
                }
                break;
        }

        final String tripId = cursor.getString(cursor.getColumnIndex("TRIP_ID"));
        // The thumbnail file is expected at <filesDir>/thumbs/<tripId>.png.
        final String tripThumbnailPath = tripId + ".png";
        String storagePath = context.getFilesDir().toString() + "/thumbs";
        String completeThumbPath = storagePath + "/" + tripThumbnailPath;

        File thumb = new File(completeThumbPath);
        Uri uri = Uri.fromFile(thumb);

        Date lastModDate = new Date(cursor.getLong(cursor.getColumnIndex("THUMBNAIL_UPDATED_AT")));
        String dateString = String.valueOf(lastModDate.getTime());

        // The cache key joins the trip id and THUMBNAIL_UPDATED_AT in milliseconds, so trip "abc"
        // updated at 1000 gets key "abc1000". A new update time gives a new key.
        com.bumptech.glide.signature.StringSignature fileHash = new com.bumptech.glide.signature.StringSignature(tripId + dateString);

        Timber.d("trip=" + tripId + " updated=" + lastModDate + " fileHash=" + fileHash);

        TripImageRequestListener requestListener = new TripImageRequestListener(this, tripId, holder);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            jumpAnimation.registerAnimationCallback(new TripAnimationCallback(this, holder));
        }
        com.bumptech.glide.DrawableTypeRequest<Uri> request = com.bumptech.glide.Glide.with(context).load(uri);
        request.signature(fileHash);
        // Disk caching is off and the memory cache is skipped, so the PNG is read again on every
        // bind.
        request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        request.skipMemoryCache(true);
        request.centerCrop();
        request.dontAnimate();
        request.listener(requestListener);
        request.into(new TripImageTarget(this, holder));
        // Default, unselected card appearance
        holder.placeCard.setBackgroundColor(context.getResources().getColor(R.color.card_background_sanji));
        holder.placeCard.setElevation(1f);
        holder.placeCard.setAlpha(1f);
        // TripClickListener reads this position tag to know which row was tapped.
        holder.mainHolder.setTag(cursor.getPosition());

        // No locale is passed, so the weekday and month names follow the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d, yyyy");
        holder.dateSeparator.setText(dateFormat.format(startTime));


        // If we are in selection mode
        if (isSelectionMode()) {
            // Rows whose trip has no telemetry points skip all selection styling and keep the
            // default look.
            List<DBTelemetryTrip> dbTelemetryTrips = dataStore.getTripById(tripId).getDBTelemetryTripList();
            if (dbTelemetryTrips != null) {
                if (!dbTelemetryTrips.isEmpty()) {
                    DBTelemetryTrip startTelemetryTrip = dbTelemetryTrips.get(0);
                    DBTelemetryTrip endTelemetryTrip = dbTelemetryTrips.get(dbTelemetryTrips.size() - 1);

                    dbTelemetryTrips.clear();

                    // Build locations for the start and end of this trip to compare further down
                    Location startLocation = new Location("");
                    startLocation.setLatitude(startTelemetryTrip.getLatitude());
                    startLocation.setLongitude(startTelemetryTrip.getLongitude());
                    Location endLocation = new Location("");
                    endLocation.setLatitude(endTelemetryTrip.getLatitude());
                    endLocation.setLongitude(endTelemetryTrip.getLongitude());

                    // Once a first trip is selected, grey out all trips
                    if (selectedStartTime > 0) {
                        holder.placeCard.setBackgroundColor(context.getResources().getColor(R.color.secondary_text));
                        holder.placeCard.setElevation(0f);
                        holder.placeCard.setAlpha(.3f);
                    }


                    // Highlight the currently selected trip
                    if (selectedPosition == cursor.getPosition()) {
                        holder.placeCard.setElevation(2f);
                        holder.placeCard.setAlpha(.9f);
                        holder.placeCard.setBackgroundColor(context.getResources().getColor(R.color.accent));
                    }


                    if (selectedStartTime > 0) {
                        // This one is earlier then the selected one
                        if (selectedPosition + 1 == cursor.getPosition()) {
                            Timber.d("Earlier Trip EndTime " + endTime);

                            Timber.d("Earlier Trip Distance " + selectedStartLocation.distanceTo(endLocation));
                            Timber.d("Earlier startLocation lat=" + startTelemetryTrip.getLatitude() + ", long=" + startTelemetryTrip.getLongitude());
                            Timber.d("Earlier endLocation lat=" + endTelemetryTrip.getLatitude() + ", long=" + endTelemetryTrip.getLongitude());
                            Timber.d("https://maps.googleapis.com/maps/api/distancematrix/json?units=metric&mode=walking&origins=" + selectedStartLocation.getLatitude() + "," + selectedStartLocation.getLongitude() + "&destinations=" + endLocation.getLatitude() + "," + endLocation.getLongitude());

                            // Offer it if it ended within the hour before the selected trip started, at most 1 km away
                            if ((endTime.getTime() > selectedStartTime - TimeUnit.HOURS.toMillis(1)) && (endTime.getTime() <= selectedStartTime) && (selectedStartLocation.distanceTo(endLocation) <= 1000)) {
                                // The message is only shown when the adapter was built with a
                                // TripsActivity context.
                                if (context instanceof TripsActivity) {
                                    ((TripsActivity) context).showMessage("Select second trip");
                                }

                                holder.placeCard.setElevation(1f);
                                holder.placeCard.setAlpha(1f);
                                holder.placeCard.setBackgroundColor(context.getResources().getColor(android.R.color.holo_green_light));
                            }
                        }
                    }

                    if (selectedStartTime > 0) {
                        // This one is later on then the selected one
                        if (selectedPosition - 1 == cursor.getPosition()) {
                            Timber.d("Later Trip StartTime " + startTime);

                            Timber.d("Later Trip Distance " + selectedEndLocation.distanceTo(startLocation));
                            Timber.d("Later startLocation lat=" + startTelemetryTrip.getLatitude() + ", long=" + startTelemetryTrip.getLongitude());
                            Timber.d("Later endLocation lat=" + endTelemetryTrip.getLatitude() + ", long=" + endTelemetryTrip.getLongitude());
                            Timber.d("https://maps.googleapis.com/maps/api/distancematrix/json?units=metric&mode=walking&origins=" + selectedEndLocation.getLatitude() + "," + selectedEndLocation.getLongitude() + "&destinations=" + startLocation.getLatitude() + "," + startLocation.getLongitude());

                            // Offer it if it started within the hour after the selected trip ended, at most 1 km away
                            if ((startTime.getTime() < selectedEndTime + TimeUnit.HOURS.toMillis(1)) && (startTime.getTime() >= selectedEndTime) && (selectedEndLocation.distanceTo(startLocation) <= 1000)) {
                                if (context instanceof TripsActivity) {
                                    ((TripsActivity) context).showMessage("Select second trip");
                                }

                                holder.placeCard.setElevation(1f);
                                holder.placeCard.setAlpha(1f);
                                holder.placeCard.setBackgroundColor(context.getResources().getColor(android.R.color.holo_green_light));
                            }
                        }
                    }
                }
            }


        }

        // A new listener is attached on each bind, capturing this row's trip id, holder and the
        // shared cursor.
        holder.root.setOnClickListener(new TripClickListener(this, tripId, holder, cursor));
    }

    /**
     * Clears any previous selection whether the mode is turned on or off. It does not redraw the
     * list itself.
     */
    public void setSelectionMode(boolean mode) {
        resetSelection();
        this.selectionMode = mode;
    }

    public interface TripSelectionListener {
        void onTripSelected(String tripId);
        void onTripPairSelected(String firstTripId, String secondTripId);

        void onTripClicked(View tripView, String tripId);
    }

    /**
     * TripClickListener calls onTripClicked without a null check, so a listener must be set before
     * cards are tapped outside selection mode.
     */
    public void setListener(TripSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up every child view once, at construction, so bindView only sets values.
     */
    protected class TripViewHolder extends RecyclerView.ViewHolder {
        public final View root;

        TextView dateSeparator;
        CardView placeCard;
        LinearLayout mainHolder;
        TextView vehicleName;
        TextView tripDistance;
        ImageView mapView;
        ImageView categoryIcon;
        TextView startTime;
        TextView startAddress;
        TextView endTime;
        TextView endAddress;


        public TripViewHolder(View itemView) {
            super(itemView);

            root = itemView;

            dateSeparator = itemView.findViewById(R.id.date_separator);
            placeCard = itemView.findViewById(R.id.placeCard);
            mainHolder = itemView.findViewById(R.id.mainHolder);
            vehicleName = itemView.findViewById(R.id.vehicle_name);
            tripDistance = itemView.findViewById(R.id.trip_distance);
            mapView = itemView.findViewById(R.id.trip_map_webview);
            categoryIcon = itemView.findViewById(R.id.category_icon);
            startTime = itemView.findViewById(R.id.trip_date_time_start);
            startAddress = itemView.findViewById(R.id.trip_address_start);
            endTime = itemView.findViewById(R.id.trip_date_time_end);
            endAddress = itemView.findViewById(R.id.trip_address_end);
        }
    }
}
