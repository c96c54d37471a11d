/*
 * Runnable that fills the quick-category swipe view with one card per trip, in list order, each
 * card built with the data source's current user.
 */
package za.co.calvozo.journeyorganizer.ui;

import app.trip.data.TripUploadPayload;

class QuickCategoryPopulator implements Runnable {
  final QuickCategoryActivity activity;

  QuickCategoryPopulator(QuickCategoryActivity a) {
    activity = a;
  }

  @Override public void run() {
    for (TripUploadPayload trip : activity.tripCards) {
      TripCardViewHolder holder = new TripCardViewHolder(activity.context, trip, activity.swipeView, activity.tripDataSource.getCurrentUser());
      activity.swipeView.addView(holder);
    }
  }
}
