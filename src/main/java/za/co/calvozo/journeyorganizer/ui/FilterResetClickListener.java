/*
 * Debounced listener that TripsActivityBinding attaches to the filter-reset view. Each accepted
 * click calls the activity's onClickFilterReset and ignores which view was clicked.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterResetClickListener extends DebouncingOnClickListener {
  final TripsActivityBinding owner;
  final TripsActivity target;

  FilterResetClickListener(TripsActivityBinding tripsActivityBinding, TripsActivity tripsActivity) {
      super();
      this.owner = tripsActivityBinding;
      this.target = tripsActivity;
  }

  @Override
  public void doClick(View view) {
      this.target.onClickFilterReset();
  }
}
