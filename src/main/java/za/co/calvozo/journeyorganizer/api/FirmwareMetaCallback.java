/*
 * First stage of a firmware download. A successful metadata response is passed, with the same key
 * and callback, to ApiManager.fetchFirmwareBin, which goes on to fetch the binary. Errors and
 * transport failures end at the caller's onFailure, if a callback was given.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.BinaryMeta;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;

class FirmwareMetaCallback implements Callback<BinaryMeta> {
    final ApiManager sync;
    /**
     * Not used here, only passed through unchanged to fetchFirmwareBin.
     */
    final Integer key;
    final ResultCallback callback;

    FirmwareMetaCallback(ApiManager sync, Integer key, ResultCallback resultCallback) {
        this.sync = sync;
        this.key = key;
        this.callback = resultCallback;
    }

    @Override
    public void onResponse(Call<BinaryMeta> call, Response<BinaryMeta> response) {
        if (response.isSuccessful()) {
            sync.fetchFirmwareBin(response.body(), key, callback);
        } else {

            if (callback != null) {
                // This stage reads no error body and runs no auth handling.
                callback.onFailure(new Throwable("FAIL"));
            }
        }
    }

    @Override
    public void onFailure(Call<BinaryMeta> call, Throwable t) {
        if (callback != null) {
            callback.onFailure(t);
        }
    }

}
