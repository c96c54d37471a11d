/*
 * Cycles the empty-geofence ImageView through four frames, one per second. Each run shows the
 * current frame, advances the shared one-element index and reposts itself on the activity's
 * handler.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import za.co.calvozo.journeyorganizer.R;

class GeofenceImageAnimator implements Runnable {

    final GeofencesActivity activity;
    final Drawable[] drawables;
    final int[] frameIndex;

    ImageView imageView;

    GeofenceImageAnimator(GeofencesActivity activity, Drawable[] drawables, int[] frameIndex) {
        this.activity = activity;
        this.drawables = drawables;
        this.frameIndex = frameIndex;

        imageView = (ImageView) activity.findViewById(R.id.no_saved_geofences_image);
    }

    @Override
    public void run() {
        // imageView is looked up only once, in the constructor. If it was null then, run does
        // nothing and the cycle stops.
        if (imageView != null) {
            imageView.setImageDrawable(drawables[frameIndex[0]]);
            frameIndex[0] ++;
            // The index wraps after four frames, so drawables needs at least four entries; for
            // example, index 3 shows drawables[3], becomes 4 and is reset to 0.
            if (frameIndex[0] == 4)
                frameIndex[0] = 0;

            activity.handler.postDelayed(this, 1000);
        }
    }
}
