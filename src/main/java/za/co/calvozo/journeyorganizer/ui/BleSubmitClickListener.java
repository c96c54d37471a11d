/*
 * Forwards clicks on the bound button to the activity's submit method through ButterKnife's
 * debouncing base class, which drops a repeat click that arrives before it has re-enabled itself
 * on the main thread.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BleSubmitClickListener extends DebouncingOnClickListener {
  final BleNotificationBinding binder;
  final BLENotificationActivity activity;

  BleSubmitClickListener(BleNotificationBinding binder,
      BLENotificationActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.submit(view);
  }
}
