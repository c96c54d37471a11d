/*
 * Debounced click listener from the trips detail binding that passes the clicked view on to the
 * activity's general onClick handler.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TripsDetailDefaultClickListener extends DebouncingOnClickListener {
  final TripsDetailActivityBinding binder;
  final TripsDetailActivity activity;

  TripsDetailDefaultClickListener(TripsDetailActivityBinding binder, TripsDetailActivity activity) {
    super();
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
