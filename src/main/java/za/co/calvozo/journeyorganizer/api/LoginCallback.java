/*
 * Receives the result of ApiManager.login and passes it to the owning LoginManager. A success
 * stores the UserLoginResult on the manager and notifies its listener. A failure is sorted by its
 * message text into verification required, suspended, or a plain login result of null.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.UserLoginResult;

class LoginCallback implements ApiManager.ResultCallback {
    final LoginManager owner;
    final String email;

    LoginCallback(LoginManager l, String e) {
        owner = l;
        email = e;
    }

    @Override
    public void onSuccess(Object obj) {
        UserLoginResult logResult = (UserLoginResult)obj;
        timber.log.Timber.d("login result received");
        owner.loginResult = logResult;

        if(owner.listener != null) {
            owner.listener.onLoginSuccess(owner.loginResult);
        }

    }

    @Override
    public void onFailure(Throwable t) {
        // A null message becomes empty, so the contains checks below can't throw.
        String errMsg = t.getMessage() == null ? "" : t.getMessage();
        if (errMsg.contains("Email verification required")) {
            if (owner.listener != null) {
                owner.listener.onEmailVerificationRequired(email);
            }
        } else if (errMsg.contains("suspended")) {
            if (owner.listener != null) {
                owner.listener.onSuspended(email);
            }
        } else if (owner.listener != null) {
            // Any other failure reaches the listener as onLoginSuccess with null, so a null result
            // is how listeners see a failed login.
            owner.listener.onLoginSuccess((UserLoginResult)null);
        }
    }

}
