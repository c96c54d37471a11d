/*
 * Handles the server's reply to posting one batch of stored telemetry rows. A passing reply
 * deletes the batch from the local database, reports "OK" and broadcasts a tracker update. An
 * error reply is matched on its message text: three known server errors also delete the batch, and
 * any other error keeps it. Both passing and error statuses are reported through onSuccess, as
 * "OK" or "FAIL"; only a transport failure reaches onFailure.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;
import io.swagger.client.model.TelemetryResult;

import java.io.IOException;
import java.util.List;

import za.co.calvozo.journeyorganizer.utils.EntityConverters;

class TelemetryBatchCallback implements retrofit2.Callback<TelemetryResult> {
    final ApiManager apiManager;
    final ApiManager.ResultCallback callback;
    /**
     * batchId appears only in log lines; batch holds the rows that deleteTelemetryData removes.
     */
    final long batchId;
    final List batch;

    TelemetryBatchCallback(ApiManager m, long id, List b, ApiManager.ResultCallback c) {
        apiManager = m;
        batchId = id;
        batch = b;
        callback = c;
    }

    @Override
    public void onResponse(retrofit2.Call<TelemetryResult> call, retrofit2.Response<TelemetryResult> response) {
        if (response.isSuccessful()) {
            timber.log.Timber.d("api batchId="+batchId+" PASS response="+response.code());
            com.elvishew.xlog.XLog.d("api batchId="+batchId+" PASS response="+response.code());
            // The rows are removed before onSuccess runs, so they are already gone from the
            // database when the caller is told "OK".
            apiManager.dbHelper.deleteTelemetryData(batch);
            callback.onSuccess("OK");

            EntityConverters.sendTrackerUpdateBroadcast(apiManager.context);

        } else {
            String msg = "";
            try {
                msg = ((APIError) apiManager.errorConverter.convert(response.errorBody())).getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }

            final int code = response.code();

            // When the decoded message is null, the batch is kept, nothing is logged and
            // handleAuthError is skipped, but "FAIL" is still reported.
            if (msg != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("api batchId="+batchId+" FAIL response="+code+" message="+msg);
                // A foreign key violation on the trip id deletes the batch instead of keeping it
                // for another post.
                if (msg.contains("insert or update on table \"telemetry\" violates foreign key constraint \"telemetry_TripId_fkey\"")) {
                    sb.append(", treated as CommonConstants.BATCH_POST_DUMP_NO_TRIP_START");
                    apiManager.dbHelper.deleteTelemetryData(batch);

                } else if (msg.contains("Invalid Tracker serial number supplied")) {
                    sb.append(", treated as CommonConstants.BATCH_POST_DUMP_TRACKER_INVALID");
                    apiManager.dbHelper.deleteTelemetryData(batch);

                    // After an invalid serial, the tracker list is fetched again with no callback.
                    apiManager.fetchTrackers(null);

                } else if (msg.contains("Trip does not exist")) {
                    sb.append(", treated as CommonConstants.BATCH_POST_DUMP_TRIP_END_WITHOUT_START");
                    apiManager.dbHelper.deleteTelemetryData(batch);

                } else {
                    // Unmatched errors leave the batch in the database.
                    sb.append(", treated as CommonConstants.BATCH_POST_FAIL");

                }

                apiManager.handleAuthError(code, msg);

                timber.log.Timber.d(sb.toString());
                com.elvishew.xlog.XLog.d(sb.toString());
            }


            callback.onSuccess("FAIL");
        }
    }


    @Override
    public void onFailure(retrofit2.Call<TelemetryResult> call, Throwable t) {
        StringBuilder sb = new StringBuilder();
        sb.append("api batchId="+batchId+" ERROR " + " message="+t.getMessage());
        timber.log.Timber.d(sb.toString());
        com.elvishew.xlog.XLog.d(sb.toString());
        callback.onFailure(t);
    }
}
