/*
 * ButterKnife view binder that creates a new VehiclesActivityBinding for the target and source on
 * each bind call and returns it as the Unbinder.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehiclesActivity_ViewBinder implements ViewBinder<VehiclesActivity> {
  @Override
  public Unbinder bind(Finder finder, VehiclesActivity target, Object source) {
    return new VehiclesActivityBinding<>(target, finder, source);
  }
}
