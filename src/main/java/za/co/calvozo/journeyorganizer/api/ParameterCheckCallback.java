/*
 * Walks a queue of pending tracker-parameter checks. When one check ends, it clears ApiManager's
 * in-progress flag and removes the finished head entry. If others remain, it calls syncParameters
 * with the same list and callback. The caller hears only the outcome of the last entry.
 */
package za.co.calvozo.journeyorganizer.api;

import java.util.ArrayList;

import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;

class ParameterCheckCallback implements ResultCallback {
    final ApiManager sync;
    /**
     * Shared with ApiManager and handed back to syncParameters. Index 0 is the finished check, so
     * the list must hold at least one entry when a result arrives.
     */
    final ArrayList pending;
    final ResultCallback callback;

    ParameterCheckCallback(ApiManager sync, ArrayList pending, ResultCallback callback) {
        this.sync = sync;
        this.pending = pending;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        // Cleared first so that syncParameters can start the next check.
        sync.parameterSyncInProgress = false;
        pending.remove(0);
        if (!pending.isEmpty()) {
            timber.log.Timber.e("checkForNewTrackerParameters checkForNewTrackerParameters onResponse");
            sync.syncParameters(pending, callback);
        } else {
            if (callback != null) {
                callback.onSuccess("OK");
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        sync.parameterSyncInProgress = false;
        pending.remove(0);
        // Failures do not break the chain: with three entries, a failure on the first still lets
        // the other two run.
        if (!pending.isEmpty()) {
            timber.log.Timber.e("checkForNewTrackerParameters checkForNewTrackerParameters onFailure");
            sync.syncParameters(pending, callback);
        } else {
            if (callback != null) {
                callback.onFailure(t);
            }
        }
    }
}
