package app.account.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import za.co.calvozo.journeyorganizer.utils.AppLog;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.LoginManager;
import za.co.calvozo.journeyorganizer.ui.AccountAuthenticatorActivity;
import za.co.calvozo.journeyorganizer.ui.SplashActivity;

/**
 * This is the AccountAuthenticator of the app.
 */
public class JourneyAccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * This field is package-private so LoginResultCallback can use it to show a Toast.
     */
    final Context context;
    /**
     * Constructor
     *
     * @param context the Context which can be an Activity
     */
    public JourneyAccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response,
                             String ACCOUNT_TYPE_NAME,
                             String AUTH_TOKEN_TYPE,
                             String[] requiredFields,
                             Bundle options)
    {
        AppLog.info("addAccount called by the OS AccountManager");

        Bundle bundle = null;
        // Only one account of this type is allowed. If one exists, the caller is sent to
        // SplashActivity with a warning instead of the sign-in screen.
        final int accountCount = AccountManager.get(context).getAccountsByType("za.co.calvozo.journeyorganizer").length;

        if(accountCount > 0) {
            Intent intent = new Intent(context, SplashActivity.class);

            intent.putExtra("USER_NOTICE", context.getString(R.string.multiple_accounts_warning));
            // The response travels with the intent so the launched activity can complete the add
            // request.
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

            bundle = new Bundle();
            bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        } else {
            final Intent intent = new Intent(context, AccountAuthenticatorActivity.class);

            intent.putExtra("IS_ADDING_ACCOUNT", true);
            intent.putExtra("ACCOUNT_TYPE", ACCOUNT_TYPE_NAME);
            intent.putExtra("AUTH_TYPE", AUTH_TOKEN_TYPE);
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

            bundle = new Bundle();
            bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        }

        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        final Bundle result = null;
        return result;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String ACCOUNT_TYPE_NAME) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle loginOptions) {
        AppLog.info("Step 1: Looking for an existing auth token");

        // Extract the username and password from the Account Manager, and ask
        // the server for an appropriate AuthToken.
        final AccountManager accountManager = AccountManager.get(context);
        // peekAuthToken only reads the token cached by AccountManager. It does not contact the
        // server.
        final String authToken = accountManager.peekAuthToken(account, authTokenType);

        // The raw value is formatted only when it is empty or null, so a real token never reaches
        // the log.
        AppLog.info(String.format("peekAuthToken returned: %s", TextUtils.isEmpty(authToken) ? authToken : "[hidden]"));

        // If we got an authToken just return it to the calling Activity
        if (!TextUtils.isEmpty(authToken)) {
            // Cached token
            final Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);

            return result;
        } else { // there is no authToken saved for this account in AccountManager
            AppLog.info("Step 2: Trying to sign in again and get a new token");

            // A stored password lets the app sign in again without showing any UI.
            final String password = accountManager.getPassword(account);
            if (!TextUtils.isEmpty(password)) {

                // authToken here is the empty peeked value. The callback only logs it. Its answers go
                // back to the calling app, so it gets no password to put in them.
                LoginResultCallback loginCallback = new LoginResultCallback(this, account, accountManager, response, "", authTokenType, authToken);
                // Each request gets its own LoginManager, so concurrent requests don't share a listener.
                final LoginManager loginManager = new LoginManager(context);
                loginManager.setListener(loginCallback);

                // If login throws, the exception is logged and the response is answered with an
                // error before the method returns null.
                try {
                    // The result is delivered to the callback set above
                    loginManager.login(account.name, password, authTokenType);
                } catch (Exception ex) {
                    AppLog.error("Failure on serverAuthenticator.userSignIn, returned to SanjiAccountAuthenticator", ex);
                    response.onError(AccountManager.ERROR_CODE_NETWORK_ERROR, "Sign-in failed");
                }

            } else {
                //If the password wasn't stored then the authtoken can't be used
                AppLog.info("Step 3: No password, Activity is required, account=" + account.name + ", authToken=" + authToken);


                // An empty password is passed, so no USER_PASS extra is added and the activity
                // must ask for it.
                final Bundle result = buildAuthenticatorBundle(response,
                        account, "", authTokenType, false, false);

                response.onResult(result);
            }
        }

        AppLog.info("Returning null, in suspense of callback");
        // Returning null tells AccountManager the answer comes later through response.onResult.
        // The cached-token branch returned its bundle directly above.
        return null;

    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // For example, "Full access" becomes "Full access (Label)".
        return authTokenType + " (Label)";
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        final Bundle result = new Bundle();
        // Always reports that no features are supported, whatever is asked.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle loginOptions) {
        throw new UnsupportedOperationException();
    }


    /**
     * Creates the AccountAuthenticatorActivity intent, carrying the AccountAuthenticatorResponse,
     * wrapped in a Bundle that can be passed back to the Authentication Framework.
     *
     * @param response      Set to the AccountAuthenticatorResponse that was passed into the calling method.
     * @param account       Set to the Account that is passed into the calling method.
     * @param password      Set to the Accounts password. <p/> <p>If the password is empty or null
     *                      then it will not be stored in the intent.</p>
     * @param authType      Set to the authentication type being requested.
     * @param mustVerify    Whether the new account still has to be verified.
     * @param isAddingAccount Whether the activity is adding a new account.
     * @return returns the Bundle that can be forwarded to the calling Authentication Framework
     */
    final Bundle buildAuthenticatorBundle(AccountAuthenticatorResponse response,
                                          Account account,
                                          String password,
                                          String authType,
                                          boolean mustVerify,
                                          boolean isAddingAccount) {

        // The bundle never holds a token, only KEY_INTENT. AccountManager hands it back so the
        // caller can start the sign-in activity.
        Intent intent = new Intent(context, AccountAuthenticatorActivity.class);

        intent.putExtra("ACCOUNT_NAME", account.name);
        intent.putExtra("ACCOUNT_TYPE", account.type);
        intent.putExtra("AUTH_TYPE", authType);
        // Both null and "" skip the extra, because TextUtils.isEmpty treats them alike.
        if (!TextUtils.isEmpty(password)) {
            intent.putExtra("USER_PASS", password);
        }
        intent.putExtra("MUST_VERIFY_NEW_ACCOUNT", mustVerify);
        intent.putExtra("IS_ADDING_ACCOUNT", isAddingAccount);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);

        return bundle;

    }
}
