/*
 * Reacts to Bluetooth adapter state broadcasts, and to a custom scan-initiation action read with
 * the same state extra, by logging the state; when the adapter reports off it opens the
 * SanjiLogBook screen through ActivityLauncher.
 */
package za.co.calvozo.journeyorganizer.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import za.co.calvozo.journeyorganizer.services.SanjiLogBook;
import za.co.calvozo.journeyorganizer.utils.ActivityLauncher;

public class BLEEnableReceiver extends BroadcastReceiver {
    String tag = BLEEnableReceiver.class.getSimpleName();
    BluetoothAdapter bluetoothAdapter;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        bluetoothAdapter =
                BluetoothAdapter.getDefaultAdapter();
        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED) || action.equals("za.co.calvozo.journeyorganizer.initiatescan")) {
            // An intent without EXTRA_STATE yields BluetoothAdapter.ERROR, which matches no case
            // below, so such a broadcast passes through with no effect.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    Log.d(tag, "BLEResultState.STATE_OFF");
                    // Only the off state leads anywhere beyond a log line; the turning-on, on and
                    // turning-off states are logged and otherwise ignored.
                    ActivityLauncher.launch(context, SanjiLogBook.class);
                    break;
                case BluetoothAdapter.STATE_ON:
                    Log.d(tag, "BLEResultState.STATE_ON:");
                    break;

                case BluetoothAdapter.STATE_TURNING_ON:
                    Log.d(tag, "BLEResultState.STATE_TURNING_ON:");
                    break;

                case BluetoothAdapter.STATE_TURNING_OFF:

                    Log.d(tag, "BLEResultState.STATE_TURNING_OFF:");
                    break;


            }
        }
    }
}
