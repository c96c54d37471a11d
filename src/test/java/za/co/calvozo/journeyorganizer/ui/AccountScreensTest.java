/*
 * Runs the sign-up, sign-in, verification, splash routing, authenticator, drawer and profile
 * screens through AppHost, against a RestServer started fresh for each test. type, click and error
 * act on the topmost activity; click also calls host.settle so queued work runs. answer and
 * tokenAnswer turn ApiManager and JourneyAccountAuthenticator callbacks into return values by
 * polling with host.await. signedIn builds the state most tests start from: a verified server
 * user, plus an account holding password, token and user id, plus a VERSION preference of 1.0.76.
 * Assertions then read the account store, the DatabaseManager, dialogs and the views of the screen
 * on top.
 */
package za.co.calvozo.journeyorganizer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.account.auth.JourneyAccountAuthenticator;
import app.trip.data.DatabaseManager;
import io.swagger.client.model.UserLoginResult;
import server.RestServer;
import za.co.calvozo.journeyorganizer.AppHost;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBTripContentProvider;

/** The account jobs from their screens' start, against the replacement REST server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * USER_ID is the account user-data key under which the server's user id is stored. Tests later
     * look that id up in the local database.
     */
    static final String TYPE = "za.co.calvozo.journeyorganizer", USER_ID = TYPE + ".ACCOUNT_USER_ID";
    RestServer server;
    AppHost host;
    AccountManager am;
    DatabaseManager db;

    @Before
    public void setUp() {
        server = RestServer.start(0);
        System.setProperty("journeyorganizer.api.url", server.url());
        // The url property is set before AppHost is built, so it is already in place when the
        // host's application starts.
        host = new AppHost();
        am = AccountManager.get(host.app);
        db = new DatabaseManager(host.app, "sanji-journey-organizer-prod");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void type(int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
    }

    void click(int id) {
        // Only click settles the host; type does not. Text entry alone therefore never runs queued
        // work.
        host.top().findViewById(id).performClick();
        host.settle();
    }

    String error(int id) {
        CharSequence e = ((TextView) host.top().findViewById(id)).getError();
        // Returns null when the field shows no error. Await conditions use this to wait for an
        // answer to come back from the server.
        return e == null ? null : e.toString();
    }

    /** The answer of an ApiManager call, once it has come. */
    Object answer(java.util.function.Consumer<ApiManager.ResultCallback> request) {
        // A one-element array lets the anonymous callback write a value that the polling condition
        // reads. A failure is stored as the Throwable itself.
        Object[] got = new Object[1];
        request.accept(new ApiManager.ResultCallback() {
            public void onSuccess(Object r) { got[0] = r; }
            public void onFailure(Throwable t) { got[0] = t; }
        });
        host.await(() -> got[0] != null);
        return got[0];
    }

    /** The authenticator's answer to a token request for the account. */
    Bundle tokenAnswer(Account account) {
        Bundle[] result = new Bundle[1];
        AccountAuthenticatorResponse response = new AccountAuthenticatorResponse(new IAccountAuthenticatorResponse.Default() {
            @Override
            public void onResult(Bundle value) { result[0] = value; }
        });
        // getAuthToken must return null, which means the answer comes later through the response.
        // The await then waits for onResult to fill the array.
        assertNull(new JourneyAccountAuthenticator(host.app).getAuthToken(response, account, "Full access", null));
        host.await(() -> result[0] != null);
        return result[0];
    }

    /** A verified user of the server, signed in on the device as the hub leaves it. */
    Account signedIn(String email) {
        ApiManager api = new ApiManager(host.app);
        answer(cb -> api.createUser(email, "secret1", "Ann", "Lee", cb));
        server.verifyUser(email);
        UserLoginResult login = (UserLoginResult) answer(cb -> api.login(email, "secret1", cb));
        Account account = new Account(email, TYPE);
        Bundle data = new Bundle();
        data.putString(USER_ID, login.getUserId());
        am.addAccountExplicitly(account, "secret1", data);
        am.setAuthToken(account, "Full access", login.getApiKey());
        // 1.0.76 is the version the drawer must show. The version-check test lowers it to 1.0.75
        // to provoke a logout.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("VERSION", "1.0.76").commit();
        return account;
    }

    static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        // Depth-first search that returns the first EditText found, or null if the tree has none.
        // For a view that is not a ViewGroup, the loop condition fails at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = findEdit(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    @Test
    public void appStartsAndLauncherOpensTheHub() {
        // Building the host alone must already provide the app component, pending job 322, a
        // scheduled alarm and the DAO session. With no intent, start opens the hub.
        assertNotNull(((MyApp) host.app).getAppComponent());
        assertNotNull(((JobScheduler) host.app.getSystemService(JobScheduler.class)).getPendingJob(322));
        assertNotNull(shadowOf((AlarmManager) host.app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        assertNotNull(DBTripContentProvider.daoSession);
        assertTrue(host.start(null) instanceof AccountAuthenticatorActivity);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newUserSignsUpVerifiesSignsInAndLandsOnTrips() {
        String email = "dee.driver.longname@example-company.co.za";
        host.start(null);
        // The first tap on sign_up moves from the hub to the sign-up form. The second tap, after
        // typing, submits the form.
        click(R.id.sign_up);
        type(R.id.accountEmail, email);
        type(R.id.accountPassword, "secret1");
        type(R.id.accountPassword2, "secret1");
        click(R.id.sign_up);
        host.await(() -> host.top() instanceof SignInVerifyActivity);
        // the whole address fits the screen's width: its 20sp text size is lowered
        TextView shown = host.top().findViewById(R.id.verify_email);
        assertEquals(email, shown.getText().toString());
        // The text size must be below 20sp converted to pixels. The measured address must also fit
        // between the left and right paddings.
        assertTrue(shown.getTextSize() < 20 * shown.getResources().getDisplayMetrics().scaledDensity);
        assertTrue(shown.getPaint().measureText(email) <= shown.getWidth() - shown.getTotalPaddingLeft() - shown.getTotalPaddingRight());
        // The user is verified on the server before submit. The verify screen then moves on to
        // sign-in with the email already filled in.
        server.verifyUser(email);
        click(R.id.submit);
        assertEquals(email, ((TextView) host.top().findViewById(R.id.accountEmail)).getText().toString());
        type(R.id.accountPassword, "secret1");
        click(R.id.submit);
        host.await(() -> host.launched.contains(TripsActivity.class));
        Account account = am.getAccountsByType(TYPE)[0];
        assertEquals(email, account.name);
        assertNotNull(am.peekAuthToken(account, "Full access"));
        assertNotNull(db.getUserById(am.getUserData(account, USER_ID)));
    }

    @Test
    public void signInShowsTheServersRefusal() {
        signedIn("ann@example.com");
        host.start(new Intent(host.app, SignInActivity.class));
        type(R.id.accountEmail, "ann@example.com");
        type(R.id.accountPassword, "wrong12");
        click(R.id.submit);
        // The server's refusal appears as an error on the email field. signInInProgress must be
        // cleared so the form can be submitted again.
        host.await(() -> error(R.id.accountEmail) != null);
        assertEquals(host.app.getString(R.string.error_incorrect_password), error(R.id.accountEmail));
        assertFalse(((SignInActivity) host.top()).signInInProgress);
    }

    @Test
    public void signUpWithATakenEmailSaysItIsRegistered() {
        signedIn("ann@example.com");
        host.start(new Intent(host.app, SignUpActivity.class));
        type(R.id.accountEmail, "ann@example.com");
        type(R.id.accountPassword, "secret1");
        type(R.id.accountPassword2, "secret1");
        click(R.id.sign_up);
        host.await(() -> error(R.id.accountEmail) != null);
        assertEquals(host.app.getString(R.string.email_already_registered), error(R.id.accountEmail));
    }

    @Test
    public void emptyEmailIsRefusedBeforeAnyRequest() {
        // The server is stopped first. The test therefore passes only if the empty email is caught
        // locally, before any request.
        server.stop();
        host.start(new Intent(host.app, SignInActivity.class));
        type(R.id.accountPassword, "secret1");
        click(R.id.submit);
        assertEquals(host.app.getString(R.string.error_field_required), error(R.id.accountEmail));
        assertFalse(((SignInActivity) host.top()).signInInProgress);
    }

    @Test
    public void forgotPasswordMailsAResetLinkOnTheSecondTap() {
        signedIn("ann@example.com");
        host.start(new Intent(host.app, SignInActivity.class));
        type(R.id.accountEmail, "ann@example.com");
        // Two taps are made. The reset confirmation is awaited as the error text of the email
        // field, and the link is looked for in the mail at index 1 for that address.
        click(R.id.forgotPassword);
        click(R.id.forgotPassword);
        host.await(() -> host.app.getString(R.string.password_reset_sent).equals(error(R.id.accountEmail)));
        assertTrue(server.mailsTo("ann@example.com").get(1).contains("reset_password"));
    }

    @Test
    public void splashWithAnAccountFetchesTheProfileAndRoutesToTrips() {
        // With a stored account, the splash fetches the profile. The sign-up first name must then
        // be in the local user row.
        Account account = signedIn("ann@example.com");
        host.start(null);
        host.await(() -> host.launched.contains(TripsActivity.class));
        assertEquals("Ann", db.getUserById(am.getUserData(account, USER_ID)).getFirstName());
    }

    @Test
    public void splashRoutesOnWhenTheServerIsDown() {
        signedIn("ann@example.com");
        // With the server stopped the profile fetch cannot succeed, yet the splash must still
        // route to trips.
        server.stop();
        host.start(null);
        host.await(() -> host.launched.contains(TripsActivity.class));
    }

    @Test
    public void authenticatorSignsInAgainWithTheStoredPassword() throws Exception {
        Account account = signedIn("ann@example.com");
        // Invalidating the cached token makes the authenticator sign in again with the stored
        // password. It must store a fresh token and return that same token, with the user id under
        // KEY_USERDATA.
        am.invalidateAuthToken(TYPE, am.peekAuthToken(account, "Full access"));
        Bundle result = tokenAnswer(account);
        assertNotNull(am.peekAuthToken(account, "Full access"));
        assertNotNull(result.getBundle(AccountManager.KEY_USERDATA).getString(USER_ID));
        assertEquals(am.peekAuthToken(account, "Full access"), result.getString(AccountManager.KEY_AUTHTOKEN));
    }

    @Test
    public void authenticatorSendsAnUnverifiedAccountToVerifyWithoutItsPassword() {
        // The user is created but never verified, and the account has only a password. The
        // authenticator must answer with an intent flagged MUST_VERIFY_NEW_ACCOUNT that carries no
        // USER_PASS extra.
        answer(cb -> new ApiManager(host.app).createUser("ann@example.com", "secret1", "Ann", "Lee", cb));
        Account account = new Account("ann@example.com", TYPE);
        am.addAccountExplicitly(account, "secret1", null);
        Intent intent = tokenAnswer(account).getParcelable(AccountManager.KEY_INTENT);
        assertTrue(intent.getBooleanExtra("MUST_VERIFY_NEW_ACCOUNT", false));
        assertFalse(intent.hasExtra("USER_PASS"));
    }

    @Test
    public void removingTheAccountWipesUsersAndRestartsAtSplash() {
        Account account = signedIn("ann@example.com");
        host.start(null);
        host.await(() -> host.launched.contains(TripsActivity.class));
        // Removing the account while trips is shown must delete the user row and bring the hub
        // back on top.
        am.removeAccountExplicitly(account);
        host.settle();
        assertTrue(host.top() instanceof AccountAuthenticatorActivity);
        assertNull(db.getUserById(am.getUserData(account, USER_ID)));
    }

    @Test
    public void drawerShowsTheUserAndLogsOut() {
        signedIn("ann@example.com");
        PrivacyPolicyActivity screen = (PrivacyPolicyActivity) host.start(new Intent(host.app, PrivacyPolicyActivity.class));
        NavigationView nav = screen.findViewById(R.id.nav_view);
        assertEquals("ann@example.com", ((TextView) nav.getHeaderView(0).findViewById(R.id.email)).getText().toString());
        assertEquals("1.0.76", ((TextView) nav.findViewById(R.id.version)).getText().toString());
        // Tapping the drawer header opens the profile screen. Logout from the drawer must then
        // remove every account of the type and return to the hub.
        nav.getHeaderView(0).performClick();
        host.settle();
        assertTrue(host.top() instanceof UserProfileActivity);
        screen.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_logout));
        host.settle();
        assertEquals(0, am.getAccountsByType(TYPE).length);
        assertTrue(host.top() instanceof AccountAuthenticatorActivity);
    }

    @Test
    public void startUpChainAsksForLocationOnceAndLogsOutOnANewVersion() {
        signedIn("ann@example.com");
        BaseNavigationActivity screen = (BaseNavigationActivity) host.start(new Intent(host.app, PrivacyPolicyActivity.class));
        // With VERSION unchanged, the check shows the location prompt chain. Granting permissions
        // keeps this screen on top and stores false for LOCATION_PERMISSION_FLAG. Setting VERSION
        // to 1.0.75 then makes the next check log out and write 1.0.76 back.
        screen.checkAppVersion();
        host.settle();
        click(R.id.btn_view_location_turnon);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_view_location_allow_all).performClick();
        host.answerPermissions(true);
        assertEquals(screen, host.top());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(host.app).getBoolean(TYPE + ".LOCATION_PERMISSION_FLAG", true));
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("VERSION", "1.0.75").commit();
        screen.checkAppVersion();
        host.settle();
        assertEquals(0, am.getAccountsByType(TYPE).length);
        assertEquals("1.0.76", PreferenceManager.getDefaultSharedPreferences(host.app).getString("VERSION", null));
        assertTrue(host.top() instanceof AccountAuthenticatorActivity);
    }

    @Test
    public void drawerItemsOpenTheirScreensOnceTheDrawerSettles() {
        signedIn("ann@example.com");
        BaseNavigationActivity screen = (BaseNavigationActivity) host.start(new Intent(host.app, PrivacyPolicyActivity.class));
        NavigationView nav = screen.findViewById(R.id.nav_view);
        // Selecting an item only records it, so this screen stays on top. The target opens once
        // the drawer toggle reports STATE_IDLE.
        screen.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_vehicles));
        host.settle();
        assertEquals(screen, host.top());
        screen.drawerToggle.onDrawerStateChanged(DrawerLayout.STATE_IDLE);
        host.settle();
        assertTrue(host.launched.contains(VehiclesActivity.class));
    }

    @Test
    public void aboutListsEveryAttributionOfTheAsset() throws Exception {
        signedIn("ann@example.com");
        BaseNavigationActivity screen = (BaseNavigationActivity) host.start(new Intent(host.app, PrivacyPolicyActivity.class));
        screen.onNavigationItemSelected(((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_about));
        screen.drawerToggle.onDrawerStateChanged(DrawerLayout.STATE_IDLE);
        host.settle();
        ViewGroup rows = host.top().findViewById(R.id.attributions_list);
        // Scanner with the \A delimiter reads the whole asset as a single token.
        JSONArray asset = new JSONArray(new java.util.Scanner(host.app.getAssets().open("attributions.json")).useDelimiter("\\A").next());
        // There must be one row per asset entry, in the same order. Each row needs a matching
        // title and description, and a URLSpan whose url equals the entry's link.
        assertEquals(asset.length(), rows.getChildCount());
        for (int i = 0; i < asset.length(); i++) {
            View row = rows.getChildAt(i);
            assertEquals(asset.getJSONObject(i).getString("title"), ((TextView) row.findViewById(R.id.title)).getText().toString());
            assertEquals(asset.getJSONObject(i).getString("description"), ((TextView) row.findViewById(R.id.description)).getText().toString());
            Spanned link = (Spanned) ((TextView) row.findViewById(R.id.link)).getText();
            assertEquals(asset.getJSONObject(i).getString("link"), link.getSpans(0, link.length(), URLSpan.class)[0].getURL());
        }
    }

    @Test
    public void longTextEditorReturnsTheTrimmedTextAndRefusesBlankText() {
        LongSummaryTextActivity screen = (LongSummaryTextActivity) host.start(
                new Intent(host.app, LongSummaryTextActivity.class).putExtra("message", "old"));
        // Blank text sets an error and keeps the screen open. Padded text is trimmed, returned
        // under the text extra, and the screen finishes.
        type(R.id.et_summary, "   ");
        screen.saveText();
        assertNotNull(screen.long_text.getError());
        type(R.id.et_summary, " new summary ");
        screen.saveText();
        assertEquals("new summary", shadowOf(screen).getResultIntent().getStringExtra("text"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void profileEditorSavesNameAndChangesPassword() {
        Account account = signedIn("ann@example.com");
        UserProfileActivity screen = (UserProfileActivity) host.start(new Intent(host.app, UserProfileActivity.class));
        host.await(() -> !screen.isFetching);
        type(R.id.accountFirstName, "Anna");
        screen.currencySpinner.setSelection(8);
        type(R.id.accountPassword, "secret2");
        // Losing focus on the changed password opens a confirm dialog. Its EditText is found by
        // searching the dialog's view tree. The second positive button belongs to the dialog shown
        // after settling.
        screen.onPasswordFocusLost(screen.accountPassword, false);
        Dialog confirm = ShadowDialog.getLatestDialog();
        findEdit(confirm.getWindow().getDecorView()).setText("secret2");
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.await(() -> screen.isFinishing());
        assertEquals("Anna", db.getUserById(am.getUserData(account, USER_ID)).getFirstName());
        // The new password must reach AccountManager, and a token must still be present after the
        // change.
        assertEquals("secret2", am.getPassword(account));
        assertNotNull(am.peekAuthToken(account, "Full access"));
    }

    @Test
    public void profileEditorAsksBeforeLeavingOnlyWhenSomethingChanged() {
        signedIn("ann@example.com");
        UserProfileActivity screen = (UserProfileActivity) host.start(new Intent(host.app, UserProfileActivity.class));
        host.await(() -> !screen.isFetching);
        // a user without a phone or tax number who changed nothing leaves at once
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        UserProfileActivity again = (UserProfileActivity) host.start(new Intent(host.app, UserProfileActivity.class));
        host.await(() -> !again.isFetching);
        // Changing only the currency selection is enough for back to show a dialog instead of
        // finishing the screen.
        again.currencySpinner.setSelection(8);
        again.onBackPressed();
        assertFalse(again.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
