/*
 * Binds BusinessGeofenceActivity by returning a BusinessGeofenceUnbinder created from the
 * activity, the Finder and the source object.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessGeofenceActivity_ViewBinder implements ViewBinder<BusinessGeofenceActivity> {
  @Override
  public Unbinder bind(Finder finder, BusinessGeofenceActivity target, Object source) {
    return new BusinessGeofenceUnbinder<>(target, finder, source);
  }
}
