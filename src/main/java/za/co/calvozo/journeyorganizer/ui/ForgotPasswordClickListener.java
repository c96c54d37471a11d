/*
 * Debounced click handler that passes the clicked view to SignInActivity.onForgotPassword; the
 * binding reference is stored, but only the activity is called on click.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgotPasswordClickListener extends DebouncingOnClickListener {
    final SignInActivityBinding binder;

    final SignInActivity activity;

    ForgotPasswordClickListener(SignInActivityBinding binder, SignInActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onForgotPassword(view);
    }
}
