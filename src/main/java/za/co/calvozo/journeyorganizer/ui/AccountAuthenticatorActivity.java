/*
 * Keeps the AccountManager response, account name and account type from the starting intent in
 * fields shared by every step, and passes name and type on to each child screen. Results come back
 * through onActivityResult. A sign-up result leads to verification, and a sign-in or verify result
 * goes to finishLogin, which writes the account and token. Every path out runs through finish,
 * which cancels a response still unanswered.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;

/**
 * The account hub: sign in or sign up, then verify the email of a new account. A successful sign-in
 * creates (or updates) the account with its password, user id and "Full access" token, sets up the
 * REST client and answers the AccountAuthenticatorResponse when the authenticator started this
 * screen; otherwise the start-up continues at the splash screen.
 */
public class AccountAuthenticatorActivity extends AppCompatActivity {

    /**
     * Request codes that tell the three child screens' results apart in onActivityResult; each
     * must be distinct.
     */
    static final int REQUEST_SIGN_IN = 1;
    static final int REQUEST_SIGN_UP = 2;
    static final int REQUEST_VERIFY = 3;

    /**
     * Set by AccountAuthenticatorActivityMembersInjector in onCreate.
     */
    ApiManager apiClient;

    @BindView(R.id.sign_in)
    Button signInButton;

    @BindView(R.id.sign_up)
    Button signUpButton;

    /**
     * Set only when an authenticator started this screen, and cleared once answered so finish does
     * not answer it again.
     */
    private AccountAuthenticatorResponse response;
    private String accountName;
    private String accountType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MyApp) getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_authenticator);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // onRequestContinued tells AccountManager that this screen is still handling the request
        // rather than answering at once.
        response = intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (response != null) {
            response.onRequestContinued();
        }
        accountName = intent.getStringExtra("ACCOUNT_NAME");
        accountType = intent.getStringExtra("ACCOUNT_TYPE");
        // Callers that pass no ACCOUNT_TYPE get the app's own account type.
        if (accountType == null) {
            accountType = "za.co.calvozo.journeyorganizer";
        }

        // Runs only on first creation: after recreation, the child screen started here is already
        // on the back stack and must not be launched twice.
        if (savedInstanceState == null) {
            // A freshly signed-up account goes straight to verification with the password it was
            // given.
            if (intent.getBooleanExtra("MUST_VERIFY_NEW_ACCOUNT", false)) {
                startVerify(accountName, intent.getStringExtra("USER_PASS"));
            } else if (!intent.getBooleanExtra("IS_ADDING_ACCOUNT", false) && accountName != null) {
                // The authenticator needs the known account signed in again.
                startSignIn();
            }
        }
    }

    @OnClick(R.id.sign_in)
    void onClickSignIn(View view) {
        startSignIn();
    }

    @OnClick(R.id.sign_up)
    void onClickSignUp(View view) {
        Intent intent = new Intent(this, SignUpActivity.class);
        intent.putExtra("ACCOUNT_NAME", accountName);
        intent.putExtra("ACCOUNT_TYPE", accountType);
        startActivityForResult(intent, REQUEST_SIGN_UP);
    }

    private void startSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("ACCOUNT_NAME", accountName);
        intent.putExtra("ACCOUNT_TYPE", accountType);
        startActivityForResult(intent, REQUEST_SIGN_IN);
    }

    private void startVerify(String name, String password) {
        Intent intent = new Intent(this, SignInVerifyActivity.class);
        intent.putExtra("ACCOUNT_NAME", name);
        intent.putExtra("ACCOUNT_TYPE", accountType);
        intent.putExtra("USER_PASS", password);
        startActivityForResult(intent, REQUEST_VERIFY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen, or one returning no data, leaves this hub open and unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SIGN_UP) {
            // A new account signs in only after its email is verified.
            accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            // Example: a sign-up result for name N starts SignInVerifyActivity with N and the
            // entered password, and its RESULT_OK later lands in the REQUEST_VERIFY branch.
            startVerify(accountName, data.getStringExtra("USER_PASS"));
        } else if (requestCode == REQUEST_SIGN_IN || requestCode == REQUEST_VERIFY) {
            // The verify screen forwards its sign-in result here.
            finishLogin(data);
        }
    }

    private void finishLogin(Intent data) {
        String name = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        String password = data.getStringExtra("USER_PASS");
        String authToken = data.getStringExtra(AccountManager.KEY_AUTHTOKEN);
        String userId = data.getStringExtra("za.co.calvozo.journeyorganizer.ACCOUNT_USER_ID");
        // Without both a name and a token, no account is written and the screen stays open after
        // the toast.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(authToken)) {
            Toast.makeText(this, R.string.sign_in_generic_error, Toast.LENGTH_LONG).show();
            return;
        }

        AccountManager am = AccountManager.get(this);
        Account account = new Account(name, accountType);
        boolean exists = false;
        // Scans every account of this type without breaking early; exists ends true if any name
        // matches exactly.
        for (Account a : am.getAccountsByType(accountType)) {
            exists |= a.name.equals(name);
        }
        if (exists) {
            // An existing account keeps its identity and only has its password and user id
            // replaced; addAccountExplicitly is used just for a new one.
            am.setPassword(account, password);
            am.setUserData(account, "za.co.calvozo.journeyorganizer.ACCOUNT_USER_ID", userId);
        } else {
            Bundle userData = new Bundle();
            userData.putString("za.co.calvozo.journeyorganizer.ACCOUNT_USER_ID", userId);
            am.addAccountExplicitly(account, password, userData);
        }
        // Stored after the account exists in either branch, so setupApiClient below runs with the
        // token already saved.
        am.setAuthToken(account, "Full access", authToken);
        apiClient.setupApiClient();
        storeAppVersion();

        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
        // Clearing response after onResult keeps the finish override from sending a cancellation
        // for a request already answered.
        if (response != null) {
            response.onResult(result);
            response = null;
            setResult(RESULT_OK, new Intent().putExtras(result));
        } else {
            startActivity(new Intent(this, SplashActivity.class));
        }
        finish();
    }

    /**
     * The account is made under the installed version, so the drawer's version check
     * (BaseNavigationActivity.checkAppVersion) logs out only after an update.
     */
    private void storeAppVersion() {
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // commit writes synchronously, so the version is saved before this activity finishes.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("VERSION", version).commit();
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, no version is stored, but the login still completes.
            e.printStackTrace();
        }
    }

    /**
     * Like the framework's AccountAuthenticatorActivity: a request left unanswered is cancelled.
     */
    @Override
    public void finish() {
        // After finishLogin has answered the request, response is null and nothing is sent here.
        if (response != null) {
            response.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            response = null;
        }
        super.finish();
    }
}
