/*
 * Steps through a shared queue of pending firmware checks. Each time a check ends, whether it
 * succeeded or not, it clears ApiManager's in-progress flag and drops the head of the queue. If
 * entries remain, it starts the next check with syncFirmware. Only when the queue is empty does
 * the caller hear the result of the last check.
 */
package za.co.calvozo.journeyorganizer.api;

import java.util.ArrayList;

import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;

class FirmwareCheckCallback implements ResultCallback {
    final ApiManager sync;
    /**
     * Shared with ApiManager; index 0 is the check that just finished, so the list must hold an
     * entry whenever a result arrives.
     */
    final ArrayList pending;
    final ResultCallback callback;

    FirmwareCheckCallback(ApiManager sync, ArrayList pending, ResultCallback callback) {
        this.sync = sync;
        this.pending = pending;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        // Cleared before syncFirmware so that the next check can begin.
        sync.firmwareSyncInProgress = false;
        pending.remove(0);
        if (pending.size() >= 1) {
            timber.log.Timber.d("checkForNewTrackerFirmware checkForNewTrackerFirmware onResponse");
            sync.syncFirmware(callback);
        } else {
            if (callback != null) {
                callback.onSuccess("OK");
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        sync.firmwareSyncInProgress = false;
        pending.remove(0);
        // A failure does not stop the queue; only a failure on the last entry reaches the caller.
        if (pending.size() >= 1) {
            timber.log.Timber.d("checkForNewTrackerFirmware checkForNewTrackerFirmware onFailure");
            sync.syncFirmware(callback);
        } else {
            if (callback != null) {
                callback.onFailure(t);
            }
        }
    }

}
