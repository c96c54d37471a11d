/*
 * Forwards editor actions, such as the keyboard's done key, to the activity. The activity's
 * boolean is returned unchanged; true tells Android the action was consumed.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class SignUpEditorActionListener implements TextView.OnEditorActionListener {
  final SignUpUnbinder binding;
  final SignUpActivity activity;
  SignUpEditorActionListener(SignUpUnbinder binding, SignUpActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return activity.onEditorAction(view, actionId, event);
  }
}
