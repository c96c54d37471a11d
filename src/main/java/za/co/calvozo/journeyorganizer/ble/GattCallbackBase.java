package za.co.calvozo.journeyorganizer.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of a GATT client for one device (BleGattCallback hands it the stack's events): discovers
 * the services once connected, reports characteristic values to its listener by 16-bit id.
 */
class GattCallbackBase {
    /** Connection and discovery follow-ups run here, one at a time, off the callback thread. */
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final Context context;
    BluetoothDevice device;
    BluetoothGatt bluetoothGatt;
    Listener listener;
    /** Descriptor writes waiting for the one in flight, as the stack takes one at a time. */
    private final Queue<BluetoothGattDescriptor> pendingDescriptors = new ConcurrentLinkedQueue<>();

    interface Listener {
        void onCharacteristicResult(int shortId, String value, boolean success);
    }

    GattCallbackBase(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
    }

    static String describeUuid(UUID uuid) {
        return uuid.toString();
    }

    /** The characteristic's value as hex, for logs and listeners. */
    static String getValue(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        StringBuilder hex = new StringBuilder();
        if (value != null) {
            for (byte b : value) {
                hex.append(String.format("%02X", b));
            }
        }
        return hex.toString();
    }

    /** Bits 32-47 of the UUID: the assigned number of a Bluetooth base UUID. */
    static int toShortId(UUID uuid) {
        return (int) ((uuid.getMostSignificantBits() >>> 32) & 0xFFFF);
    }

    void notifyCharacteristic(int shortId, String value) {
        if (listener != null) {
            listener.onCharacteristicResult(shortId, value, true);
        }
    }

    void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    void release() {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }

    /** Connected: find the services. */
    void refresh() {
        if (bluetoothGatt != null) {
            bluetoothGatt.discoverServices();
        }
    }

    /** Services found: hand them on. */
    void flush() {
        if (bluetoothGatt != null) {
            onServicesDiscovered(bluetoothGatt.getServices());
        }
    }

    /** Discovery failed: drop the device and the connection. */
    void finish(Object result) {
        new CleanupTask(this).run();
    }

    protected void onServicesDiscovered(List<BluetoothGattService> services) {
    }

    /** Turns on notifications of every notifying characteristic of the connected device. */
    protected void enableNotifications() {
        if (bluetoothGatt == null) {
            return;
        }
        for (BluetoothGattService service : bluetoothGatt.getServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
                    continue;
                }
                bluetoothGatt.setCharacteristicNotification(characteristic, true);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    pendingDescriptors.add(descriptor);
                }
            }
        }
        writeNextDescriptor();
    }

    /** Starts the next waiting descriptor write; BleGattCallback calls it as each one completes. */
    void writeNextDescriptor() {
        BluetoothGattDescriptor descriptor = pendingDescriptors.poll();
        if (descriptor != null && bluetoothGatt != null) {
            bluetoothGatt.writeDescriptor(descriptor);
        }
    }
}
