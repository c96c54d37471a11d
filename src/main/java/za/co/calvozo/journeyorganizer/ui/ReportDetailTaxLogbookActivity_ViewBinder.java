/*
 * Provides ButterKnife's ViewBinder for the activity: bind passes the target, finder and source to
 * a new TaxLogbookViewBinder and returns it.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportDetailTaxLogbookActivity_ViewBinder implements ViewBinder<ReportDetailTaxLogbookActivity> {
  @Override public Unbinder bind(Finder finder, ReportDetailTaxLogbookActivity target, Object source) {
    return new TaxLogbookViewBinder<>(target, finder, source);
  }
}
