/*
 * Records whether the adapter's jump animation is running in the map view's tag and restarts the
 * animation as soon as it ends, so it loops.
 */
package app.journey.list;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

class TripAnimationCallback extends Animatable2.AnimationCallback {

    final TripsAdapter owner;
    final TripsAdapter.TripViewHolder holder;

    TripAnimationCallback(TripsAdapter adapter, TripsAdapter.TripViewHolder tripViewHolder) {
        owner = adapter;
        holder = tripViewHolder;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        // 12 marks the animation as stopped
        holder.mapView.setTag(12);
        // Restarting here makes the animation repeat, and the next onAnimationStart sets the tag
        // back to 13.
        owner.jumpAnimation.start();
    }

    @Override
    public void onAnimationStart(Drawable drawable) {
        // 13 marks the animation as running
        holder.mapView.setTag(13);

        super.onAnimationStart(drawable);
    }
}
