/*
 * Debounced click listener that sends clicks to the trips detail activity's onClickEdit handler,
 * dropping the view argument.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TripsDetailEditClickListener extends DebouncingOnClickListener {
  final TripsDetailActivityBinding binder;
  final TripsDetailActivity activity;

  TripsDetailEditClickListener(TripsDetailActivityBinding binder, TripsDetailActivity activity) {
    super();
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClickEdit();
  }
}
