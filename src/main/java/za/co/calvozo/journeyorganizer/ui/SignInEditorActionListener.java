/*
 * Editor action listener that passes every action on a text field to SignInActivity.onEditorAction
 * and returns its result, which tells the TextView whether the action was handled.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class SignInEditorActionListener implements TextView.OnEditorActionListener {

    final SignInActivityBinding holder;
    final SignInActivity activity;

    SignInEditorActionListener(SignInActivityBinding holder, SignInActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return activity.onEditorAction(view, actionId, event);
    }
}
