/*
 * Sign-in screen that checks an email and password typed into Butter Knife-bound fields. When both
 * pass, it sends them to the injected ApiManager's login, with a SignInCallback built from this
 * activity, a result bundle and an empty Intent. The bundle also carries the account type from the
 * launching intent. A forgot-password link follows a similar path through resetPassword. The flags
 * signInInProgress and resetPending turn away repeat requests once one has started. Progress shows
 * through an action-bar menu item that exists only after onPrepareOptionsMenu has run, and back
 * and up navigation both report RESULT_CANCELED to the caller.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;

public class SignInActivity extends AppCompatActivity {

  @Inject
  ApiManager accountApi;

  @BindView(R.id.accountEmail)
  AutoCompleteTextView accountEmail;

  @BindView(R.id.accountPasswordContainer)
  TextInputLayout accountPasswordContainer;

  @BindView(R.id.accountPassword)
  TextInputEditText accountPassword;

  @BindView(R.id.submit)
  Button submitButton;

  @BindView(R.id.forgotPassword)
  TextView forgotPassword;

  private String accountName;
  private String accountType;
  /**
   * Set true just before login is called; while it is true, attemptSignIn returns at once, so
   * repeated taps or editor actions send only one request.
   */
  boolean signInInProgress = false;
  /**
   * Set true when a reset request is sent; while it is true, onForgotPassword ignores clicks.
   */
  boolean resetPending;

  /**
   * Assigned in onPrepareOptionsMenu; showProgress and hideProgress dereference it, so they need
   * the options menu to have been prepared first.
   */
  private MenuItem progressMenuItem;

  private boolean inFlight = false;
  /**
   * Time in milliseconds of the last reset prompt; starting at zero means the first valid
   * forgot-password click always shows the prompt instead of sending a request.
   */
  private Long lastResetRequestTime = Long.valueOf(0);

  /**
   * Attempts to sign in the account specified by the login form. If there are form
   * errors (invalid email, missing fields, etc.), the errors are presented and no actual login
   * attempt is made.
   */
  private void attemptSignIn() {

    // A login already under way turns away further attempts before any field is touched.
    if (signInInProgress) {
      return;
    }

    // Reset errors.
    accountEmail.setError(null);
    accountPasswordContainer.setError(null);

    // Store values at the time of the login attempt.
    String emailStr = accountEmail.getText().toString().toLowerCase().trim();
    // The password is used exactly as typed, unlike the email, which is lowercased and trimmed, so
    // surrounding spaces count toward its length.
    String passwordStr = accountPassword.getText().toString();

    boolean cancel = false;
    View focusView = null;

    // Password is checked before email; when both fail, the email branch overwrites focusView, so
    // focus lands on the email field while both errors stay visible.
    if (passwordStr != null) {
      // Check for a valid password, if the user entered one.
      if (TextUtils.isEmpty(passwordStr)) {
        accountPasswordContainer.setError(getString(R.string.error_invalid_password));
        focusView = accountPassword;
        cancel = true;
      } else if (!isValidPassword(passwordStr)) {
        accountPasswordContainer.setError(getString(R.string.error_invalid_password));
        focusView = accountPassword;
        cancel = true;
      }
    }


    if (emailStr != null) {
      // Check for a valid email address.
      if (TextUtils.isEmpty(emailStr)) {
        accountEmail.setError(getString(R.string.error_field_required));
        focusView = accountEmail;
        cancel = true;
      } else if (!isValidEmail(emailStr)) {
        accountEmail.setError(getString(R.string.error_invalid_email));
        focusView = accountEmail;
        cancel = true;
      }
    }

    // focusView is non-null here because every branch that sets cancel also sets it.
    if (cancel) {
      // There was an error; don't attempt login and focus the first
      // form field with an error.
      focusView.requestFocus();
      shakeCard();
    } else {
      // Show a progress spinner, and kick off a background task to
      // perform the user login attempt.
      signInInProgress = true;
      setProgressVisible(true);
      signIn(emailStr, passwordStr);
    }
  }

  private void loadIntentExtras() {
    // A non-empty account name from the caller pre-fills the email field; accountType is only
    // passed on in the login and reset bundles.
    accountName = getIntent().getStringExtra("ACCOUNT_NAME");
    accountType = getIntent().getStringExtra("ACCOUNT_TYPE");
    if (accountName != null && !accountName.isEmpty()) {
      accountEmail.setText(accountName);
    }
  }

  final void shakeCard() {
    // The shake animation plays on the card that holds the form, to show the input was rejected.
    Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
    CardView myView = (CardView) findViewById(R.id.sign_in_card_layout);
    myView.startAnimation(shake);
  }

  @Override
  public void onBackPressed() {
    // The cancel result is set before the default back handling finishes the activity, so the
    // caller receives RESULT_CANCELED.
    setResult(RESULT_CANCELED);
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Set up the login form.
    setContentView(R.layout.activity_sign_in);

    // Binding must follow setContentView so the annotated views exist, and loadIntentExtras at the
    // end relies on accountEmail being bound.
    ButterKnife.bind(this);
    ((MyApp) getApplicationContext()).getAppComponent().inject(this);

    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    loadIntentExtras();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_signin_activity, menu);
    return true;
  }

  @OnEditorAction(R.id.accountPassword)
  public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
    // Either the custom login action id or the keyboard's Done action submits; returning true
    // consumes the event, and false leaves other actions to default handling.
    if (id == R.id.login || id == EditorInfo.IME_ACTION_DONE) {
      attemptSignIn();
      return true;
    }
    return false;
  }

  @OnClick(R.id.forgotPassword)
  public void onForgotPassword(View view) {
    if (this.resetPending) {
      return;
    }
    boolean cancel = false;
    View focusView = null;
    Long requestTime = Long.valueOf(0);

    // Unlike sign-in, validation here runs on the raw field text; only the request itself uses the
    // lowercased, trimmed address.
    if (TextUtils.isEmpty(accountEmail.getText().toString())) {
      accountEmail.setError(getString(R.string.error_field_required));
      focusView = accountEmail;
      cancel = true;
    } else if (!isValidEmail(accountEmail.getText().toString())) {
      accountEmail.setError(getString(R.string.error_invalid_email));
      focusView = accountEmail;
      cancel = true;
    } else {
      // Show the prompt at most once a minute; otherwise send the reset request.
      requestTime = System.currentTimeMillis();
      // Example: lastResetRequestTime is 0, so the first click passes this test, records the time
      // and shows the check-your-email message without sending. A second click within 60000 ms
      // fails the test, clears that message and falls through to the request.
      if (requestTime - lastResetRequestTime > 60 * 1000) {
        lastResetRequestTime = requestTime;
        accountEmail.setError(getString(R.string.please_check_your_email_for_password_reset));
        return;
      } else {
        //fall through
        accountEmail.setError(null);
      }
    }

    if (cancel) {
      focusView.requestFocus();
    } else {
      // resetPending is raised as the request is sent, so later clicks return early in
      // onForgotPassword.
      setProgressVisible(true);
      resetPending = true;
      requestPasswordReset(accountEmail.getText().toString().toLowerCase().trim());
    }

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    progressMenuItem = menu.findItem(R.id.menuActionProgress);
    return super.onPrepareOptionsMenu(menu);
  }

  @OnClick(R.id.submit)
  public void onSubmit(View view) {
    attemptSignIn();
  }

  @Override
  public boolean onSupportNavigateUp() {
    setResult(RESULT_CANCELED);
    return super.onSupportNavigateUp();
  }

  @OnTextChanged(R.id.accountEmail)
  protected void onTextChanged(CharSequence text) {
    // Typing in the email field clears any error on it, including the reset prompt set by
    // onForgotPassword.
    accountEmail.setError(null);
  }

  private boolean isValidPassword(String password) {
    try {
      // Empty input fails first. The SHA-256 hash is computed and discarded, so only a hashing
      // exception affects the outcome. Otherwise the rule is a minimum of six characters: "abc12"
      // (5) fails, "abc123" passes.
      if (TextUtils.isEmpty(password)) {
        return false;
      }
      EntityConverters.sha256Hex(password);
    } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
      return false;
    }
    return password.length() >= 6;
  }

  private void requestPasswordReset(final String email) {
    timber.log.Timber.d("Starting Sign In");
    final Intent intent = new Intent();
    Bundle data = new Bundle();
    // Same bundle shape as signIn but with an empty password; the callback gets the bundle, this
    // activity and a fresh Intent.
    data.putString(AccountManager.KEY_ACCOUNT_NAME, email);
    data.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
    data.putString("USER_PASS", "");
    accountApi.resetPassword(email, new ForgotPasswordCallback(this, data, intent));
  }

  private boolean isValidEmail(CharSequence charSequence) {
    // Null or empty input is rejected before Android's built-in email address pattern is applied.
    return charSequence != null && !TextUtils.isEmpty(charSequence) &&
        Patterns.EMAIL_ADDRESS.matcher(charSequence).matches();
  }

  private void setProgressVisible(boolean visible) {
    if (visible) {
      showProgress();
    } else {
      hideProgress();
    }
  }

  private void signIn(final String email, String password) {
    timber.log.Timber.d("Starting Sign In");
    final Intent intent = new Intent();
    Bundle data = new Bundle();
    data.putString(AccountManager.KEY_ACCOUNT_NAME, email);
    data.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
    data.putString("USER_PASS", password);
    // The bundle holds the account name, the type from the intent and the plain password; the
    // SignInCallback receives it with this activity and an empty Intent.
    accountApi.login(email, password, new SignInCallback(this, data, intent));
  }

  public void showProgress() {
    progressMenuItem.setVisible(true);
  }

  public void hideProgress() {
    progressMenuItem.setVisible(false);
  }
}
