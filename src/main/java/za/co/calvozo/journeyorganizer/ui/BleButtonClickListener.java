/*
 * Click listener that TrackerPairingDetailActivity_Unbinder sets on the Bluetooth enable button;
 * it forwards each accepted click to the activity's onClickBle, and its debouncing base class
 * filters repeated clicks.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BleButtonClickListener extends DebouncingOnClickListener {

    final TrackerPairingDetailActivity_Unbinder holder;
    final TrackerPairingDetailActivity activity;

    BleButtonClickListener(TrackerPairingDetailActivity_Unbinder holder, TrackerPairingDetailActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickBle(view);
    }
}
