/*
 * ButterKnife debounced click listener that forwards a click to ReportsActivity.onClick, ignoring
 * which view was clicked; the debounce drops clicks arriving right after one already handled.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportsClickListener extends DebouncingOnClickListener {

    final ReportsActivityBinding binding;
    final ReportsActivity activity;

    ReportsClickListener(ReportsActivityBinding binding, ReportsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
