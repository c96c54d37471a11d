package za.co.calvozo.journeyorganizer.ui;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Loops the empty-list instructions animation: each end starts it again a second later, while the
 * screen lives.
 */
class GeofenceAnimationCallback extends Animatable2.AnimationCallback {
    final GeofencesActivity activity;
    final AnimatedVectorDrawable drawable;

    GeofenceAnimationCallback(GeofencesActivity activity, AnimatedVectorDrawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        if (!activity.isFinishing()) {
            activity.handler.postDelayed(this.drawable::start, 1000);
        }
    }
}
