/*
 * Broadcast receiver that drives tracker pairing on the detail screen. On a connected broadcast it
 * takes the device from the application object. If that device's address matches the selected
 * tracker MAC, it marks the connection and uploads when a save is pending; otherwise it triggers a
 * rescan. On a state-changed broadcast with state 10 it connects if the selected MAC is among the
 * scanned addresses, otherwise it rescans.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import za.co.calvozo.journeyorganizer.utils.AppLog;
import za.co.calvozo.journeyorganizer.application.MyApp;

class TrackerPairingStateReceiver extends BroadcastReceiver {
  final TrackerPairingDetailActivity activity;

  TrackerPairingStateReceiver(TrackerPairingDetailActivity a) {
    activity = a;
  }

  @Override public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();

    if (action.equals("sanjilogbook.ACTION_TRACKER_CONNECTED")) {
      // When the application holds no device, the earlier bleConnection is kept and compared
      // below.
      if (((MyApp) activity.getApplicationContext()).getDevice() != null) {
        activity.bleConnection = ((MyApp) activity.getApplicationContext()).getDevice();
        AppLog.log("connected device =" + activity.bleConnection.getAddress());
      }

      if (activity.bleConnection.getAddress().equals(activity.trackerMac)) {
        activity.connectRequested = true;
        // Connecting alone does not upload: uploadTracker runs only if a save was already
        // requested.
        if (activity.saveRequested) {
          activity.uploadTracker();
        }
      } else {
        AppLog.log("Connected to wrong tracker, scanning again");
        activity.sendBroadcast(new Intent("sanjilogbook.ACTION_SCAN"));
      }
    }

    if (action.equals("sanjilogbook.ACTION_STATE_CHANGED")) {
      AppLog.log("Received broadcast AcmeTracker.ACTION_STATE_CHANGED");

      // The MIN_VALUE default means a broadcast without the extra never matches state 10.
      int state = intent.getIntExtra("sanjilogbook.EXTRA_STATE", Integer.MIN_VALUE);

      // state 10 carries the list of scanned tracker addresses
      if (state == 10) {
        ArrayList macAddressList = (ArrayList) intent.getSerializableExtra("sanjilogbook.EXTRA_DATA");
        AppLog.log(String.format("List of trackers: %s", macAddressList));
        if (macAddressList.contains(activity.trackerMac)) {
          AppLog.log("found tracker in list of scanned devices, connecting to selected tracker");
          activity.connectTracker(false);
        } else {
          AppLog.log("did not find tracker in list of scanned devices, scanning again");
          activity.sendBroadcast(new Intent("sanjilogbook.ACTION_SCAN"));
        }
      }
    }
  }
}
