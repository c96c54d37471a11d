/*
 * Forwards submit clicks to the activity's onSubmit. DebouncingOnClickListener calls doClick only
 * for the first of clicks that come in quick succession.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
    final SignInVerifyBinding binder;
    final SignInVerifyActivity activity;

    SubmitClickListener(SignInVerifyBinding signInVerifyBinding, SignInVerifyActivity signInVerifyActivity) {
        this.binder = signInVerifyBinding;
        this.activity = signInVerifyActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onSubmit(view);
    }
}
