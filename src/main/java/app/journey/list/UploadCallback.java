/*
 * Handles the result of one telemetry batch upload. On success it asks the repository for another
 * batch as of since. If one exists it sends it through uploadTelemetry and leaves isUploading
 * true. Otherwise it clears the flag, cancels the sync reminder and has SchedulingHelper check it
 * again. On failure it only clears the flag, which ends the batch chain and the sync thread's
 * wait.
 */
package app.journey.list;

import java.util.List;

import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryData;
import za.co.calvozo.journeyorganizer.utils.SchedulingHelper;
import za.co.calvozo.journeyorganizer.utils.SyncReminderHelper;

class UploadCallback implements ApiManager.ResultCallback {
    final JourneySyncAdapter adapter;
    /**
     * Each uploadTelemetry call creates a new callback with its own start time.
     */
    final org.joda.time.DateTime since;

    UploadCallback(JourneySyncAdapter journeySyncAdapter, org.joda.time.DateTime startTime) {
        adapter = journeySyncAdapter;
        since = startTime;
    }

    @Override
    public void onSuccess(Object result) {
        List<DBTelemetryData> telemetryDatas = adapter.repository.getNextBatchOfTelemetryData(since);
        if (telemetryDatas.size() >= 1) {
            timber.log.Timber.d("recursive uploadUnsucessfulOrNewTelemetryData");
            adapter.uploadTelemetry();
        } else {
            adapter.isUploading = false;
            SyncReminderHelper syncReminderHelper = new SyncReminderHelper(adapter.context);
            syncReminderHelper.cancelReminder();
            SchedulingHelper.checkSyncReminder(adapter.context, adapter.repository);
            timber.log.Timber.d("SYNC: uploading finished");
            com.elvishew.xlog.XLog.d("SYNC: uploading finished");
        }
    }

    @Override
    public void onFailure(Throwable t) {
        adapter.isUploading = false;
        timber.log.Timber.d("SYNC: upload api error");
        com.elvishew.xlog.XLog.d("SYNC: upload api error");
    }
}
