/*
 * Chains the scan effect. When the first animation ends, it loads the left and right translate
 * animations and starts them on the pairing activity's two gradient views. Start and repeat events
 * are ignored.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import za.co.calvozo.journeyorganizer.R;

class TrackerScanAnimationListener implements Animation.AnimationListener {
  final TrackerPairingActivity activity;

  TrackerScanAnimationListener(TrackerPairingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // Each view gets its own freshly loaded Animation object, so the left and right gradients
    // never share one instance.
    Animation an1 = AnimationUtils.loadAnimation(activity, R.anim.scan_translate_left);
    activity.scanGradientLeft.startAnimation(an1);
    Animation an2 = AnimationUtils.loadAnimation(activity, R.anim.scan_translate_right);
    activity.scanGradientRight.startAnimation(an2);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
