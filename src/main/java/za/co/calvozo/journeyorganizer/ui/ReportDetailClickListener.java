/*
 * Forwards debounced clicks to the activity's onClick. ButterKnife's DebouncingOnClickListener
 * calls doClick and drops rapid repeat clicks, so a quick double tap reaches the activity only
 * once.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportDetailClickListener extends DebouncingOnClickListener {
    final TaxLogbookViewBinder binding;
    final ReportDetailTaxLogbookActivity activity;
    ReportDetailClickListener(TaxLogbookViewBinder binding, ReportDetailTaxLogbookActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
