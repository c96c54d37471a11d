/*
 * Handles the result of a password update made for a UserProfileApiCallback. On success it posts a
 * profile refresh to the main thread, sets the activity's saving and confirmation flags, and
 * stores the new password on the first account of the app's type. It then logs in again with that
 * password and passes the result on to an AccountSignInCallback. On failure it posts a
 * PasswordUpdateErrorRunnable to the main thread.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Handler;
import android.os.Looper;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class PasswordChangeCallback implements ApiManager.ResultCallback {
  final UserProfileApiCallback owner;

  PasswordChangeCallback(UserProfileApiCallback userProfileApiCallback) {
      this.owner = userProfileApiCallback;
  }

  @Override
  public void onSuccess(Object obj) {
      new Handler(Looper.getMainLooper()).post(new UserProfileRefreshRunnable(this));
      this.owner.activity.isSaving = false;
      this.owner.activity.passwordConfirmed = true;
      AccountManager accountManager = AccountManager.get(this.owner.activity.getApplicationContext());
      Account[] accountsByType = accountManager.getAccountsByType("za.co.calvozo.journeyorganizer");
      // With no account of this type, the password is not stored and no re-login happens. Only the
      // flags and the refresh above take effect.
      if (accountsByType.length >= 1) {
          Account account = accountsByType[0];
          accountManager.setPassword(account, this.owner.password);
          accountManager.peekAuthToken(account, "Full access");
          // The account name and the just-saved password are sent to login. The chained callback
          // receives this account and accountManager for use after sign-in.
          this.owner.activity.apiService.login(account.name, this.owner.password, new AccountSignInCallback(this, account, accountManager));
      }
  }

  @Override
  public void onFailure(Throwable th) {
      new Handler(Looper.getMainLooper()).post(new PasswordUpdateErrorRunnable(this));
  }
}
