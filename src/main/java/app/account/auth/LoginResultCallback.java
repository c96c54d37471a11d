/*
 * Receives the outcome of a LoginManager sign-in and answers the waiting
 * AccountAuthenticatorResponse with a Bundle. JourneyAccountAuthenticator.getAuthToken creates one
 * of these for each attempt and registers it as the LoginManager listener, passing in the
 * request's account, AccountManager, response, password, token type and a token value that is only
 * logged. A success with a non-empty API key and a non-empty user id stores the key with the
 * AccountManager and returns it as the auth token. The other outcomes shown return the sign-in
 * activity intent from buildAuthenticatorBundle, except an email-verification call with an empty
 * user id, which sends no answer.
 */
package app.account.auth;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import za.co.calvozo.journeyorganizer.utils.AppLog;

import io.swagger.client.model.UserLoginResult;

import za.co.calvozo.journeyorganizer.api.LoginManager;

class LoginResultCallback implements LoginManager.LoginListener {
        /**
         * Used to build the sign-in intent, and in onSuspended its context field supplies the
         * Toast's Context.
         */
        final JourneyAccountAuthenticator authenticator;
        final Account account;
        final AccountManager accountManager;
        final AccountAuthenticatorResponse response;
        /**
         * Passed through to buildAuthenticatorBundle, which adds it to the intent only when it is
         * non-empty.
         */
        final String password;
        final String authType;
        /**
         * Appears only in log messages; the token returned on success comes from the login result
         * instead.
         */
        final String authToken;

        LoginResultCallback(JourneyAccountAuthenticator authenticator,
                            Account account,
                            AccountManager accountManager,
                            AccountAuthenticatorResponse response,
                            String password,
                            String authType,
                            String authToken) {
            this.authenticator = authenticator;
            this.account = account;
            this.accountManager = accountManager;
            this.response = response;
            this.password = password;
            this.authType = authType;
            this.authToken = authToken;
        }

        @Override
        public void onLoginSuccess(UserLoginResult userLoginResult) {

            if (userLoginResult != null) {
                String authToken = userLoginResult.getApiKey();
                String authTokenUserId = userLoginResult.getUserId();

                AppLog.info("Step 2: onLoginResultSuccess userId=" + authTokenUserId + ", account=" + account.name + ", authToken=" + (TextUtils.isEmpty(authToken) ? "empty" : "[hidden]"));

                // Both the key and the user id must be non-empty. Otherwise the caller gets the
                // sign-in activity intent.
                if (!TextUtils.isEmpty(authToken) && !TextUtils.isEmpty(authTokenUserId)) {
                    // We got an authToken! We can be reasonably certain the account/password are
                    // correct and that the proper user is operating

                    final Account[] availableAccounts = accountManager.getAccountsByType("za.co.calvozo.journeyorganizer");

                    // The key is written to the first account of the app's type, under the fixed
                    // token type "Full access", and only if at least one such account exists; with
                    // none, the result Bundle is still sent.
                    if(availableAccounts.length >= 1) {
                        final Account account = availableAccounts[0];

                        accountManager.setAuthToken(account, "Full access", authToken);
                    }

                    // Here account is the field again. The result is a KEY_AUTHTOKEN result. The
                    // user id is attached under KEY_USERDATA.
                    final Bundle result = new Bundle();
                    result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                    result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                    result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
                    Bundle resultBundle = new Bundle();
                    resultBundle.putString("za.co.calvozo.journeyorganizer.ACCOUNT_USER_ID", authTokenUserId);
                    result.putBundle(AccountManager.KEY_USERDATA, resultBundle);
                    response.onResult(result);

                } else {
                    // Here both flags are false, so this gives the same intent as the null-result
                    // and suspended paths.
                    final Bundle result = authenticator.buildAuthenticatorBundle(response, account,
                            password, authType, false, false);
                    response.onResult(result);
                }
            } else {
                // A null result sends the sign-in intent and leaves the AccountManager untouched.
                AppLog.info("Step 2: onLoginResultSuccess ERROR account=" + account.name + ", authToken=" + authToken);
                final Bundle result = authenticator.buildAuthenticatorBundle(response, account,
                        password, authType, false, false);
                response.onResult(result);
            }
        }

        @Override
        public void onEmailVerificationRequired(String userId) {
            AppLog.info("Step 2: onLoginResultVerifyAccount userId=" + userId + ", account=" + account.name + ", authToken=" + authToken);
            // Only a non-empty userId leads to an answer, which is the sign-in intent with
            // mustVerify true; a null or empty userId leaves the response unanswered by this
            // method.
            if (!TextUtils.isEmpty(userId)) {
                // Authenticated, but they need to verify their email
                final Bundle result = authenticator.buildAuthenticatorBundle(response, account,
                        password, authType, true, false);

                response.onResult(result);
            }
        }

        @Override
        public void onSuspended(String userId) {
            AppLog.info("Step 2: onLoginResultSuspendedOrInactiveAccount userId=" + userId + ", account=" + account.name + ", authToken=" + authToken);
            // The Toast appears first, then the same sign-in intent is returned with both flags
            // false.
            Toast.makeText(authenticator.context, "Your account is suspended or inactive, please contact support.", Toast.LENGTH_LONG).show();
            final Bundle result = authenticator.buildAuthenticatorBundle(response, account,
                    password, authType, false, false);
            response.onResult(result);
        }
    }
