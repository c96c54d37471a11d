package app.journey.list;

import android.graphics.drawable.Drawable;

import b.a.a.d.d.a.b_2;
import b.a.a.h.a.c_2;
import b.a.a.h.b.h_2;

/**
 * Puts a loaded thumbnail into a row's map view. On failure the view shows the adapter's single
 * shared jump animation instead.
 */
class TripImageTarget extends h_2<b_2> {
    final TripsAdapter adapter;
    final TripsAdapter.TripViewHolder holder;

    TripImageTarget(TripsAdapter adapter, TripsAdapter.TripViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(b_2 animatedDrawable, c_2<? super b_2> transition) {
        adapter.jumpAnimation.stop();
        // Tag the view once the thumbnail has loaded
        holder.mapView.setTag(12);
        holder.mapView.setImageDrawable(animatedDrawable);
    }

    @Override
    public void a(Exception e, Drawable drawable) {
        super.a(e, drawable);
        holder.mapView.setImageDrawable(adapter.jumpAnimation);
    }
}
