/*
 * ButterKnife view binder for TripsActivity; bind returns a new TripsActivityBinding built from
 * the target, finder and source.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TripsActivity_ViewBinder implements ViewBinder<TripsActivity> {
  @Override
  public Unbinder bind(Finder finder, TripsActivity target, Object source) {
    return new TripsActivityBinding<>(target, finder, source);
  }
}
