/*
 * Once the attached animation ends, sets the pairing activity's floating action button to GONE, so
 * it no longer takes space or receives clicks. Start and repeat events are ignored.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;
import android.view.animation.Animation;

class TrackerFabHideListener implements Animation.AnimationListener {
  final TrackerPairingActivity activity;

  TrackerFabHideListener(TrackerPairingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    activity.fab.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
