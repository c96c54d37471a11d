/*
 * Stores assist data that arrives as a raw body. The bytes are converted together with the
 * BinaryMeta the download was requested for, then saved through the database helper. Every outcome
 * other than a stored result reaches the caller through onFailure, and the callback may be null.
 * HTTP errors are also passed to ApiManager's auth-error handling.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.BinaryMeta;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;
import za.co.calvozo.journeyorganizer.db.gen.DBAssistData;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;

class AssistDataCallback implements Callback<ResponseBody> {

    final ApiManager sync;
    /**
     * Metadata for the download; toDBAssistData combines it with the body bytes.
     */
    final BinaryMeta meta;
    final ResultCallback callback;

    AssistDataCallback(ApiManager sync, BinaryMeta meta, ResultCallback callback) {
        this.sync = sync;
        this.meta = meta;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // The stream is handed to the converter, which does the reading; the body is not read
            // in this class.
            InputStream inputStream = response.body().byteStream();
            DBAssistData dbAssistData = EntityConverters.toDBAssistData(meta,inputStream);
            // A body that could not be read is not stored, and the caller gets a failure.
            if (dbAssistData == null) {
                // Goes through this class's own onFailure, so the null check on callback lives in
                // one place.
                onFailure(call, new Throwable("FAIL"));
                return;
            }
            sync.dbHelper.saveAssistData(dbAssistData);
            if (callback != null) {
                callback.onSuccess("OK");
            }

        } else {
            String errorString = "";
            try {
                APIError error = sync.errorConverter.convert(response.errorBody());
                errorString = error.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }
            int statusCode = response.code();
            if (callback != null) {
                // The caller gets the generic "FAIL" message; the server's message reaches only
                // handleAuthError.
                callback.onFailure(new Throwable("FAIL"));
            }
            // Runs after the caller has been told, so the callback sees the failure first.
            sync.handleAuthError(statusCode, errorString);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (callback != null) {
            callback.onFailure(t);
        }
    }

}
