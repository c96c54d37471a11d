/*
 * Binds LocationPermissionActivity by returning a LocationPermissionUnbinder created from the
 * activity, the Finder and the source object.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocationPermissionActivity_ViewBinder implements ViewBinder<LocationPermissionActivity> {
  @Override
  public Unbinder bind(Finder finder, LocationPermissionActivity target, Object source) {
    return new LocationPermissionUnbinder<>(target, finder, source);
  }
}
