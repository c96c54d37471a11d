/*
 * Clears the owning session's downloadRequested flag when an API call finishes, whether it
 * succeeds or fails, so the flag never stays set after a result arrives.
 */
package za.co.calvozo.journeyorganizer.ble;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class ApiResultCallback implements ApiManager.ResultCallback {
    final BleTrackerSession owner;
    ApiResultCallback(BleTrackerSession owner) {
        this.owner=owner;
    }
    @Override
    public void onSuccess(Object result) {
        owner.downloadRequested=false;

    }

    @Override
    public void onFailure(Throwable t) {
        owner.downloadRequested=false;
    }
}
