/*
 * Debounced click listener that, like the default one, passes the clicked view to the trips detail
 * activity's general onClick handler.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TripsDetailSecondClickListener extends DebouncingOnClickListener {
  final TripsDetailActivityBinding binder;
  final TripsDetailActivity activity;

  TripsDetailSecondClickListener(TripsDetailActivityBinding binder, TripsDetailActivity activity) {
    super();
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
