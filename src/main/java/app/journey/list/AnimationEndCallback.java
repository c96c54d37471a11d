/*
 * Restarts an animated placeholder each time it finishes. The number of completed runs is counted
 * in the adapter's shared animationCount, so the loop stops once that counter reaches five.
 */
package app.journey.list;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

class AnimationEndCallback extends Animatable2.AnimationCallback {
    final GeofenceAdapter adapter;
    final AnimatedVectorDrawable drawable;

    AnimationEndCallback(GeofenceAdapter adapter, AnimatedVectorDrawable drawable) {
        super();
        this.adapter    = adapter;
        this.drawable   = drawable;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        // Every placeholder in the list shares this counter, and GeofenceImageListener resets it
        // to 0 when a thumbnail load fails. Starting from 0, the ends that bring it to 1 through 4
        // restart the drawable, and the fifth end leaves it stopped.
        adapter.animationCount++;
        if (adapter.animationCount < 5) {
            this.drawable.start();
        }
    }

    @Override
    public void onAnimationStart(Drawable drawable) {
        super.onAnimationStart(drawable);
    }
}
