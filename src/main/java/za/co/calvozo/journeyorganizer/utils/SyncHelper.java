/*
 * Turns on the sync adapter for the first account of the app's own type, either as a recurring
 * sync or as a one-off immediate sync. Both entry points call refreshAccount first, which stores
 * the account, its user id and its cached token in static fields shared across calls. When no such
 * account exists, both do nothing.
 */
package za.co.calvozo.journeyorganizer.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

public class SyncHelper {
    private static Account account;
    private static String userId;
    private static String authToken;
    private static AccountManager accountManager;

    public static void enableSync(Context context) {
        refreshAccount(context);
        if(account != null){
            Bundle settingsBundle = new Bundle();
            settingsBundle.putBoolean("expedited", false);
            settingsBundle.putBoolean("do_not_retry", false);
            settingsBundle.putBoolean("force", false);
            // Adds the recurring sync at TimingConstants.reportIntervalSeconds, then requests one
            // sync now so the first run need not wait a full period.
            ContentResolver.addPeriodicSync(account, "za.co.calvozo.journeyorganizer", settingsBundle, TimingConstants.reportIntervalSeconds);
            ContentResolver.requestSync(account, "za.co.calvozo.journeyorganizer", settingsBundle);
            ContentResolver.setSyncAutomatically(account, "za.co.calvozo.journeyorganizer", true);
        }
    }

    public static void requestImmediateSync(Context context) {
        refreshAccount(context);
        if(account != null){
            Bundle settingsBundle = new Bundle();
            // The manual and expedited extras ask the framework to run this sync right away,
            // regardless of the automatic-sync setting.
            settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            ContentResolver.requestSync(account, "za.co.calvozo.journeyorganizer", settingsBundle);
            ContentResolver.setSyncAutomatically(account, "za.co.calvozo.journeyorganizer", true);
        }
    }

    private static void refreshAccount(Context context){
        accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType("za.co.calvozo.journeyorganizer");
        if (accounts.length >= 1) {
            account = accounts[0];
            userId = accountManager.getUserData(account, "za.co.calvozo.journeyorganizer.ACCOUNT_USER_ID");
            // peekAuthToken only reads the cached token and never prompts, so the result may be
            // null.
            authToken = accountManager.peekAuthToken(account, "Full access");
        } else {
            account = null;
            userId = null;
            authToken = null;
        }
    }
}
