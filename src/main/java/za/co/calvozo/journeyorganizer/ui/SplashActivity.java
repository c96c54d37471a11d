package za.co.calvozo.journeyorganizer.ui;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;
import za.co.calvozo.journeyorganizer.utils.AppLog;
import za.co.calvozo.journeyorganizer.utils.SyncHelper;

/**
 * The launcher. With no account of the app's type it opens the account hub. With one it asks
 * AccountManager for the "Full access" token (SplashAccountCallback), turns on the account's sync,
 * fetches the user profile (SplashSyncListener) and routes on to the trip list.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Set by SplashActivity_MembersInjector in onCreate.
     */
    ApiManager apiService;
    DatabaseManager dataStore;

    AccountManager accountManager;
    /**
     * Filled by SplashAccountCallback: the auth token, the account name and the user id.
     */
    String startupNotice;
    String accountType;
    String accountName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MyApp) getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);

        accountManager = AccountManager.get(this);
        Intent intent = getIntent();

        // Sent by the authenticator's addAccount when an account already exists: tell the user and
        // end that add request, since no second account is made.
        String notice = intent.getStringExtra("USER_NOTICE");
        if (notice != null) {
            showUserNotice(notice);
        }
        AccountAuthenticatorResponse response =
                intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (response != null) {
            response.onError(AccountManager.ERROR_CODE_CANCELED, notice);
        }

        // Restarted by AccountRemovalWatcher after the account went away: its sync is gone too.
        if (intent.getBooleanExtra("FINALIZE_APP", false)) {
            AppLog.info("SplashActivity: account removed, finalizing");
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean("za.co.calvozo.journeyorganizer.SYNC_ACCOUNT_FLAG", false).apply();
        }

        Account[] accounts = accountManager.getAccountsByType("za.co.calvozo.journeyorganizer");
        if (accounts.length == 0) {
            Intent addAccount = new Intent(this, AccountAuthenticatorActivity.class);
            addAccount.putExtra("IS_ADDING_ACCOUNT", true);
            addAccount.putExtra("ACCOUNT_TYPE", "za.co.calvozo.journeyorganizer");
            startActivity(addAccount);
            finish();
        } else {
            // getTokenForAccountCreateIfNeeded: the authenticator signs in again or opens the hub
            // when the account has no token.
            accountManager.getAuthToken(accounts[0], "Full access", null, this,
                    new SplashAccountCallback(this), null);
        }
    }

    void showUserNotice(String notice) {
        AppLog.info("SplashActivity notice: " + notice);
        Toast.makeText(getApplicationContext(), notice, Toast.LENGTH_LONG).show();
    }

    /**
     * The account is signed in: have the next sync run the full account sync, and turn on the
     * account's periodic sync.
     */
    void setSyncAccountFlag() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("za.co.calvozo.journeyorganizer.SYNC_ACCOUNT_FLAG", true);
        editor.apply();
        SyncHelper.enableSync(getApplicationContext());
    }

    /**
     * Points the REST client at the account's token and fetches the user profile; the route
     * follows in loadUserAndRoute.
     */
    void proceedToNextScreen() {
        apiService.setupApiClient();
        apiService.fetchUserProfile(new SplashSyncListener(this));
    }

    void loadUserAndRoute() {
        DBUser user = dataStore.getUserById(accountName);
        AppLog.info("SplashActivity: user " + accountName + (user != null ? " loaded" : " not stored yet"));
        Intent trips = new Intent(this, TripsActivity.class);
        trips.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(trips);
        finish();
    }
}
