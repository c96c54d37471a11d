/*
 * Another debounced click relay into the same ReportsActivity.onClick as its siblings. The handler
 * must tell the sources apart by the view it is passed.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportsDebouncedClickListenerAlt extends DebouncingOnClickListener {
  final ReportsActivityBinding binder;
  final ReportsActivity activity;

  ReportsDebouncedClickListenerAlt(ReportsActivityBinding binder, ReportsActivity target) {
    this.binder = binder;
    activity = target;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
