/*
 * Lets ButterKnife bind ReportDetailGeofencesActivity: each bind call returns a new
 * ReportDetailGeofencesActivityViewBinding over the given target, finder and source as its
 * Unbinder.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportDetailGeofencesActivity_ViewBinder implements ViewBinder<ReportDetailGeofencesActivity> {
  @Override
  public Unbinder bind(Finder finder, ReportDetailGeofencesActivity target, Object source) {
    return new ReportDetailGeofencesActivityViewBinding<>(target, finder, source);
  }
}
