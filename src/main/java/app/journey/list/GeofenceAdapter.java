/*
 * Shows a RecyclerView list of geofences. Each row has its diameter in the user's units, a tinted
 * category icon, a name, an address, and a map thumbnail read from the app's files directory.
 * Thumbnails load through Glide with a cache signature built from the geofence ID and the
 * repository's thumbnail timestamp, so a new timestamp means a new key. While a thumbnail loads,
 * an animated placeholder loops via AnimationEndCallback; GeofenceImageListener requests a new
 * snapshot when a load fails, and GeofenceImageTarget places the result. Row clicks go through
 * GeofenceClickListener to the handler passed to setClickListener.
 */
package app.journey.list;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import app.trip.data.DatabaseManager;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.signature.StringSignature;
import com.bumptech.glide.Glide;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;

/**
 * Lists geofences with their map thumbnails
 */
public class GeofenceAdapter extends RecyclerView.Adapter<GeofenceAdapter.GeofenceViewHolder> {
    /**
     * Filled by dependency injection while the constructor runs. It is read on every bind and by
     * the image listener.
     */
    DatabaseManager repository;
    /**
     * Null until setClickListener is called. GeofenceClickListener calls it without a check, so a
     * click before then throws.
     */
    GeofenceClickHandler clickListener;

    // data context
    final Context context;
    /**
     * May be null, which getItemCount treats as empty. refreshThumbnail and onBindViewHolder index
     * it directly.
     */
    List<DBGeofence> geofences;

    // counter for animation loops
    int animationCount = 0;

    /**
     * Receives the clicked row view and that row's geofence ID.
     */
    public interface GeofenceClickHandler {
        void onGeofenceClick(View view, String geofenceId);
    }

    /**
     * Constructor for geofence adapter
     * @param context current context
     * @param geofences list of geofences
     *
     */
    public GeofenceAdapter(Context context, List<DBGeofence> geofences) {

        this.context    = context;
        // The injection below requires the application context to be MyApp, otherwise the cast
        // throws; repository stays null until it completes.
        this.geofences  = geofences;

        // load injected resources
        ((MyApp) context.getApplicationContext())
                .getAppComponent()
                .inject(this);
    }

    @Override
    public int getItemCount() {
        return geofences != null ? geofences.size() : 0;
    }

    /**
     * Create view holder for adapter
     * @param parent view group for view holder
     * @param viewType view type for new view holder
     * @return new view holder with reference to itself
     */
    @Override
    public GeofenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.geofences_list_content, parent, false);

        return new GeofenceViewHolder(view);
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setGeofences(List<DBGeofence> geofences) {
        this.geofences = geofences;
        this.notifyDataSetChanged();
    }

    /**
     * Stamps the current time on the first list item whose ID matches and rebinds only that row;
     * no match changes nothing. The bind builds its cache key from the repository copy's
     * timestamp, not from this list item's.
     */
    public void refreshThumbnail(String geofenceId) {
        for (int i = 0; i < geofences.size(); i++) {
            if (geofences.get(i).getGeofenceId().equals(geofenceId)) {
                geofences.get(i).setThumbnailUpdatedAt(org.joda.time.DateTime.now().toDate());
                this.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Bind view contents to view holder
     * @param holder view holder to bind to view
     * @param position position of view to bind to holder
     *
     */
    @Override
    public void onBindViewHolder(final GeofenceViewHolder holder, int position) {
        // Looked up on every bind. When it is null the diameter text is not set, so a recycled row
        // keeps its old text.
        DBUser currentUser = repository.getCurrentUser();

        // set diameter text in the user's unit system
        if (currentUser != null) {
            // The diameter is twice the radius after truncating the radius to an int. For a radius
            // of 50.7, metric shows 100 with the meter symbol, and any other unit system gives 50
            // × 3.28084 × 2 = 328.084, shown as 328 feet.
            if (currentUser.getUnitSystem().equals("metric"))
                holder.diameterView.setText(String.format("%d" + context.getResources().getString(R.string.webmap_int_meter_symbol), geofences.get(position).getRadius().intValue() * 2));
            else
                holder.diameterView.setText(String.format("%d" + context.getResources().getString(R.string.webmap_int_feet_symbol), (int) (geofences.get(position).getRadius().intValue() * 3.28084f * 2.0f)));
        }

        // A category other than 0, 1 or 2 matches no case, so a recycled row keeps its previous
        // icon and tint.
        switch (geofences.get(position).getCategory()) {
            case 0:
                holder.categoryIcon.setImageDrawable(context.getDrawable(R.drawable.ic_location_off_black_24dp));
                // getColor(int, Theme) only exists from M on; earlier versions use the
                // one-argument form.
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

        // set geofence name
        holder.nameView.setText(geofences.get(position).getAlias());

        // set address text
        if (!TextUtils.isEmpty(geofences.get(position).getAddress())) {
            // A null or empty address shows the ellipsis string instead.
            holder.addressView.setText(geofences.get(position).getAddress());
        } else {
            holder.addressView.setText(R.string.elipses);
        }

        // build thumbnail file path
        final String geofenceId = geofences.get(position).getGeofenceId();
        // The thumbnail is expected at <filesDir>/thumbs/<geofenceId>.png.
        final String filename   = geofenceId + ".png";
        final String thumbsPath = context.getFilesDir().toString() + "/thumbs";
        final String filePath   = thumbsPath + "/" + filename;

        final Uri thumbnailUri  = Uri.fromFile(new File(filePath));

        // Re-reads the geofence from the repository to get its latest thumbnail timestamp; a null
        // result would throw on the next line.
        DBGeofence updatedGeofence = repository.getGeofenceById(geofences.get(position).getGeofenceId());

        String updatedAt;
        if (updatedGeofence.getThumbnailUpdatedAt() != null)
            updatedAt = String.valueOf(updatedGeofence.getThumbnailUpdatedAt().getTime());
        else
            updatedAt = "";

        // For ID "g1" and timestamp 1500 the key is "g11500", and with no timestamp it is just
        // "g1". A changed timestamp gives a new key, so Glide does not reuse its cached image.
        final StringSignature cacheKey = new StringSignature(geofenceId + updatedAt);

        // placeholder animation
        final AnimatedVectorDrawable placeholderDrawable = (AnimatedVectorDrawable) (context.getDrawable(R.drawable.jump_through));
        // The listener keeps the position as it was at bind time.
        final GeofenceImageListener imageListener = new GeofenceImageListener(this, position);

        // registerAnimationCallback exists only from M on, so on earlier versions the placeholder
        // does not loop.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            placeholderDrawable.registerAnimationCallback(new AnimationEndCallback(this, placeholderDrawable));
        }

        // load map preview image
        DrawableTypeRequest<Uri> rb = Glide.with(context).load(thumbnailUri);
        // Each call configures the same request. dontAnimate drops Glide's transition, and the
        // result goes to GeofenceImageTarget, which sets the image on mapView itself.
        rb.signature(cacheKey);
        rb.centerCrop();
        rb.placeholder(placeholderDrawable);
        rb.dontAnimate();
        rb.listener(imageListener);
        rb.into(new GeofenceImageTarget(this, holder, placeholderDrawable));

        // A new listener is bound to this row's geofence ID on every bind.
        holder.rootView.setOnClickListener(new GeofenceClickListener(this, geofenceId));
    }

    public void setClickListener(GeofenceClickHandler clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * View holder for adapter
     */
    protected class GeofenceViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        private final LinearLayout mainHolder;
        private final TextView diameterView;
        private final ImageView categoryIcon;
        private final TextView nameView;
        /**
         * Package-visible so GeofenceImageTarget can set the loaded image on it.
         */
        final ImageView mapView;
        private final TextView addressView;

        /**
         * Constructor for view holder
         * @param view view to store in holder
         */
        public GeofenceViewHolder(View view) {
            super(view);
            this.rootView       = view;
            this.mainHolder     = (LinearLayout) itemView.findViewById(R.id.mainHolder);
            this.diameterView   =                itemView.findViewById(R.id.geofence_diameter);
            this.mapView        =  itemView.findViewById(R.id.geofence_map_webview);
            this.categoryIcon   =            itemView.findViewById(R.id.category_icon);
            this.nameView       =                itemView.findViewById(R.id.geofence_name);
            this.addressView    =                itemView.findViewById(R.id.geofence_address);
        }
    }
}
