/*
 * Decides whether assist data must be downloaded. It compares the version the server reports with
 * the locally stored DBAssistData. When a download is needed, it hands the new metadata to
 * ApiManager.fetchAssistData with the same callback, so that call's result becomes the caller's.
 * HTTP errors report "FAIL" and go to auth-error handling, and transport failures pass straight
 * through. The callback may be null.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.BinaryMeta;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;
import za.co.calvozo.journeyorganizer.db.gen.DBAssistData;

class FirmwareVersionCallback implements Callback<BinaryMeta> {
    final ApiManager sync;
    /**
     * The stored data to compare against; null means nothing is stored yet.
     */
    final DBAssistData data;
    final ResultCallback callback;

    FirmwareVersionCallback(ApiManager sync, DBAssistData data, ResultCallback callback) {
        this.sync = sync;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<BinaryMeta> call, Response<BinaryMeta> response) {

        if (response.isSuccessful()) {
            BinaryMeta newData = response.body();
            // Only download when there is no stored data or the server has a newer version
            if (data != null) {
                // The comparison is strict: an equal version, for example 5 against 5, downloads
                // nothing, and the caller hears at once that the stored data is current.
                if (newData.getVersion() > data.getVersion()) {
                    sync.fetchAssistData(newData, callback);
                } else if (callback != null) {
                    callback.onSuccess("OK");
                }
            } else {
                // With nothing stored, whatever version the server offers is fetched.
                sync.fetchAssistData(newData, callback);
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
                // The caller gets a generic "FAIL"; the server's message goes only to
                // handleAuthError.
                callback.onFailure(new Throwable("FAIL"));
            }
            sync.handleAuthError(statusCode, errorString);
        }
    }

    @Override
    public void onFailure(Call<BinaryMeta> call, Throwable t) {
        if (callback != null) {
            callback.onFailure(t);
        }
    }
}
