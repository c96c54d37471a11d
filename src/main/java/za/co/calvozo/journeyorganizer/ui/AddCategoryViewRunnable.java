/*
 * Last UI-thread step of loading a missed-telemetry trip. It adds a TripCardViewHolder for the
 * built payload to the activity's swipeView, using the activity context and current user reached
 * through parent.owner.activity.
 */
package za.co.calvozo.journeyorganizer.ui;

import app.trip.data.TripUploadPayload;

class AddCategoryViewRunnable implements Runnable {

    final LoadTripRunnable parent;
    final TripUploadPayload category;

    AddCategoryViewRunnable(LoadTripRunnable parent, TripUploadPayload category) {
        this.parent = parent;
        this.category = category;
    }
    @Override
    public void run() {
        parent.owner.activity.swipeView.addView(new TripCardViewHolder(parent.owner.activity.context, category, parent.owner.activity.swipeView, parent.owner.activity.tripDataSource.getCurrentUser()));
    }
}
