/*
 * Runnable that shows a no-internet snackbar on the vehicles screen's toolbar; the duration -1 is
 * Snackbar.LENGTH_SHORT.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;

import za.co.calvozo.journeyorganizer.R;

class VehiclesActivityNoInternetTask implements Runnable {
  final VehiclesRefreshCallback callback;

  VehiclesActivityNoInternetTask(VehiclesRefreshCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    Snackbar snackbar = Snackbar.make(callback.activity.toolbar, R.string.no_internet, -1);
    snackbar.setAction("Action", null);
    snackbar.show();
  }
}
