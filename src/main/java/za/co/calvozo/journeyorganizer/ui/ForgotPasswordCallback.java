package za.co.calvozo.journeyorganizer.ui;

import android.content.Intent;
import android.os.Bundle;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;

/**
 * Result of the password-reset request started by SignInActivity.onForgotPassword. Either way the
 * request is over, so another reset may be asked for; the outcome is shown on the email field.
 */
class ForgotPasswordCallback implements ApiManager.ResultCallback {

    final SignInActivity activity;
    final Bundle bundle;
    final Intent intent;

    ForgotPasswordCallback(SignInActivity activity, Bundle bundle, Intent intent) {
        this.activity = activity;
        this.bundle = bundle;
        this.intent = intent;
    }

    @Override
    public void onSuccess(Object response) {
        activity.resetPending = false;
        activity.hideProgress();
        activity.accountEmail.setError(activity.getString(R.string.password_reset_sent));
        activity.accountEmail.requestFocus();
    }

    @Override
    public void onFailure(Throwable error) {
        activity.resetPending = false;
        activity.hideProgress();
        String msg = error.getMessage() != null ? error.getMessage() : "";
        bundle.putString("ERR_MSG", msg);
        intent.putExtras(bundle);
        activity.accountEmail.setError(intent.getStringExtra("ERR_MSG"));
        activity.accountEmail.requestFocus();
        activity.shakeCard();
    }
}
