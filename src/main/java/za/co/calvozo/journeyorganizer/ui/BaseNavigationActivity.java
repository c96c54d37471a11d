/*
 * Base activity for the app's drawer screens. It builds the navigation drawer and its header from
 * the stored account, and turns drawer picks into tasks queued on the drawer toggle. It also runs
 * a startup check chain: checkAppVersion either forces a logout on a version change or goes on to
 * location permission, then battery optimization, then data saver, with some steps handing over to
 * dialog dismiss listeners or an activity result. The injected dataManager and apiClient are
 * shared by drawer setup and both logout paths. permissionDialog holds the single permission
 * dialog so that a newer dialog or onStop can cancel it.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;
import za.co.calvozo.journeyorganizer.utils.BatteryOptimizationUtils;
import za.co.calvozo.journeyorganizer.utils.IOUtils;
import za.co.calvozo.journeyorganizer.utils.PendingActionDrawerToggle;

@SuppressWarnings("unused")
public class BaseNavigationActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set by BaseNavigationActivityMembersInjector during the injection in onCreate.
     * setupNavigationDrawer reads the header user from it, and both logout paths delete users
     * through it.
     */
    DatabaseManager dataManager;
    /**
     * Injected alongside dataManager. Both logout paths call logout(null) on it before
     * teardownApiClient().
     */
    ApiManager apiClient;

    @SuppressWarnings("FieldCanBeLocal")
    private final BroadcastReceiver notificationReceiver = new BaseActivityReceiver(this);

    /**
     * Tracks at most one permission dialog. Each new one first cancels a showing predecessor, and
     * onStop cancels it so it does not stay up after the activity leaves the screen.
     */
    private AlertDialog permissionDialog;
    /**
     * True lets Back fall through to super.onBackPressed; false sends Back to TripsActivity. Every
     * drawer pick resets it to false.
     */
    protected volatile boolean exitOnBack;
    /**
     * Created in setupNavigationDrawer, and onNavigationItemSelected stores tasks on it, so
     * setupNavigationDrawer must run before any drawer pick.
     */
    protected PendingActionDrawerToggle drawerToggle;

    /**
     * Middle step of the startup chain. On API 23+ without coarse location it either opens
     * LocationPermissionActivity or shows an explanation dialog, and the chain stops here. With
     * the permission, or below API 23, it moves straight on to checkBatteryOptimization.
     */
    private void checkLocationPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int permissionCoarse = checkSelfPermission(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION);

            if (permissionCoarse != PackageManager.PERMISSION_GRANTED) {

                timber.log.Timber.d("ask location");

                // Until the location screen has had its permissions granted (it then clears the
                // flag), that screen asks for them; later the dialog below does.
                if (PreferenceManager.getDefaultSharedPreferences(this)
                        .getBoolean("za.co.calvozo.journeyorganizer.LOCATION_PERMISSION_FLAG", true)) {
                    startActivity(new Intent(this, LocationPermissionActivity.class));
                    return;
                }

                // Cancel an earlier dialog that is still showing, so that only one is up and the
                // field always points at the current one.
                if ((permissionDialog != null) && (permissionDialog.isShowing())) {
                    permissionDialog.cancel();
                }

                AlertDialog.Builder builder
                        = new AlertDialog.Builder(this);

                builder.setTitle(R.string.tracker_pairing_activity_dialogue_title);
                builder.setMessage(R.string.tracker_pairing_activity_dialogue_message);

                builder.setPositiveButton(android.R.string.ok, null);
                // OK has no click action of its own; what happens after this dialog closes is left
                // to the dismiss listener.
                builder.setOnDismissListener(new BaseActivityDismissListener(this));

                permissionDialog = builder.show();

            } else {

                timber.log.Timber.d("ask data saver");

                checkBatteryOptimization();
            }

        } else {

            timber.log.Timber.d("ask battery optimization");

            checkBatteryOptimization();
        }

        timber.log.Timber.d("exit checkAllPermissions");
    }

    /**
     * The drawer is closed first so it is already shut when the user returns from
     * UserProfileActivity.
     */
    void showUserProfile() {

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
        Intent intent = new Intent(this, UserProfileActivity.class);
        startActivity(intent);
    }

    /**
     * User-started logout. Unlike forceLogout, it leaves the stored VERSION in place and does not
     * call resetDatabase; it only deletes users. apiClient.logout runs before teardownApiClient,
     * while the client is still set up.
     */
    private void logout() {
        apiClient.logout(null);

        AccountManager am = AccountManager.get(this
                .getApplicationContext());
        Account[] list_accounts = am
                .getAccountsByType("za.co.calvozo.journeyorganizer");

        //teardown
        NotificationManager notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(4234);
        //remove account
        if (list_accounts.length >= 1) {
            //only expecting one account so index 0 will do.
            Account account = list_accounts[0];
            //invalidate auth token
            am.invalidateAuthToken("za.co.calvozo.journeyorganizer",
                    am.peekAuthToken(account, "Full access"));

            // removeAccount finishes asynchronously, so the token is invalidated and the password
            // blanked beforehand; no credential is left on the account while removal is pending.
            am.setPassword(account, "");
            // API 22+ uses the overload that takes an Activity. Below that, only the
            // three-argument form exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                am.removeAccount(account, this, null, null);
            } else {
                am.removeAccount(account, null, null);
            }

        }


        com.elvishew.xlog.XLog.d("Base Navigation, User Logout, dropping DB.");
        com.elvishew.xlog.XLog.d("Base Navigation, User Logout, calling teardownApiClient()");

        apiClient.teardownApiClient();
        // Only users are deleted here. Since resetDatabase is not called, other local data stays
        // until a version change triggers forceLogout.
        dataManager.deleteAllUsers();

        clearSyncDate();

        //Restart the app from the splash screen
        Intent mainActivity = new Intent(getApplicationContext(), SplashActivity.class);
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getApplication().setTheme(R.style.SplashTheme);
        startActivity(mainActivity);
    }

    /**
     * Removes SYNC_DATE from the default preferences. commit() writes synchronously, so the key is
     * gone before either logout path sends its restart intent.
     */
    private void clearSyncDate() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("SYNC_DATE"); //Clear sync date
        editor.commit();

    }

    /**
     * Entry to the startup chain. It compares the installed versionName with the stored VERSION,
     * ignoring case. Example: stored "1.0.75" and installed "1.0.76" lead to forceLogout, which
     * stores "1.0.76", so the next start matches and goes on to checkLocationPermission. A fresh
     * install has no VERSION, reads "", and is therefore logged out once unless versionName is
     * empty too.
     */
    protected void checkAppVersion() {

        String appVersion;

        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Unreadable package info gives an empty version, which matches only a stored empty
            // string.
            appVersion = "";
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String version = preferences.getString("VERSION", "");

        if ((version != null) && (!version.equalsIgnoreCase(appVersion))) {
            //different version detected, user should log out
            timber.log.Timber.d("force logout");
            forceLogout(appVersion);
        } else {
            timber.log.Timber.d("checkAllPermissions");
            checkLocationPermission(); //Proceed with other permission checks
        }

        timber.log.Timber.d("exit checkGpsPermission");
    }

    /**
     * Copies the date-named log files (yyyy-MM-dd, written by the app's file logger) from the
     * cache into the files directory. It then shares every
     * matching file there through a chooser. A failed copy is only logged and the remaining files
     * are still copied.
     */
    protected void shareLogFiles() {
        //Share the file via email
        String innerPath = getApplicationContext().getCacheDir().toString();
        timber.log.Timber.d("Files", "Path: " + innerPath);

        File internal_directory = new File(innerPath);
        File[] files = internal_directory.listFiles();

        List<File> internalLogFiles = new ArrayList<>();

        timber.log.Timber.d("Files", "Size: " + files.length);

        for (int j = 0; j < files.length; j++) {
            timber.log.Timber.d("FileName:" + files[j].getName());
            // matches() must cover the whole name, so only a bare four-digit, two-digit, two-digit
            // dash-separated name passes; the same name with an extension does not.
            if (files[j].getName().matches("\\d{4}-\\d{2}-\\d{2}"))
                internalLogFiles.add(files[j]);
        }

        for (File internalFile: internalLogFiles) {
            String destFileName = getApplicationContext().getFilesDir().toString();
            // Each copy keeps its source name inside getFilesDir(), which is the directory scanned
            // again below.
            File destFile = new File(destFileName, internalFile.getName());
            try {
                IOUtils.copyFile(internalFile, destFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The second scan covers the files directory, so dated files left there by earlier runs
        // are shared along with this run's copies.
        innerPath = getApplicationContext().getFilesDir().toString();
        timber.log.Timber.d("Files", "Path: " + innerPath);

        File directory = new File(innerPath);
        files = directory.listFiles();

        List<File> logFiles = new ArrayList<>();

        timber.log.Timber.d("Files", "Size: " + files.length);

        for (int j = 0; j < files.length; j++) {
            timber.log.Timber.d("FileName:" + files[j].getName());
            if (files[j].getName().matches("\\d{4}-\\d{2}-\\d{2}"))
                logFiles.add(files[j]);
        }

        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Trip Log Files");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"logs@support.example"});

        intent.putExtra(Intent.EXTRA_TEXT, "versionCode = 1.0.76, androidOSVersion = " + Build.VERSION.RELEASE);

        // has to be an ArrayList
        ArrayList<Uri> uris = new ArrayList<>();
        // convert from paths to Android friendly Parcelable Uri's
        for (File file : logFiles) {
            // The authority must match a FileProvider declared for the app, and the file must lie
            // in a path that provider exposes; otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(
                    getApplicationContext(),
                    "za.co.calvozo.journeyorganizer.fileprovider",
                    file);
            uris.add(uri);
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Lets the app chosen in the chooser read the content URIs it receives.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share..."));

    }

    /**
     * Must run after the layout holding drawer_layout, toolbar and nav_view is set, and after
     * injection, because it reads dataManager. With no account of the app's type, it opens the
     * authenticator in add mode and finishes this activity, and the header is never filled.
     */
    protected void setupNavigationDrawer() {

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        drawerToggle = new PendingActionDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // The toggle is registered as the drawer listener so it sees the drawer open and close.
        // syncState then matches its icon to the drawer's current state.
        drawerLayout.setDrawerListener(drawerToggle);

        drawerToggle.syncState();

        final NavigationView navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);

        AccountManager am = AccountManager.get(this);
        Account[] list_accounts = am.getAccountsByType("za.co.calvozo.journeyorganizer");

        if (list_accounts.length == 0) {
            //An account is required, so ask the user to add one

            Intent manualAddIntent = new Intent(this, AccountAuthenticatorActivity.class);
            manualAddIntent.putExtra("IS_ADDING_ACCOUNT", true);
            manualAddIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            manualAddIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(manualAddIntent);
            finish();
        } else {
            //Building the view and populating user data
            //Only retrieve the first user account

            Account account = list_accounts[0];

            //Cache views
            View header = navigationView.getHeaderView(0);
            ImageView mProfileImageView = header.findViewById(R.id.picture);
            TextView mName = header.findViewById(R.id.name);
            TextView mEmail = header.findViewById(R.id.email);
            TextView mVersion = navigationView.findViewById(R.id.version);

            //Setup version number
            mVersion.setText("1.0.76");

            //Setup email address
            mEmail.setText(account.name);

            //Setup user name from DB
            String userId = am.getUserData(account, "za.co.calvozo.journeyorganizer.ACCOUNT_USER_ID");

            DBUser user = dataManager.getUserById(userId);

            // If there is no local row for that id, the name is left blank instead of showing null
            // parts.
            if (user != null) {

                mName.setText(String.format(
                        "%s %s", user.getFirstName(), user.getLastName()));

            } else {
                mName.setText("");
            }

            header.setOnClickListener(new HostClickListener(this));
        }
    }

    /**
     * On API 23+ it asks BatteryOptimizationUtils for an intent. A non-null intent means a dialog
     * is shown and its dismiss listener takes over; null goes straight to checkDataSaver. Below
     * API 23 nothing happens, so the chain does not reach checkDataSaver from here.
     */
    protected void checkBatteryOptimization() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            Intent intent = BatteryOptimizationUtils.getBatteryOptimizationIntent(this, getApplicationInfo().packageName, false);

            if (intent != null) {

                AlertDialog.Builder builder
                        = new AlertDialog.Builder(this);

                builder.setTitle(R.string.press_allow_on_the_next_screen);
                builder.setMessage(R.string.battery_optimization_dialogue_message);

                builder.setPositiveButton(android.R.string.ok, null);
                builder.setOnDismissListener(new AppInfoDismissListener(this));

                builder.show();

            } else {
                //check the data saver setting
                checkDataSaver();
            }
        }
    }

    /**
     * Last step of the chain. It reads the background-data restriction status and, on API 23+,
     * shows the dialog only when that status is RESTRICT_BACKGROUND_STATUS_ENABLED. Whitelisted,
     * disabled and any other value let the app proceed silently.
     */
    protected void checkDataSaver() {

        int networkRestrictionsMode;
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            networkRestrictionsMode = cm.getRestrictBackgroundStatus();
        } else {
            //noinspection deprecation
            networkRestrictionsMode = cm.getNetworkPreference();
        }

        boolean proceed;

        switch(networkRestrictionsMode) {
            case (ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED):
                proceed = false;
                break;
            case (ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED):
                proceed = true;
                break;
            case (ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED):
                proceed = true;
                break;
            default:
                proceed = true;
                break;
        }

        if(!proceed && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            //advise user to allow app to download data

            AlertDialog.Builder builder
                    = new AlertDialog.Builder(this);

            builder.setTitle(R.string.allow_unrestricted_data);
            builder.setMessage(R.string.whitelist_app_data_saver_mode_dialogue_message);

            builder.setPositiveButton(android.R.string.ok, null);
            builder.setOnDismissListener(new BackgroundDataSettingsListener(this));

            builder.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1111 resumes the startup chain at the data saver check; other codes are
        // only passed to super.
        if (requestCode == 1111) {
            //check datasaver setting
            checkDataSaver();
        }
    }

    /**
     * Cases are checked in order. An open drawer is just closed. With exitOnBack set, the default
     * back runs. Otherwise TripsActivity is brought forward with CLEAR_TOP and this activity
     * finishes, so Back lands on trips instead of leaving.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (exitOnBack) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(this, TripsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        ((MyApp) getApplication()).getAppComponent().inject(this);

        // Injection above runs first, so dataManager and apiClient are set before super.onCreate
        // and any subclass code that follows it.
        super.onCreate(savedInstanceState);
        IntentFilter notificationFilter = new IntentFilter("sanjilogbook.ACTION_USER_RESULT");
        //Register notification receiver (the profile save sends it through LocalBroadcastManager)
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, notificationFilter);
    }

    @Override
    protected void onDestroy() {
        // Any failure to unregister is logged so teardown still reaches super.onDestroy.
        if (notificationReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
            } catch (Exception e) {
                timber.log.Timber.e(e, "unregisterReceiver(notificationReceiver)");
            }
        }
        super.onDestroy();
    }

    /**
     * Only request code 1 is handled. An empty result array, as a cancelled request gives, counts
     * as a denial and shows the limited-permission dialog; a grant continues to
     * checkBatteryOptimization.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    timber.log.Timber.d("coarse location permission granted");

                    checkBatteryOptimization();

                } else {

                    // Same single-dialog rule as in checkLocationPermission: cancel the old dialog
                    // before the field is replaced.
                    if ((permissionDialog != null) && (permissionDialog.isShowing())) {
                        permissionDialog.cancel();
                    }

                    timber.log.Timber.d("creating dialog builder onRequestPermissionsResult NO PERMISSION");

                    AlertDialog.Builder builder
                            = new AlertDialog.Builder(this);

                    builder.setTitle(R.string.tracker_pairing_activity_permission_limited_title);
                    builder.setMessage(R.string.tracker_pairing_activity_permission_limited_message);

                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.setOnDismissListener(new DialogDismissListener(this));

                    permissionDialog = builder.show();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        // Cancelling here keeps the dialog from remaining attached after the activity is no longer
        // visible.
        if ((permissionDialog != null) && (permissionDialog.isShowing())) {
            permissionDialog.cancel();
        }

        super.onStop();
    }

    /**
     * The field is volatile, so a write made on another thread is seen by onBackPressed on the UI
     * thread.
     */
    public void setExitOnBack(boolean exitOnBack) {
        this.exitOnBack = exitOnBack;
    }

    /**
     * Resets exitOnBack, then queues the chosen screen's task on drawerToggle instead of starting
     * it here; only logout runs at once. Ids not listed queue nothing. In every case the drawer is
     * closed and true is returned, which shows the item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation item clicks here.
        int id = item.getItemId();

        exitOnBack = false;

        if (id == R.id.nav_trips) {
            drawerToggle.setPendingAction(new NavigateToTripsTask(this));
        } else if (id == R.id.nav_geofences) {
            drawerToggle.setPendingAction(new NavigateToGeofencesTask(this));
        } else if (id == R.id.nav_vehicles) {
            drawerToggle.setPendingAction(new NavigateToVehiclesTask(this));
        } else if (id == R.id.nav_reports) {
            drawerToggle.setPendingAction(new ReportsLaunchTask(this));
        } else if (id == R.id.nav_about) {
            drawerToggle.setPendingAction(new AttributionsLaunchTask(this));
        } else if (id == R.id.nav_privacy) {
            drawerToggle.setPendingAction(new PrivacyPolicyLaunchTask(this));
        } else if (id == R.id.nav_help) {
            drawerToggle.setPendingAction(new HelpLaunchTask(this));
        } else if (id == R.id.nav_logout) {
            logout();
        }

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        drawerLayout.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Logout triggered by a version change. It commits the new version first so the next
     * checkAppVersion matches, then repeats logout's steps but also calls resetDatabase before
     * deleteAllUsers.
     */
    private void forceLogout(String appVersion) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("VERSION", appVersion);
        editor.commit();

        apiClient.logout(null);

        AccountManager am = AccountManager.get(this
                .getApplicationContext());
        Account[] list_accounts = am
                .getAccountsByType("za.co.calvozo.journeyorganizer");

        //teardown
        NotificationManager notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(4234);
        //remove account
        if (list_accounts.length >= 1) {
            //only expecting one account so index 0 will do.
            Account account = list_accounts[0];
            //invalidate auth token
            am.invalidateAuthToken("za.co.calvozo.journeyorganizer",
                    am.peekAuthToken(account, "Full access"));

            am.setPassword(account, "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                am.removeAccount(account, this, null, null);
            } else {
                am.removeAccount(account, null, null);
            }

        }

        apiClient.teardownApiClient();
        dataManager.resetDatabase();
        dataManager.deleteAllUsers();

        clearSyncDate();

        //Restart the app from the splash screen
        Intent mainActivity = new Intent(getApplicationContext(), SplashActivity.class);
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getApplication().setTheme(R.style.SplashTheme);
        startActivity(mainActivity);
    }

    /**
     * Lets a subclass highlight its own entry in the drawer menu by item id.
     */
    public void setCheckedNavigationItem(int id) {
        final NavigationView navigationView = findViewById(R.id.nav_view);

        navigationView.setCheckedItem(id);
    }
}
