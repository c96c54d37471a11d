/*
 * Focus listener that calls UserProfileActivity.onEmailFocusLost on every focus change of its
 * view, whether focus was gained or lost, because hasFocus is not checked.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

class UserProfileEmailFocusListener implements View.OnFocusChangeListener {

    final UserProfileActivityBinding binding;
    final UserProfileActivity activity;

    UserProfileEmailFocusListener(UserProfileActivityBinding binding, UserProfileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.onEmailFocusLost();
    }
}
