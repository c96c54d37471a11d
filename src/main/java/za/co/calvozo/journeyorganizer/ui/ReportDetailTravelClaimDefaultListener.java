/*
 * Debounced Butter Knife listener that calls the no-argument
 * ReportDetailTravelClaimActivity.onClick; the clicked view is dropped, so that handler cannot
 * tell views apart.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportDetailTravelClaimDefaultListener extends DebouncingOnClickListener {
  final ReportDetailTravelClaimActivityBinding holder;

  final ReportDetailTravelClaimActivity activity;

  ReportDetailTravelClaimDefaultListener(ReportDetailTravelClaimActivityBinding holder, ReportDetailTravelClaimActivity activity) {
    this.holder = holder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick();
  }
}
