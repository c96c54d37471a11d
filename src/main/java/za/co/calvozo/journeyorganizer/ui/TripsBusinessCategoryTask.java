/*
 * Marks the trip detail screen as a business trip. It sets the business icon, tints it with the
 * trip_business color and then saves the trip through the activity.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.graphics.PorterDuff;
import android.os.Build;

import za.co.calvozo.journeyorganizer.R;

class TripsBusinessCategoryTask implements Runnable {
  final TripsDetailBridgeListener parent;

  TripsBusinessCategoryTask(TripsDetailBridgeListener parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.activity.categoryIcon.setImageResource(R.drawable.ic_business_center_black_48px);
    // The theme-aware getColor overload exists only from API 23; older versions use the
    // one-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // SRC_IN keeps the icon's shape and replaces its colors with the tint.
      parent.activity.categoryIcon.setColorFilter(parent.activity.getResources().getColor(R.color.trip_business, parent.activity.getTheme()), PorterDuff.Mode.SRC_IN);
    } else {
      parent.activity.categoryIcon.setColorFilter(parent.activity.getResources().getColor(R.color.trip_business), PorterDuff.Mode.SRC_IN);
    }
    parent.activity.saveTrip();
  }
}
