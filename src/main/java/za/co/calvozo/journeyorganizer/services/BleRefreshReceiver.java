package za.co.calvozo.journeyorganizer.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** INTENT_REFRESH_BLE (the screens' manual sync): scan now, so a tracker in range connects and uploads. */
class BleRefreshReceiver extends BroadcastReceiver {
    final TrackerConnectionManager owner;

    BleRefreshReceiver(TrackerConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.startScanning();
    }
}
