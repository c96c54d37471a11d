/*
 * Binds a BusinessGeofenceActivity.IncludedLayout holder by returning an IncludedLayoutUnbinder
 * created from the holder, the Finder and the source object.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessGeofenceActivity$IncludedLayout_ViewBinder
        implements ViewBinder<BusinessGeofenceActivity.IncludedLayout> {
  @Override
  public Unbinder bind(Finder finder, BusinessGeofenceActivity.IncludedLayout target, Object source) {
    return new IncludedLayoutUnbinder<>(target, finder, source);
  }
}
