/*
 * Click handler for the manual sync button, installed by the vehicle detail view binding, that
 * forwards each accepted click to the activity's onClickManualSyncButton.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManualSyncClickListener extends DebouncingOnClickListener {
    final VehicleDetailActivityViewBinding binder;
    final VehicleDetailActivity activity;

    ManualSyncClickListener(VehicleDetailActivityViewBinding binder, VehicleDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * The ButterKnife base class filters rapid repeat clicks before it calls doClick.
     */
    @Override
    public void doClick(View v) {
        activity.onClickManualSyncButton();
    }
}
