/*
 * Debounced click handler that passes the clicked view to ReportDetailGeofencesActivity.onClick;
 * the view binding is held as a field, but only the activity is invoked on click.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportGeofencesClickListener extends DebouncingOnClickListener {
    final ReportDetailGeofencesActivityViewBinding binder;

    final ReportDetailGeofencesActivity activity;

    ReportGeofencesClickListener(ReportDetailGeofencesActivityViewBinding binder, ReportDetailGeofencesActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
