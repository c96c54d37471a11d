/*
 * Lets ButterKnife bind ReportsActivity by passing the target, finder and source to a new
 * ReportsActivityBinding, returned as the unbinder.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportsActivity_ViewBinder implements ViewBinder<ReportsActivity> {
  @Override
  public Unbinder bind(Finder finder, ReportsActivity target, Object source) {
    return new ReportsActivityBinding<>(target, finder, source);
  }
}
