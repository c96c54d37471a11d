package tracker;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Puts a StandInTracker on the air of Robolectric's Bluetooth shadows (for the tests and the start
 * command): turns the adapter on, lets the LE scanner report the tracker's advertisement, and on
 * the app's connectGatt offers the tracker's GATT service, listens in on the connection and
 * reports it connected (posted, as the stack would).
 */
public final class RobolectricTrackerHost {

    private RobolectricTrackerHost() {
    }

    public static void attach(final StandInTracker tracker) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(tracker.mac);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device,
                ScanRecord.parseFromBytes(tracker.advertisement()), -55, SystemClock.elapsedRealtimeNanos()));
        shadowOf(device).setGattConnectionInterceptor(gatt -> new Handler(Looper.getMainLooper()).post(() -> connect(tracker, gatt)));
    }

    /**
     * For the start command: with JOURNEYORGANIZER_TRACKER=MAC,SERIAL in the environment, a tracker
     * with that MAC and serial (firmware, assist and parameter versions 1, 0, 1, 1) goes on the air
     * and job 322 (SanjiLogBook) starts as the scheduler would start it. Returns the tracker, or null.
     */
    public static StandInTracker attachFromEnvironment() {
        String spec = System.getenv("JOURNEYORGANIZER_TRACKER");
        if (spec == null || spec.isEmpty()) {
            return null;
        }
        String[] parts = spec.split(",");
        StandInTracker tracker = new StandInTracker(parts[0].trim(), Integer.parseInt(parts[1].trim()), 1, 0, 1, 1);
        attach(tracker);
        org.robolectric.Robolectric.buildService(za.co.calvozo.journeyorganizer.services.SanjiLogBook.class).create();
        System.out.println("stand-in tracker " + tracker.mac + " serial " + tracker.serial + " on the air; job 322 started");
        return tracker;
    }

    static void connect(StandInTracker tracker, BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(tracker.service);
        shadow.allowCharacteristicNotification(tracker.notifyCharacteristic);
        Handler main = new Handler(Looper.getMainLooper());
        shadow.setGattCallback(tracker.attach(shadow.getGattCallback(), (characteristic, value) -> main.post(() -> {
            characteristic.setValue(value);
            shadow.getGattCallback().onCharacteristicChanged(gatt, characteristic);
        })));
        shadow.notifyConnection(tracker.mac);
    }
}
