/*
 * Forwards a click to the reports activity's shared onClick handler. The debouncing base class
 * ignores further clicks until the main thread re-enables it, so rapid taps run the handler once.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportsDebouncedClickListener extends DebouncingOnClickListener {
  final ReportsActivityBinding binder;
  final ReportsActivity activity;

  ReportsDebouncedClickListener(ReportsActivityBinding binder, ReportsActivity target) {
    this.binder = binder;
    activity = target;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
