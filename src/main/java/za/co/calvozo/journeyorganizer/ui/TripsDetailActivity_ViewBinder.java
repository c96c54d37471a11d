/*
 * ButterKnife view binder for TripsDetailActivity; bind returns a new TripsDetailActivityBinding
 * built from the target, finder and source.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TripsDetailActivity_ViewBinder implements ViewBinder<TripsDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, TripsDetailActivity target, Object source) {
    return new TripsDetailActivityBinding<>(target, finder, source);
  }
}
