/*
 * Calls the report detail activity's showNoReportAnimation, with the saved state captured at
 * construction, each time the watched drawable's animation ends. The start of the animation is
 * only logged.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import timber.log.Timber;

/**
 * Animatable2 exists only from API 23, so this callback can be registered only on those versions.
 */
class ReportAnimationCallback extends Animatable2.AnimationCallback {
  final ReportDetailViewActivity activity;
  final Bundle savedState;

  ReportAnimationCallback(ReportDetailViewActivity activity, Bundle savedState) {
    this.activity = activity;
    this.savedState = savedState;
  }

  @Override
  public void onAnimationEnd(Drawable drawable) {
    Timber.d("registerAnimationCallback onAnimationEnd");
    activity.showNoReportAnimation(savedState);
  }

  @Override
  public void onAnimationStart(Drawable drawable) {
    Timber.d("registerAnimationCallback onAnimationStart");
    super.onAnimationStart(drawable);
  }
}
