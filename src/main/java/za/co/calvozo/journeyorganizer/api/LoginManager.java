/*
 * Starts a login through an injected ApiManager and reports to one LoginListener through
 * LoginCallback, which also stores the last UserLoginResult here. The listener is read only when
 * the reply arrives, and with none set the result is still stored but nobody is told.
 */
package za.co.calvozo.journeyorganizer.api;

import android.content.Context;

import io.swagger.client.api.UserApi;
import io.swagger.client.model.UserLoginResult;
import io.swagger.client.model.UserResult;

import za.co.calvozo.journeyorganizer.application.MyApp;

public class LoginManager implements ApiMarker {
    public interface LoginListener {
        void onLoginSuccess(UserLoginResult loginResult);
        void onSuspended(String email);
        void onEmailVerificationRequired(String email);
    }

    LoginListener listener;

    UserLoginResult loginResult = null;
    private final Context context;

    ApiManager apiManager;

    private UserApi userApi = null;
    private UserResult userResult = null;

    public LoginManager(Context c) {
        context = c;
    }

    public String login(final String email, final String password, final String rememberMe) {
        ((MyApp) context.getApplicationContext()).getAppComponent().inject(this);
        apiManager.login(email, password, new LoginCallback(this, email));
        // Always returns null, because the outcome arrives later through the listener; rememberMe
        // is not used here.
        return null;
    }

    public void setListener(LoginListener l) {
        listener = l;
    }

}
