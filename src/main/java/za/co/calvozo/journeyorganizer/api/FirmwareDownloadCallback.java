/*
 * Saves a downloaded firmware image. A successful body is converted with its BinaryMeta into a
 * firmware record, stored through the database helper, and the caller gets "OK". An unreadable
 * body and an HTTP error both end in onFailure with "FAIL". Unlike most error paths here, the
 * status code is not passed to auth-error handling. The callback may be null.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.BinaryMeta;

import java.io.InputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;
import za.co.calvozo.journeyorganizer.db.gen.DBFirmwareData;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;

class FirmwareDownloadCallback implements Callback<ResponseBody> {
    final ApiManager sync;
    /**
     * Metadata for the image; it goes with the bytes into toDBFirmwareData.
     */
    final BinaryMeta meta;
    final ResultCallback callback;

    FirmwareDownloadCallback(ApiManager sync, BinaryMeta meta, ResultCallback callback) {
        this.sync = sync;
        this.meta = meta;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            InputStream inputStream = response.body().byteStream();
            DBFirmwareData firmware = EntityConverters.toDBFirmwareData(meta, inputStream);
            // A body that could not be read is not stored, and the caller gets a failure.
            if (firmware == null) {
                // Reuses onFailure so the null-callback check stays in one place.
                onFailure(call, new Throwable("FAIL"));
                return;
            }
            sync.dbHelper.saveFirmwareData(firmware);
            if (callback != null) {
                callback.onSuccess("OK");
            }

        } else {
            if (callback != null) {
                // The error body is not read, so every non-2xx code gives the same result.
                callback.onFailure(new Throwable("FAIL"));
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (callback != null) {
            callback.onFailure(t);
        }
    }

}
