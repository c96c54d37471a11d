/*
 * A Glide target for a geofence row's map thumbnail. A loaded image is set on the row's map view;
 * a failed load shows the animated placeholder and starts it if it is idle, after which its end
 * callback may restart it.
 */
package app.journey.list;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class GeofenceImageTarget extends SimpleTarget<GlideDrawable> {

    final GeofenceAdapter adapter;
    final GeofenceAdapter.GeofenceViewHolder holder;
    final AnimatedVectorDrawable placeholderDrawable;

    GeofenceImageTarget(GeofenceAdapter adapter, GeofenceAdapter.GeofenceViewHolder holder, AnimatedVectorDrawable placeholderDrawable){
        this.adapter                = adapter;
        this.holder                 = holder;
        this.placeholderDrawable    = placeholderDrawable;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        // The transition argument is ignored, so the image appears without animation.
        holder.mapView.setImageDrawable(resource);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // The base handling runs first, then the placeholder is put in place.
        super.onLoadFailed(e, errorDrawable);

        if (placeholderDrawable != null) {
            timber.log.Timber.i("setting animation drawable");
            holder.mapView.setImageDrawable(placeholderDrawable);
            // The isRunning check avoids restarting a placeholder that is already playing.
            if (!placeholderDrawable.isRunning()) {
                timber.log.Timber.i("starting animation");
                placeholderDrawable.start();
            }
        }
    }
}
