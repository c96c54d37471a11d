/*
 * Debounced click handler that passes the clicked view to VehicleDetailActivity.onClickEdit; the
 * view binding is kept alongside, but the click path calls only the activity.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditClickListener extends DebouncingOnClickListener {
    final VehicleDetailActivityViewBinding binder;

    final VehicleDetailActivity activity;

    EditClickListener(VehicleDetailActivityViewBinding binder, VehicleDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickEdit(view);
    }
}
