/*
 * Reschedules BLEDiscoveryService's job when its wake-up broadcast arrives. The interval is read
 * from the default SharedPreferences, and is resolved before the job is rescheduled.
 */
package za.co.calvozo.journeyorganizer.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import za.co.calvozo.journeyorganizer.utils.TimingConstants;

class WakeupReceiver extends BroadcastReceiver {
        final BLEDiscoveryService service;
        WakeupReceiver(BLEDiscoveryService svc) {
            this.service = svc;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            timber.log.Timber.d("BLEDiscoveryService onReceive wakeup");

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext());
            // The preference must be stored as an int, or getInt throws ClassCastException. The
            // value is widened to long milliseconds, and zero or a negative value falls back to
            // TimingConstants.uploadIntervalMillis.
            long scanPeriod = preferences.getInt("BLE_FENCE_SEARCH_SLEEP", 0);
            if (scanPeriod <= 0) {
                scanPeriod = TimingConstants.uploadIntervalMillis;
            }

            BLEDiscoveryService.rescheduleJob(service.getApplicationContext(), scanPeriod);
        }
    }
