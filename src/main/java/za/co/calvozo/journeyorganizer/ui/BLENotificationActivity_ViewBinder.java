/*
 * Binds a BLENotificationActivity for ButterKnife: each bind call returns a new
 * BleNotificationBinding made from target, finder and source, which serves as the Unbinder.
 */
package za.co.calvozo.journeyorganizer.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class BLENotificationActivity_ViewBinder implements ViewBinder<BLENotificationActivity> {
  @Override
  public Unbinder bind(Finder finder, final BLENotificationActivity target, Object source) {
    return new BleNotificationBinding<>(target, finder, source);
  }
}
