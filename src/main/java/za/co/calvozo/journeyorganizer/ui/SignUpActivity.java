/*
 * Sign-up screen that collects an email, a first and last name and a password entered twice. It
 * checks them in a fixed order that stops at the first failing field. When all pass, it calls the
 * ApiManager's createUser with a SignUpResultCallback built from this activity, a bundle of
 * account name, type and password, and an empty Intent. The submitting flag blocks repeat
 * submissions once a request has started. Progress uses an action-bar menu item assigned in
 * onPrepareOptionsMenu, and back and up navigation report RESULT_CANCELED.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;

/**
 * A sign-up screen that creates an account via email/password.
 */
public class SignUpActivity extends AppCompatActivity {

  ApiManager accountApi;

  @BindView(R.id.accountEmail)
  AutoCompleteTextView accountEmail;

  @BindView(R.id.accountFirstName)
  AutoCompleteTextView accountFirstName;

  @BindView(R.id.accountLastName)
  AutoCompleteTextView accountLastName;

  @BindView(R.id.accountPasswordContainer)
  TextInputLayout accountPasswordContainer;

  @BindView(R.id.accountPassword)
  TextInputEditText accountPassword;

  @BindView(R.id.accountPasswordContainer2)
  TextInputLayout accountPasswordContainer2;

  @BindView(R.id.accountPassword2)
  TextInputEditText accountPassword2;

  @BindView(R.id.fab)
  FloatingActionButton fab;

  @BindView(R.id.sign_up)
  Button signUpButton;

  @BindView(R.id.privacy_policy_create)
  TextView privacyPolicy;

  /**
   * Read from the launching intent and used only in the result bundle passed to the callback.
   */
  private String accountType;
  private String accountName;

  private MenuItem progressMenuItem;

  /**
   * Set true just before createUser is called; attemptSignUp returns at once while it is true.
   */
  boolean submitting = false;

  /**
   * Attempts to register the account specified by the sign-up form. If there are form
   * errors (invalid email, missing fields, etc.), the errors are presented and no actual
   * attempt is made.
   */
  private void attemptSignUp() {
    if (submitting) {
      return;
    }

    // Reset errors.
    accountEmail.setError(null);
    accountPasswordContainer.setError(null);
    accountPasswordContainer2.setError(null);

    // Store values at the time of the sign-up attempt.
    String emailStr = accountEmail.getText().toString().toLowerCase().trim();
    // Passwords are used as typed while the email and names are trimmed; the names are never
    // validated, so empty names go through.
    String passwordStr1 = accountPassword.getText().toString();
    String passwordStr2 = accountPassword2.getText().toString();
    String firstNameStr = accountFirstName.getText().toString().trim();
    String lastNameStr = accountLastName.getText().toString().trim();

    boolean cancel = false;
    View focusView = null;

    if (passwordStr1 != null) {
      // Check for a valid password
      if (!isValidPassword(passwordStr1)) {
        accountPasswordContainer.setError(getString(R.string.error_invalid_password));
        focusView = accountPassword;
        cancel = true;
      }
    }

    // Each later check runs only if nothing failed before it, so exactly one field gets an error
    // and focus on each failed attempt.
    if (passwordStr2 != null && !cancel) {
      // Check for a valid password
      if (!isValidPassword(passwordStr2)) {
        accountPasswordContainer2.setError(getString(R.string.error_invalid_password));
        focusView = accountPassword2;
        cancel = true;
      }
    }
    // Re-checks validity and compares the two entries: "secret1" and "secret2" both pass the
    // length rule but differ, so the second field gets the mismatch error.
    if (passwordStr2 != null && !cancel) {
      // Check that both passwords are valid and match
      if (!isValidPassword(passwordStr1) ||
          !isValidPassword(passwordStr2) ||
          !passwordStr2.equals(passwordStr1)) {
        accountPasswordContainer2.setError(getString(R.string.error_invalid_password2));
        focusView = accountPassword2;
        cancel = true;
      }
    }


    // Email is checked last, and only when both password checks passed.
    if (!cancel && emailStr != null) {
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

    // focusView is set in every branch that sets cancel, so it is non-null here.
    if (cancel) {
      // There was an error; don't attempt sign-up and focus the
      // form field with an error.
      focusView.requestFocus();
      shakeCard();
    } else {
      // Show a progress spinner, and kick off a background task to
      // create the account.
      submitting = true;
      setProgressVisible(true);
      createAccount(emailStr, passwordStr1, firstNameStr, lastNameStr);
    }
  }

  private void loadIntentExtras() {
    accountName = getIntent().getStringExtra("ACCOUNT_NAME");
    accountType = getIntent().getStringExtra("ACCOUNT_TYPE");
    if (accountName != null && !accountName.isEmpty()) {
      // A non-empty account name from the caller pre-fills the email field.
      accountEmail.setText(accountName);
    }
  }

  final void shakeCard() {
    Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
    // Uses the same card id as the sign-in screen, so the sign-up layout needs a CardView with
    // this id for the cast and animation to work.
    CardView myView = (CardView) findViewById(R.id.sign_in_card_layout);
    myView.startAnimation(shake);
  }

  public void showProgress() {
    progressMenuItem.setVisible(true);
  }

  @Override
  public void onBackPressed() {
    // The cancel result is set before the default handling finishes the activity.
    setResult(RESULT_CANCELED);
    super.onBackPressed();
  }

  @OnClick(R.id.sign_up)
  public void onClickSignUp(View v) {

    attemptSignUp();


  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Set up the sign-up form.
    setContentView(R.layout.activity_signup);
    // Binding follows setContentView so the annotated views exist for loadIntentExtras and the
    // privacy-policy text.
    ButterKnife.bind(this);
    ((MyApp) getApplicationContext()).getAppComponent().inject(this);

    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    loadIntentExtras();
    // LinkMovementMethod makes links inside the privacy-policy text respond to taps.
    privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_signup_activity, menu);
    return true;
  }

  @OnEditorAction(R.id.accountPassword2)
  public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
    // The Done action on the second password field, or the custom login id, submits the form;
    // returning true consumes the event.
    if (id == R.id.login || id == EditorInfo.IME_ACTION_DONE) {
      attemptSignUp();
      return true;
    }
    return false;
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

  @Override
  public boolean onSupportNavigateUp() {
    setResult(RESULT_CANCELED);
    return super.onSupportNavigateUp();
  }

  private boolean isValidPassword(String password) {
    try {
      // Empty input fails, and the hash result is discarded, so only a hashing exception matters.
      // Otherwise six or more characters pass: "abcde" fails, "abcdef" passes.
      if (TextUtils.isEmpty(password)) {
        return false;
      }
      EntityConverters.sha256Hex(password);
    } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
      return false;
    }
    return password.length() >= 6;
  }

  private boolean isValidEmail(CharSequence charSequence) {
    // Null and empty input fail before the platform email pattern is applied.
    return charSequence != null && !TextUtils.isEmpty(charSequence) &&
        Patterns.EMAIL_ADDRESS.matcher(charSequence).matches();
  }

  private void createAccount(final String email, String password, String firstname, String lastname) {
    timber.log.Timber.d("Starting Create Account");
    final Intent intent = new Intent();
    Bundle data = new Bundle();
    data.putString(AccountManager.KEY_ACCOUNT_NAME, email);
    data.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
    data.putString("USER_PASS", password);
    // The names go to createUser but not into the result bundle, which holds only the email, the
    // type and the password.
    accountApi.createUser(email, password, firstname, lastname, new SignUpResultCallback(this, data, intent));
  }

  public void hideProgress() {
    progressMenuItem.setVisible(false);
  }

  void setProgressVisible(boolean visible) {
    if (visible) {
      showProgress();
    } else {
      hideProgress();
    }
  }
}
