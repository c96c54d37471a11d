/*
 * Debounced click handler that passes the clicked view to VehicleDetailActivity.onClickPair; the
 * binding is stored, but only the activity is called.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PairClickListener extends DebouncingOnClickListener {
  final VehicleDetailActivityViewBinding binder;

  final VehicleDetailActivity activity;

  PairClickListener(VehicleDetailActivityViewBinding binder, VehicleDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickPair(view);
  }
}
