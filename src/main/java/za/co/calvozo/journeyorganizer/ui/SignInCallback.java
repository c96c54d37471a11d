/*
 * Turns the sign-in result for SignInActivity into either an activity result or an on-screen
 * error. Both paths first clear signInInProgress and hide progress. Success writes the API key and
 * user id into the shared bundle, copies it into the intent and finishes with RESULT_OK. Failure
 * picks an error string and keeps the screen open.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.swagger.client.model.UserLoginResult;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;

class SignInCallback implements ApiManager.ResultCallback {

    final SignInActivity activity;
    final Bundle bundle;
    final Intent intent;

    SignInCallback(SignInActivity activity, Bundle bundle, Intent intent) {
        this.activity = activity;
        this.bundle = bundle;
        this.intent = intent;
    }

    @Override
    public void onSuccess(Object response) {
        activity.signInInProgress = false;
        activity.hideProgress();

        // A null result still finishes with RESULT_OK, with both the auth token and the user id
        // stored as null.
        UserLoginResult result = (UserLoginResult) response;
        bundle.putString(AccountManager.KEY_AUTHTOKEN,
                result!=null ? result.getApiKey():null);
        bundle.putString("za.co.calvozo.journeyorganizer.ACCOUNT_USER_ID",
                result!=null ? result.getUserId():null);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure(Throwable error) {
        activity.signInInProgress = false;
        activity.hideProgress();

        String msg = error.getMessage() != null ? error.getMessage() : "";
        // The checks run in order and the first substring match wins. A null message has become an
        // empty string above, so it matches none of them and falls to the generic error.
        if (msg.contains("User account not active")) {
            //this is another failure reason
            bundle.putString("ERR_MSG", activity.getString(R.string.please_verify_your_email));
        } else if (msg.contains("acmecorp")) {
            //this is another failure reason
            bundle.putString("ERR_MSG", activity.getString(R.string.network_error));
        } else if (msg.contains("Invalid Login Details Supplied")) {
            //this is another failure reason
            bundle.putString("ERR_MSG", activity.getString(R.string.error_incorrect_password));
        } else {
            bundle.putString("ERR_MSG", activity.getString(R.string.sign_in_generic_error));
        }
        // The chosen message goes into the intent through the bundle and is read back from the
        // intent to set the email field's error.
        intent.putExtras(bundle);
        //show error to user
        activity.accountEmail.setError(intent.getStringExtra("ERR_MSG"));
        activity.accountEmail.requestFocus();
        activity.shakeCard();
    }
}
