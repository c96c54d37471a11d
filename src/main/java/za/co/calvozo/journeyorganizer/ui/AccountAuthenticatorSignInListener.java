/*
 * Butter Knife click listener that passes a tap on its view to the activity's onClickSignIn; the
 * debouncing base drops further clicks on any debounced view until its posted re-enable runs.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountAuthenticatorSignInListener extends DebouncingOnClickListener {
  final AccountAuthenticatorActivityBinding holder;

  final AccountAuthenticatorActivity activity;

  AccountAuthenticatorSignInListener(AccountAuthenticatorActivityBinding holder, AccountAuthenticatorActivity activity) {
    this.holder = holder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickSignIn(view);
  }
}
