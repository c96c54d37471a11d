/*
 * Receives the result of the login made after a password change. On success it hands the result,
 * together with this callback and its account and AccountManager, to a
 * PasswordChangeResultRunnable posted to the main thread. Failures are dropped without any action.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Handler;
import android.os.Looper;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class AccountSignInCallback implements ApiManager.ResultCallback {
  final PasswordChangeCallback owner;
  final Account account;
  final AccountManager accountManager;

  AccountSignInCallback(PasswordChangeCallback passwordChangeCallback, Account account, AccountManager accountManager) {
      this.owner = passwordChangeCallback;
      this.account = account;
      this.accountManager = accountManager;
  }

  @Override
  public void onSuccess(Object obj) {
      // Posting through the main looper runs the runnable on the UI thread, whatever thread
      // delivered the result.
      new Handler(Looper.getMainLooper()).post(new PasswordChangeResultRunnable(this, obj));
  }

  @Override
  public void onFailure(Throwable th) {
  }
}
