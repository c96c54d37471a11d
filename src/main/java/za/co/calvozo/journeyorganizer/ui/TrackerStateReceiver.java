/*
 * Listens for tracker state broadcasts on behalf of TrackerPairingActivity. When the state extra
 * is 10 and the data list is non-empty, it reloads the application's devices and keeps those with
 * positive priority. It hands them to the adapter, refreshes the empty state and hides progress.
 * With an empty list it broadcasts a scan request instead, and other actions or states are
 * ignored.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.ble.BleDevice;

class TrackerStateReceiver extends BroadcastReceiver {

  final TrackerPairingActivity activity;

  TrackerStateReceiver(TrackerPairingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals("sanjilogbook.ACTION_STATE_CHANGED")) {
      timber.log.Timber.d("Received broadcast ExampleTracker.ACTION_STATE_CHANGED");
      // A missing state extra yields Integer.MIN_VALUE, which never equals 10, so such broadcasts
      // are ignored.
      if (intent.getIntExtra("sanjilogbook.EXTRA_STATE", Integer.MIN_VALUE) == 10) {
        ArrayList arrayList =
            (ArrayList) intent.getSerializableExtra("sanjilogbook.EXTRA_DATA");
        timber.log.Timber.d(String.format("List of trackers: %s", arrayList));
        // The broadcast list only decides between refreshing and rescanning. The devices shown
        // come from MyApp, not from this list.
        if (!arrayList.isEmpty()) {
          activity.trackers =
              ((MyApp) activity.getApplicationContext()).getDevices();
          ArrayList arrayList2 = new ArrayList();
          Iterator it = activity.trackers.iterator();
          while (it.hasNext()) {
            BleDevice bleDevices = (BleDevice) it.next();
            // Devices with priority 0 or below are left out; for example, priorities 2, 0 and 1
            // keep the first and third.
            if (bleDevices.getPriority() > 0) {
              arrayList2.add(bleDevices);
            }
          }
          activity.trackerAdapter.setDevices(arrayList2);
          activity.updateEmptyState();
          activity.showProgress(false);
        } else {
          // An empty tracker list triggers a new scan request rather than clearing the adapter.
          activity.sendBroadcast(new Intent("sanjilogbook.ACTION_SCAN"));
        }
      }
    }
  }
}
