/*
 * Handles the reply to a user request. A passing reply gives the callback only the user's id from
 * UserResult. An error reply is decoded, sent to handleAuthError and reported with the server's
 * message text rather than the status code.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.UserResult;

import java.io.IOException;

class UserCallback implements retrofit2.Callback<UserResult> {
    final ApiManager apiManager;
    final ApiManager.ResultCallback callback;

    UserCallback(ApiManager m, ApiManager.ResultCallback c) {
        apiManager = m;
        callback = c;
    }

    @Override
    public void onResponse(retrofit2.Call<UserResult> call, retrofit2.Response<UserResult> response) {
        if (response.isSuccessful()) {
            callback.onSuccess(response.body().getId());
        } else {
            String msg = "";
            try {
                msg = ((APIError) apiManager.errorConverter.convert(response.errorBody())).getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }

            final int code = response.code();
            apiManager.handleAuthError(code, msg);
            // String.valueOf turns a null message into the text "null".
            callback.onFailure(new Throwable(String.valueOf(msg)));
        }
    }


    @Override
    public void onFailure(retrofit2.Call<UserResult> call, Throwable t) {
        callback.onFailure(t);
    }
}
