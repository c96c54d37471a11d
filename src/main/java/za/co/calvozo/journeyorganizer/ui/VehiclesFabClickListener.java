/*
 * Debounced listener tied to a VehiclesActivityBinding. Each accepted click passes the clicked
 * view on to the activity's onClickFab.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VehiclesFabClickListener extends DebouncingOnClickListener {
  final VehiclesActivityBinding owner;
  final VehiclesActivity target;

  VehiclesFabClickListener(VehiclesActivityBinding vehiclesActivityBinding, VehiclesActivity vehiclesActivity) {
      super();
      this.owner = vehiclesActivityBinding;
      this.target = vehiclesActivity;
  }

  @Override
  public void doClick(View view) {
      this.target.onClickFab(view);
  }
}
