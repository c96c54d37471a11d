/*
 * Connects the activity to ButterKnife binding by creating a VehicleDetailEditActivity_ViewBinding
 * for the given target, finder and source.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleDetailEditActivity_ViewBinder implements ViewBinder<VehicleDetailEditActivity> {
  @Override
  public Unbinder bind(Finder finder, VehicleDetailEditActivity target, Object source) {
    return new VehicleDetailEditActivity_ViewBinding<>(target, finder, source);
  }
}
