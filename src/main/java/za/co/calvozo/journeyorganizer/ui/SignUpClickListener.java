/*
 * Debounced click handler that forwards a click to the activity's sign-up handler; rapid repeat
 * clicks are dropped by the base class.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignUpClickListener extends DebouncingOnClickListener {
  final SignUpUnbinder binding;
  final SignUpActivity activity;
  SignUpClickListener(SignUpUnbinder binding, SignUpActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickSignUp(view);
  }
}
