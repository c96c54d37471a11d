/*
 * Debounced Butter Knife listener that hands the clicked view to
 * ReportDetailTravelClaimActivity.onClick; further taps are ignored until the base re-enables
 * clicks.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportDetailTravelClaimTapListener extends DebouncingOnClickListener {
  final ReportDetailTravelClaimActivityBinding holder;

  final ReportDetailTravelClaimActivity activity;

  ReportDetailTravelClaimTapListener(ReportDetailTravelClaimActivityBinding holder, ReportDetailTravelClaimActivity activity) {
    this.holder = holder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
