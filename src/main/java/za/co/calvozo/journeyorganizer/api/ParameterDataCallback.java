/*
 * Copies tracker parameters from the server into the local store. The row for the given version is
 * loaded, or a new one is made if none exists. Every field of the response is copied onto it, and
 * the row is saved before the caller gets "OK". HTTP errors and transport failures reach
 * onFailure, and no error body is read. The callback may be null.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.ParamMeta;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;
import za.co.calvozo.journeyorganizer.db.gen.DBParameterData;

class ParameterDataCallback implements Callback<ParamMeta> {
    final ApiManager sync;
    /**
     * The version used to look up an existing row, so fetching the same version again updates that
     * row instead of adding another.
     */
    final Integer key;
    final ResultCallback callback;

    ParameterDataCallback(ApiManager sync, Integer key, ResultCallback callback) {
        this.sync = sync;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ParamMeta> call, Response<ParamMeta> response) {
        if (response.isSuccessful()) {
            // Looked up by the requested key, while the version stored below comes from the
            // response.
            DBParameterData data = sync.dbHelper.getParameterDataByVersion(key);
            if (data == null) {
                // When no row exists for the key, this new row becomes a new record on save.
                data = new DBParameterData();
            }
            data.setTripHeadingDeltaDegrees(response.body().getTripHeadingDeltaDegrees());
            data.setTripSpeedDeltaCms(response.body().getTripSpeedDeltaCms());
            data.setTripDistanceDeltaMeters(response.body().getTripDistanceDeltaMeters());
            data.setTripTimeDeltaSeconds(response.body().getTripTimeDeltaSeconds());
            data.setTripStartSpeedThreshold(response.body().getTripStartSpeedThreshold());
            data.setTripStartDistanceThreshold(response.body().getTripStartDistanceThreshold());
            data.setTripEndNoFixTimeout(response.body().getTripEndNoFixTimeout());
            data.setAidingDataDownloadThreshold(response.body().getAidingDataDownloadThreshold());
            data.setUsbControlMode(response.body().getUsbControlMode());
            data.setUsbLimitSelect(response.body().getUsbLimitSelect());
            data.setBleUploadTelemetryBatchSize(response.body().getBleUploadTelemetryBatchSize());
            data.setAccInterruptThreshold(response.body().getAccInterruptThreshold());
            // If the response's version differs from key, the row is stored with the response's
            // version.
            data.setVersion(response.body().getVersion());
            // Both server timestamps are converted with toDate for the entity's date fields.
            data.setLastUpdatedAt(response.body().getUpdatedAt().toDate());
            data.setLastCreatedAt(response.body().getCreatedAt().toDate());
            // This is the local sync time, kept separate from the server's
            // timestamps.
            data.setLastSynchronised(DateTime.now().toDate());
            sync.dbHelper.saveParameterData(data);
            if (callback != null) {
                callback.onSuccess("OK");
            }

        } else {
            if (callback != null) {
                // The caller sees only "FAIL", not the status code.
                callback.onFailure(new Throwable("FAIL"));
            }
        }
    }

    @Override
    public void onFailure(Call<ParamMeta> call, Throwable t) {
        if (callback != null) {
            callback.onFailure(t);
        }
    }

}
