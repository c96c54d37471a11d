/*
 * Focus listener that forwards every focus change, whether focus is gained or lost, to the vehicle
 * edit activity's onPasswordFocusLost along with the focus flag.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
  final VehicleDetailEditActivity_ViewBinding holder;
  final VehicleDetailEditActivity activity;

  PasswordFocusListener(VehicleDetailEditActivity_ViewBinding holder, VehicleDetailEditActivity activity) {
    this.holder = holder;
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    activity.onPasswordFocusLost(view, hasFocus);
  }
}
