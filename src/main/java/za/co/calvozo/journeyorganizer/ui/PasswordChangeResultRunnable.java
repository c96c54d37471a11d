/*
 * Runnable that completes a password change: it stores the login result's API key as the account's
 * auth token, shows a success snackbar on the activity's toolbar and only then calls
 * onPasswordUpdated.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.Snackbar;

import io.swagger.client.model.UserLoginResult;

import za.co.calvozo.journeyorganizer.R;

class PasswordChangeResultRunnable  implements Runnable {
    final AccountSignInCallback context;
    final Object result;

    PasswordChangeResultRunnable(
            AccountSignInCallback context,
            Object result)
    {
        this.context = context;
        this.result = result;
    }

    @Override public void run() {

        // result must be a UserLoginResult; any other type throws ClassCastException here, before
        // the token is stored.
        UserLoginResult loginResult = ((UserLoginResult) result);

        timber.log.Timber.d("Password Change for accountId=" + context.account.name
                + ", set authToken");

        // Call setAuthToken.
        context.accountManager.setAuthToken(context.account, "Full access", loginResult.getApiKey());

        // Show the user a success notice.
        Snackbar sb = Snackbar.make(context.owner.owner.activity.toolbar,R.string.password_update_sucess, Snackbar.LENGTH_LONG);
        // With a null listener the snackbar hides its action button, so only the message shows.
        sb.setAction("Action", null);
        sb.show();

        context.owner.owner.activity.onPasswordUpdated();
    }
}
