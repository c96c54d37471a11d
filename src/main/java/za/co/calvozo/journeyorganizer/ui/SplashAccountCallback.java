/*
 * Handles the result of the account manager's token request on the splash screen and decides where
 * startup goes. The auth token is stored in startupNotice and the account name in accountType.
 * With a non-empty token it shows a notice. It then opens AccountAuthenticatorActivity in adding
 * mode when no account of the app's type exists, or otherwise loads the first account's user id
 * and proceeds. Any exception along the way is printed and its message is shown to the user.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Intent;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;

import org.joda.time.DateTime;

import za.co.calvozo.journeyorganizer.utils.AppLog;

class SplashAccountCallback implements AccountManagerCallback<Bundle> {
    final SplashActivity activity;
    SplashAccountCallback(SplashActivity activity){
        this.activity = activity;
    }
    @Override
    public void run(AccountManagerFuture<Bundle> future) {
        AppLog.log(new DateTime() + " getTokenForAccountCreateIfNeeded run()");
        Bundle bundle;
        try {
            // getResult blocks until the request finishes and throws if it was cancelled or
            // failed; the catch below turns that into a notice.
            bundle = future.getResult();

            activity.startupNotice = bundle.getString(AccountManager.KEY_AUTHTOKEN);
            activity.accountType = bundle.getString(AccountManager.KEY_ACCOUNT_NAME);
            AppLog.log(new DateTime() + " getTokenForAccountCreateIfNeeded future result " + activity.accountType);

            // A null or empty token ends the callback here with no navigation.
            if (activity.startupNotice != null && !activity.startupNotice.isEmpty()) {

                AppLog.log(new DateTime() + " " + String.format("account:%s", activity.accountType));

                // The token itself is never shown, as in the authenticator's logs.
                activity.showUserNotice(String.format("auth token: %s, account:%s",
                        "[hidden]", activity.accountType));


                Account[] accounts = activity.accountManager.getAccountsByType("za.co.calvozo.journeyorganizer");
                if (accounts.length == 0) {
                    AppLog.log(new DateTime() + " getTokenForAccountCreateIfNeeded AccountAuthenticatorActivity intent");
                    Intent intent = new Intent(activity.getApplicationContext(), AccountAuthenticatorActivity.class);
                    intent.putExtra("IS_ADDING_ACCOUNT", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivityForResult(intent, 4444);
                    activity.finish();
                } else {
                    AppLog.log(new DateTime() + " getTokenForAccountCreateIfNeeded AccountAuthenticatorActivity nextActivity");
                    // Only the first account is used when several exist; its stored user id also
                    // tags crash reports before the sync flag is set and the next screen opens.
                    Account account = accounts[0];
                    activity.accountName = activity.accountManager.getUserData(account,
                            "za.co.calvozo.journeyorganizer.ACCOUNT_USER_ID");
                    Crashlytics.setUserIdentifier(activity.accountName);
                    activity.setSyncAccountFlag();
                    activity.proceedToNextScreen();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showUserNotice(e.getMessage());
        }
    }
}
