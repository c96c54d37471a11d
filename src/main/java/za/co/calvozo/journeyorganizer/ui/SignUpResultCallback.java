/*
 * Handles the sign-up API result for SignUpActivity. Both paths first clear the submitting flag
 * and hide progress. Success stores the returned user id in the extras, sets RESULT_OK with the
 * intent and finishes. Failure picks an error message, puts it in the extras and the intent, shows
 * it on the email field and shakes the card.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.Intent;
import android.os.Bundle;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;

class SignUpResultCallback implements ApiManager.ResultCallback {
    final SignUpActivity activity;
    final Bundle extras;
    final Intent intent;

    SignUpResultCallback(SignUpActivity signUpActivity, Bundle bundle, Intent intent) {
        this.activity = signUpActivity;
        this.extras = bundle;
        this.intent = intent;
    }

    @Override
    public void onSuccess(Object result) {
        this.activity.submitting = false;
        this.activity.setProgressVisible(false);
        // The result's toString is used as the user id, so a null result throws here.
        String userUuid = result.toString();
        this.extras.putString("za.co.calvozo.journeyorganizer.ACCOUNT_USER_ID", userUuid);
        this.intent.putExtras(this.extras);
        // -1 is Activity.RESULT_OK.
        this.activity.setResult(-1, this.intent);
        this.activity.finish();
    }

    @Override
    public void onFailure(Throwable error) {
        this.activity.submitting = false;
        this.activity.setProgressVisible(false);
        // A null message becomes empty so the contains checks cannot throw. The fallback text
        // below then shows "null" in brackets.
        String message = error.getMessage() != null ? error.getMessage() : "";
        // The checks run in order and the first substring match wins. Any other message falls
        // through to a generic text that includes the raw message.
        if (message.contains("email must be unique")) {
            this.extras.putString("ERR_MSG", this.activity.getString(R.string.email_already_registered));
        } else if (message.contains("kestrel")) {
            this.extras.putString("ERR_MSG", this.activity.getString(R.string.network_error));
        } else {
            this.extras.putString("ERR_MSG", String.format("Unable to create account [%s]", error.getMessage()));
        }
        this.intent.putExtras(this.extras);
        // The message is read back from the intent, where putExtras has just copied it.
        this.activity.accountEmail.setError(this.intent.getStringExtra("ERR_MSG"));
        this.activity.accountEmail.requestFocus();
        this.activity.shakeCard();
    }
}
