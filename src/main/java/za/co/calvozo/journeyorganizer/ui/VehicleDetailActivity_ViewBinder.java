/*
 * Gives ButterKnife a binder for VehicleDetailActivity; each bind call returns a new
 * VehicleDetailActivityViewBinding built from the target, finder and source.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleDetailActivity_ViewBinder implements ViewBinder<VehicleDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, VehicleDetailActivity target, Object source) {
    return new VehicleDetailActivityViewBinding<>(target, finder, source);
  }
}
