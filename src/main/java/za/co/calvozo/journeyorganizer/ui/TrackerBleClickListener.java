/*
 * Forwards a click to TrackerPairingActivity.onClickBle, with ButterKnife's
 * DebouncingOnClickListener filtering out rapid repeat clicks before doClick runs.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * This class is not an anonymous inner class
 */
class TrackerBleClickListener extends DebouncingOnClickListener {
   final TrackerPairingActivityBinder holder;
   final TrackerPairingActivity activity;

   TrackerBleClickListener(TrackerPairingActivityBinder holder, final TrackerPairingActivity activity) {
      this.holder = holder;
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      activity.onClickBle(view);
   }
}
