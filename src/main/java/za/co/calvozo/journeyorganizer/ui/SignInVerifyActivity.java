/*
 * Verification screen for an account whose email must be confirmed. It shows the account name from
 * the launching intent and plays an animated vector drawable. On creation it invalidates the
 * stored auth token and clears the password of the first account of the app's type. Each onResume
 * restarts the animation, clears the volatile paused flag that onPause sets, and posts a
 * SignInVerifyPollingRunnable to run after 15 seconds. Back and up navigation return
 * RESULT_CANCELED with the account extras, while the submit button hands over to SignInActivity
 * with result forwarding.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lb.auto_fit_textview.AutoResizeTextView;

import java.util.concurrent.TimeUnit;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;

public class SignInVerifyActivity extends AppCompatActivity {
  ApiManager accountApi;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.verify_email_image)
  ImageView verifyImage;

  @BindView(R.id.verify_email)
  AutoResizeTextView accountEmail;

  @BindView(R.id.verify_instruction)
  TextView verifyInstruction;

  @BindView(R.id.submit)
  Button submitButton;

  private String accountName;
  private String accountType;
  private String userPass;

  private MenuItem progressMenuItem;
  private boolean unusedFlag = false;
  /**
   * Created along with the activity on the main thread, so the polling runnables it posts run on
   * that thread.
   */
  private Handler handler = new Handler();
  /**
   * Volatile so a value written in onPause or onResume is seen by any thread that reads it.
   */
  volatile boolean paused;

  private void loadIntentExtras() {
    accountName = getIntent().getStringExtra("ACCOUNT_NAME");
    accountType = getIntent().getStringExtra("ACCOUNT_TYPE");
    userPass = getIntent().getStringExtra("USER_PASS");
    if (accountName != null && !accountName.isEmpty()) {
      accountEmail.setText(accountName);
    }
  }

  private void returnResult() {
    final Intent intent = new Intent();
    Bundle data = new Bundle();
    data.putString(AccountManager.KEY_ACCOUNT_NAME, accountName);
    data.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
    data.putString("USER_PASS", userPass);
    // The extras mirror those received, so the caller gets name, type and password back with
    // MUST_VERIFY_NEW_ACCOUNT false, even though the result code is RESULT_CANCELED.
    data.putBoolean("MUST_VERIFY_NEW_ACCOUNT", false);
    intent.putExtras(data);
    setResult(RESULT_CANCELED, intent);
  }

  private void startVerifyAnimation() {
    AnimatedVectorDrawable d = (AnimatedVectorDrawable)
        getDrawable(R.drawable.phone_ble_gps_anim);
    verifyImage.setImageDrawable(d);
    // reset exists only from API 23; on every version the drawable is stopped if it is running and
    // then started again.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      d.reset();
    }
    if (d.isRunning()) {
      d.stop();
    }
    d.start();
  }

  @Override
  public void onBackPressed() {
    // returnResult must run before super.onBackPressed finishes the activity, so the result is
    // already set when it closes.
    returnResult();
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    timber.log.Timber.d("OnCreate");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_in_verify);
    ButterKnife.bind(this);
    ((MyApp) getApplicationContext()).getAppComponent().inject(this);

    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    loadIntentExtras();
    startVerifyAnimation();

    // Drop the stored token and password so the account must sign in again.
    final AccountManager am = AccountManager.get(getApplicationContext());
    final Account[] accounts = am.getAccountsByType("za.co.calvozo.journeyorganizer");
    // Only the first account of this type is affected; with no accounts, nothing is cleared.
    if (accounts.length >= 1) {
      am.invalidateAuthToken("za.co.calvozo.journeyorganizer",
          am.peekAuthToken(accounts[0], "Full access"));
      am.clearPassword(accounts[0]);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_signin_activity, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    super.onPause();
    paused = true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    progressMenuItem = menu.findItem(R.id.menuActionProgress);
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  protected void onResume() {
    startVerifyAnimation();
    super.onResume();
    paused = false;
    // Each resume posts a fresh runnable and onPause removes none, so pausing and resuming several
    // times within 15 seconds leaves several runnables pending.
    handler.postDelayed(new SignInVerifyPollingRunnable(this),
        TimeUnit.SECONDS.toMillis(15L));
  }

  @OnClick(R.id.submit)
  public void onSubmit(View view) {
      // Replaces this screen with SignInActivity; its result goes to this screen's caller.
      Intent myIntent = new Intent(this, SignInActivity.class);
      myIntent.putExtra("ACCOUNT_NAME", accountName);
      myIntent.putExtra("ACCOUNT_TYPE", accountType);
      // FLAG_ACTIVITY_FORWARD_RESULT requires this activity to finish right after starting the
      // next one, which the following finish call does.
      myIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
      startActivity(myIntent);
      finish();
  }

  @Override
  public boolean onSupportNavigateUp() {
    returnResult();
    boolean result = super.onSupportNavigateUp();
    overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    return result;
  }
}
