/*
 * Lets ButterKnife bind ReportDetailViewActivity by passing the target, finder and source to a new
 * ReportDetailViewBinding, returned as the unbinder.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportDetailViewActivity_ViewBinder implements ViewBinder<ReportDetailViewActivity> {
  @Override
  public Unbinder bind(Finder finder, ReportDetailViewActivity target, Object source) {
    return new ReportDetailViewBinding<>(target, finder, source);
  }
}
