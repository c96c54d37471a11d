/*
 * Debounced click listener that forwards a submit-button click, with the clicked view, to
 * SignInActivity.onSubmit; it also stores a SignInActivityBinding reference.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignInSubmitClickListener extends DebouncingOnClickListener {

    final SignInActivityBinding holder;
    final SignInActivity activity;

    SignInSubmitClickListener(SignInActivityBinding holder, SignInActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onSubmit(view);
    }
}
