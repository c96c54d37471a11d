/*
 * Click handler that swipes the quick-category card view by calling doSwipe with true; the
 * left-hand handler passes false.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

class QuickCategoryScrollRightListener implements View.OnClickListener {
  final QuickCategoryActivity activity;

  QuickCategoryScrollRightListener(QuickCategoryActivity a) {
    activity = a;
  }

  @Override public void onClick(View v) {
    activity.swipeView.doSwipe(true);
  }
}
