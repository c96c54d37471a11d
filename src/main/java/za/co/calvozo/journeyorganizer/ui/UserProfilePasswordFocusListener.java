/*
 * Forwards every focus change on the password field to the profile activity, with the view and
 * whether it now has focus. It fires when focus is gained as well as when it is lost, so the
 * handler has to check the flag.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

class UserProfilePasswordFocusListener implements View.OnFocusChangeListener {
  final UserProfileActivityBinding binder;
  final UserProfileActivity activity;

  UserProfilePasswordFocusListener(UserProfileActivityBinding binder, UserProfileActivity target) {
    this.binder = binder;
    activity = target;
  }

  @Override public void onFocusChange(View view, boolean hasFocus) {
    activity.onPasswordFocusLost(view, hasFocus);
  }
}
