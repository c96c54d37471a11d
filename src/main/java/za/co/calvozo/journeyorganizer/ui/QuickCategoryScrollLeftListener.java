/*
 * Click handler that swipes the quick-category card view by calling doSwipe with false; the
 * right-hand handler passes true.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

class QuickCategoryScrollLeftListener implements View.OnClickListener {
  final QuickCategoryActivity activity;

  QuickCategoryScrollLeftListener(QuickCategoryActivity a) {
    activity = a;
  }

  @Override public void onClick(View v) {
    activity.swipeView.doSwipe(false);
  }
}
