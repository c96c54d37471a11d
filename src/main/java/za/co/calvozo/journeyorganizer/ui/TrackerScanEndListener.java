/*
 * Ends the scan effect once its animation ends: it stops both gradient animations, hides their
 * container and lets the pairing activity refresh its empty state.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;
import android.view.animation.Animation;

class TrackerScanEndListener implements Animation.AnimationListener {
  final TrackerPairingActivity activity;

  TrackerScanEndListener(TrackerPairingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // The animations are cleared before the container is hidden, so no translation stays attached
    // to the gradients.
    activity.scanGradientLeft.clearAnimation();
    activity.scanGradientRight.clearAnimation();
    activity.scanningGradientContainer.setVisibility(View.GONE);
    activity.updateEmptyState();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

}
