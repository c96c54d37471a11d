/*
 * Callback that rebuilds the vehicle list from the local database through
 * VehiclesActivity.access$2800 on both success and failure. It does nothing while the activity has
 * no list view, so a failed fetch still leaves the list showing the stored vehicles.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.v7.widget.RecyclerView;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class VehiclesActivityLoadCallback implements ApiManager.ResultCallback {
  final VehiclesRefreshCallback refreshCallback;

  VehiclesActivityLoadCallback(VehiclesRefreshCallback refreshCallback) {
    this.refreshCallback = refreshCallback;
  }

  @Override
  public void onSuccess(Object obj) {
    if (this.refreshCallback.activity.vehiclesList != null) {
      VehiclesActivity activity = this.refreshCallback.activity;
      VehiclesActivity.access$2800(activity, (RecyclerView) activity.vehiclesList);
    }
  }

  @Override
  public void onFailure(Throwable th) {
    if (this.refreshCallback.activity.vehiclesList != null) {
      VehiclesActivity activity = this.refreshCallback.activity;
      VehiclesActivity.access$2800(activity, (RecyclerView) activity.vehiclesList);
    }
  }
}
