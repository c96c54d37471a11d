/*
 * Forwards a click to the report activity's onClick; ButterKnife's debouncing base class calls
 * doClick only for the first of clicks that come in quick succession.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportClickListener extends DebouncingOnClickListener
{
    final ReportDetailGeofencesActivityViewBinding owner;
    final ReportDetailGeofencesActivity activity;

    ReportClickListener(ReportDetailGeofencesActivityViewBinding owner, ReportDetailGeofencesActivity activity)
    {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        activity.onClick(view);
    }
}
