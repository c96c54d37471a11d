package app.journey.list;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

import b.a.a.d.d.a.b_2;
import b.a.a.h.a.c_2;
import b.a.a.h.b.h_2;

/**
 * Target that puts the loaded thumbnail into the holder's mapView, and shows the looping
 * placeholder when the load fails.
 */
class GeofenceImageTarget extends h_2<b_2> {

    final GeofenceAdapter adapter;
    final GeofenceAdapter.GeofenceViewHolder holder;
    final AnimatedVectorDrawable placeholderDrawable;

    GeofenceImageTarget(GeofenceAdapter adapter, GeofenceAdapter.GeofenceViewHolder holder, AnimatedVectorDrawable placeholderDrawable){
        this.adapter                = adapter;
        this.holder                 = holder;
        this.placeholderDrawable    = placeholderDrawable;
    }

    @Override
    public void a(b_2 resource, c_2<? super b_2> transition) {
        holder.mapView.setImageDrawable(resource);
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);

        // The placeholder is started only if not already running, so a repeated failure does not
        // restart it partway through.
        if (placeholderDrawable != null) {
            i.a.b_2.c("setting animation drawable");
            holder.mapView.setImageDrawable(placeholderDrawable);
            if (!placeholderDrawable.isRunning()) {
                i.a.b_2.c("starting animation");
                placeholderDrawable.start();
            }
        }
    }
}
