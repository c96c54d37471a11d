/*
 * Marks the trip detail screen as private. It sets the private house icon, tints it with the
 * trip_private color and saves the trip through the activity.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.graphics.PorterDuff;
import android.os.Build;

import za.co.calvozo.journeyorganizer.R;

class TripsPrivateCategoryTask implements Runnable {
  final TripsDetailBridgeListener parent;

  TripsPrivateCategoryTask(TripsDetailBridgeListener parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.activity.categoryIcon.setImageResource(R.drawable.ic_private_house_48dp);
    // The themed getColor overload exists from API 23; older versions fall back to the
    // one-argument call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      parent.activity.categoryIcon.setColorFilter(parent.activity.getResources().getColor(R.color.trip_private, parent.activity.getTheme()), PorterDuff.Mode.SRC_IN);
    } else {
      parent.activity.categoryIcon.setColorFilter(parent.activity.getResources().getColor(R.color.trip_private), PorterDuff.Mode.SRC_IN);
    }
    parent.activity.saveTrip();
  }
}
