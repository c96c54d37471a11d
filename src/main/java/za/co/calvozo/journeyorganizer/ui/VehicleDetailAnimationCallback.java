/*
 * When the Bluetooth icon's animated drawable finishes, swaps in the static icon and reapplies the
 * accent tint through the activity. Animatable2 exists only from API level 23.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import za.co.calvozo.journeyorganizer.R;

class VehicleDetailAnimationCallback extends Animatable2.AnimationCallback {
  final VehicleDetailActivity activity;

  VehicleDetailAnimationCallback(VehicleDetailActivity target) {
    activity = target;
  }

  @Override public void onAnimationEnd(Drawable drawable) {
    activity.bluetoothIcon.setImageDrawable(activity.getDrawable(R.drawable.bluetooth_icon_static));
    activity.tintBluetoothIconAccent();
  }
}
