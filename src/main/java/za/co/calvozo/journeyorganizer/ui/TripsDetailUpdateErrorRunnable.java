/*
 * Main-thread handling of a failed trip update: it hides progress, clears the activity's updating
 * flag and shows trip_unable_to_update in a long snackbar anchored to the vehicleName view.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;

import za.co.calvozo.journeyorganizer.R;

class TripsDetailUpdateErrorRunnable implements Runnable {


    final TripsDetailHandlerCallback holder;

    TripsDetailUpdateErrorRunnable(TripsDetailHandlerCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // hide update spinner if visible
        holder.activity.showProgress(false);
        // reset flag
        holder.activity.updating = false;

        // show snackbar
        Snackbar snackbar = Snackbar.make(holder.activity.vehicleName,
                R.string.trip_unable_to_update, Snackbar.LENGTH_LONG);
        snackbar.setAction("Action", null).show();

    }
}
