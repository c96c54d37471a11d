package app.account.auth;

import android.accounts.Account;
import android.accounts.OnAccountsUpdateListener;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.utils.AppLog;

import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.ui.SplashActivity;

public class AccountRemovalWatcher implements OnAccountsUpdateListener {

    private final Context context;

    /**
     * This field is package-private and non-final so AccountRemovalWatcherInjector can assign it.
     * It is set during the constructor by inject(this).
     */
    DatabaseManager dataStore;

    /**
     * Watches the system accounts. When the app's account is removed, the local data is
     * dropped and the app is restarted at the splash screen to finalize.
     *
     * @param context the Context which can be an Activity
     */
    public AccountRemovalWatcher(Context context) {
        ((MyApp) context.getApplicationContext()).getAppComponent().inject(this);
        this.context = context;
    }

    @Override
    public void onAccountsUpdated(Account[] accounts) {

        Account newAccount = null;

        // Find any of our accounts
        for (Account a : accounts) {
            // Only the account type is checked. Any single match means the app's account still
            // exists, so nothing below runs.
            if (a.type.equals("za.co.calvozo.journeyorganizer")) {
                newAccount = a;
            }
        }

        // If this account has been removed from the Authenticator then trigger the shutdown event
        // that will stop the app from running and cause it to restart at the splash screen
        if (null == newAccount) {
            AppLog.info("newAccount == null, System account removed, dropping DB.");

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels the notification posted under id 4234. The id must stay equal to the one
            // used when posting it.
            notificationManager.cancel(4234);


            dataStore.deleteAllUsers();

            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // setFlags replaces the flags added on the line above, so only NEW_TASK and CLEAR_TASK
            // take effect. NEW_TASK is needed because the context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Tells SplashActivity this launch follows account removal.
            intent.putExtra("FINALIZE_APP", true);
            context.startActivity(intent);
        }
    }
}
