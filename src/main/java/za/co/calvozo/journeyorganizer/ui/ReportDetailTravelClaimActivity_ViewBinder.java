/*
 * Creates the view binding for ReportDetailTravelClaimActivity: bind passes the target, finder and
 * source to a new ReportDetailTravelClaimActivityBinding and returns it as the Unbinder.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportDetailTravelClaimActivity_ViewBinder
    implements ViewBinder<ReportDetailTravelClaimActivity> {
  @Override
  public Unbinder bind(Finder finder, ReportDetailTravelClaimActivity target, Object source) {
    return new ReportDetailTravelClaimActivityBinding<>(target, finder, source);
  }
}
