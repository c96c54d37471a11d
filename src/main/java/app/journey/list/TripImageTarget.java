/*
 * Glide target for a trip thumbnail. It shows the loaded image in the holder's mapView, or the
 * adapter's jump animation drawable when loading fails.
 */
package app.journey.list;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class TripImageTarget extends SimpleTarget<GlideDrawable> {
    final TripsAdapter adapter;
    final TripsAdapter.TripViewHolder holder;

    TripImageTarget(TripsAdapter adapter, TripsAdapter.TripViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(GlideDrawable animatedDrawable, GlideAnimation<? super GlideDrawable> transition) {
        // Tag the view once the thumbnail has loaded
        holder.mapView.setTag(12);
        holder.mapView.setImageDrawable(animatedDrawable);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable drawable) {
        super.onLoadFailed(e, drawable);
        // The adapter creates this drawable once in its constructor, so every failed row shows the
        // same instance.
        holder.mapView.setImageDrawable(adapter.jumpAnimation);
    }
}
