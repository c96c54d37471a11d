/*
 * Exercises ApiManager end to end against a RestServer opened on a free loopback port, whose URL
 * reaches the app through the journeyorganizer.api.url system property. Every request is
 * asynchronous: a Result collects the callback, and waitFor polls it while idling Robolectric's
 * main looper so that work posted there can run. signIn creates and verifies a user, logs in, and
 * stores the account, token and user id in AccountManager before setupApiClient. The tests that
 * make authenticated requests rely on that order.
 */
package za.co.calvozo.journeyorganizer.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import io.swagger.client.model.UserLoginResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.RestServer;

/** ApiManager against the replacement REST server on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {
    /**
     * The account type, which is also the prefix of the user-data key that holds the user id.
     */
    static final String TYPE = "za.co.calvozo.journeyorganizer";
    static final String EMAIL = "ann@example.com";

    /**
     * All three fields are rebuilt by setUp, so each test gets its own server and a fresh
     * ApiManager.
     */
    RestServer server;
    Application app;
    ApiManager api;

    /** Records the answer. */
    static class Result implements ApiManager.ResultCallback {
        volatile boolean done;
        volatile Object value;
        volatile Throwable error;

        @Override public void onSuccess(Object result) { value = result; done = true; }
        @Override public void onFailure(Throwable t) { error = t; done = true; }
    }

    @Before
    public void setUp() {
        // Port 0 lets the system pick a free port, which server.url() then reports.
        server = RestServer.start(0);
        // The property is set before ApiManager is constructed, so the address is in place
        // whenever ApiManager reads it.
        System.setProperty("journeyorganizer.api.url", server.url());
        app = RuntimeEnvironment.getApplication();
        api = new ApiManager(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs up to 500 rounds, each idling the main looper and sleeping 20 ms, which is roughly 10
     * seconds. The final assert fails with "timed out" if the condition still does not hold.
     */
    static void waitFor(Condition c) throws InterruptedException {
        for (int i = 0; i < 500 && !c.met(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", c.met());
    }

    interface Condition { boolean met(); }

    Result await(Result r) throws InterruptedException {
        waitFor(() -> r.done);
        return r;
    }

    /** Signs up and signs in through ApiManager, then opens the session as the account screens do. */
    String signIn() throws InterruptedException {
        Result created = new Result();
        api.createUser(EMAIL, "secret", "Ann", "Lee", created);
        await(created);
        // The user must be verified between creation and login; the first test shows that an
        // unverified login takes the verification path.
        server.verifyUser(EMAIL);
        Result login = new Result();
        api.login(EMAIL, "secret", login);
        UserLoginResult result = (UserLoginResult) await(login).value;
        AccountManager accounts = AccountManager.get(app);
        Account account = new Account(EMAIL, TYPE);
        // These calls mirror what the account screens store. The token type "Full access" is the
        // same one the token tests later peek at and replace.
        accounts.addAccountExplicitly(account, "secret", null);
        accounts.setAuthToken(account, "Full access", result.getApiKey());
        accounts.setUserData(account, TYPE + ".ACCOUNT_USER_ID", result.getUserId());
        // Called only after the token is stored; the rejected-token test calls it again after
        // swapping the token.
        api.setupApiClient();
        return result.getUserId();
    }

    @Test
    public void unverifiedLoginAsksTheListenerForVerification() throws Exception {
        Result created = new Result();
        api.createUser(EMAIL, "secret", "Ann", "Lee", created);
        await(created);

        // A one-element array lets the anonymous listener write its result. Each callback writes a
        // different marker, so a wrong path fails the assertEquals instead of timing out.
        final String[] verify = new String[1];
        LoginManager loginManager = new LoginManager(app);
        loginManager.setListener(new LoginManager.LoginListener() {
            @Override public void onLoginSuccess(UserLoginResult loginResult) { verify[0] = "success"; }
            @Override public void onSuspended(String email) { verify[0] = "suspended"; }
            @Override public void onEmailVerificationRequired(String email) { verify[0] = email; }
        });
        loginManager.login(EMAIL, "secret", "Full access");
        waitFor(() -> verify[0] != null);
        assertEquals(EMAIL, verify[0]);
    }

    @Test
    public void assistDataIsFetchedOnceAndThenAnsweredAsCurrent() throws Exception {
        // Version 3 is put on the server before signing in. The first fetch downloads it and the
        // second finds the stored data current, and both answer "OK".
        server.putAssist(3, new byte[]{1, 2, 3});
        signIn();
        Result fetched = new Result();
        api.fetchLatestAssistMeta(fetched);
        assertEquals("OK", await(fetched).value);
        Result current = new Result();
        api.fetchLatestAssistMeta(current);
        assertEquals("OK", await(current).value);
    }

    @Test
    public void noNetworkFailsWithNoConnectivityException() throws Exception {
        signIn();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, so the request fails with
        // NoConnectivityException from ConnectivityInterceptor.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Result r = new Result();
        api.fetchVehicles(r);
        assertTrue(await(r).error instanceof ConnectivityInterceptor.NoConnectivityException);
    }

    @Test
    public void rejectedTokenRebuildsOnceThenIsInvalidated() throws Exception {
        signIn();
        AccountManager accounts = AccountManager.get(app);
        Account account = accounts.getAccountsByType(TYPE)[0];
        // The stored token is replaced with one the server never issued, and the client is rebuilt
        // with it.
        accounts.setAuthToken(account, "Full access", "stale");
        api.setupApiClient();

        Result first = new Result();
        api.fetchVehicles(first);
        assertEquals("FAIL", await(first).value);
        // After one rejection the token is still "stale", so the first failure does not invalidate
        // it; only the second failure clears it, and peekAuthToken then returns null.
        assertEquals("stale", accounts.peekAuthToken(account, "Full access"));

        Result second = new Result();
        api.fetchVehicles(second);
        assertEquals("FAIL", await(second).value);
        assertNull(accounts.peekAuthToken(account, "Full access"));
    }
}
