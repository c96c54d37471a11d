/*
 * Sends each debounced click on the map screen's action button to the activity's onClick method,
 * passing the clicked view along.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MapViewClickListener extends DebouncingOnClickListener {
  final MapViewBinding binder;
  final MapViewActivity activity;

  MapViewClickListener(MapViewBinding binder, MapViewActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view){
    activity.onClick(view);
  }
}
