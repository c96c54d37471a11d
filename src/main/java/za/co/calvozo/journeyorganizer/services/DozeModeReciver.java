/*
 * Tracks entry to and exit from device idle (Doze) mode on Android M and later, mirroring the
 * state in MyApp.isDozeMode and in the BLE_FENCE_SEARCH_SLEEP preference. On entry it stores
 * FenceTimings.sleepDuration under that key and broadcasts a wakeup intent; on exit it removes the
 * key. Below M the receiver does nothing.
 */
package za.co.calvozo.journeyorganizer.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;

import android.support.v4.content.LocalBroadcastManager;

import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.utils.AppLog;
import za.co.calvozo.journeyorganizer.utils.FenceTimings;

public class DozeModeReciver extends BroadcastReceiver {
    SharedPreferences preferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        preferences =
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isDeviceIdleMode exists only from API 23, so older devices skip the whole body.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (pm.isDeviceIdleMode()) {
                // enters sleep mode
                AppLog.log("DOZE MODE ENTERS");
                Log.d("DozeModeReceiver", "DOZE MODE ENTERS");
                ((MyApp) context.getApplicationContext()).isDozeMode = true;
                // commit writes synchronously, so the stored duration is in place before the
                // wakeup broadcast below reaches any receiver that reads it.
                preferences.edit().putInt("BLE_FENCE_SEARCH_SLEEP",
                        FenceTimings.sleepDuration).commit();
                String result = "wakeup";
                context.sendBroadcast(new Intent("za.co.calvozo." +
                        "journeyorganizer.INTENT_WAKEUP").putExtra("message", result));
            } else {
                //exits from sleep mode
                AppLog.log("DOZE MODE EXITS");
                Log.d("DozeModeReceiver", "DOZE MODE EXITS");
                ((MyApp) context.getApplicationContext()).isDozeMode = false;
                // Once the key is removed, anyone reading it gets whatever default they pass to
                // getInt.
                preferences.edit().remove("BLE_FENCE_SEARCH_SLEEP").
                        commit();
            }
        }
    }
}
