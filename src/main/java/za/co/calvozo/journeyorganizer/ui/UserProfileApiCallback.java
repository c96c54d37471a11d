/*
 * Handles the result of a profile update. On success, a non-empty password field starts a password
 * update; otherwise the success task runs. A failure posts the error task.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class UserProfileApiCallback implements ApiManager.ResultCallback {
  final UserProfileActivity activity;
  final String password;

  UserProfileApiCallback(UserProfileActivity activity, String password) {
    this.activity = activity;
    this.password = password;
  }

  @Override
  public void onSuccess(Object result) {
    // The field is read when the callback fires, but the request sends the password that was
    // captured when the callback was built.
    if (!TextUtils.isEmpty(activity.accountPassword.getText().toString())) {
      activity.apiService.updatePassword(password, new PasswordChangeCallback(this));
    } else {
      // Posting to the main looper runs the UI work on the main thread, whichever thread delivered
      // the result.
      new Handler(Looper.getMainLooper()).post(new UserProfileUpdateSuccessTask(this));
    }
  }

  @Override
  public void onFailure(Throwable cause) {
    new Handler(Looper.getMainLooper()).post(new UserProfileUpdateErrorTask(this));
  }
}
