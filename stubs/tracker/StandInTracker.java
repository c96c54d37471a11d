package tracker;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import za.co.calvozo.journeyorganizer.jni.models.TPRecordTelemetry;

/**
 * Stand-in for the Journey Organizer BLE tracker in the vehicle (the real device and its firmware
 * are not available here). It advertises the app's service UUID and its serial (manufacturer data,
 * company id 0xFFFF), offers a GATT service with the notify characteristic (5e2c5575…, with its
 * client configuration descriptor) and the write-without-response characteristic (3fd65bcc…),
 * and runs a tracker's side of the message session, framed as the app's native library myjni
 * reads it (TrackerFrames): once notifications are on it sends HELLO; after the hello response it
 * downloads the firmware and assist data whose desired versions differ from its own (DOWNLOAD_START,
 * then DOWNLOAD_REQUEST slices), asks for the parameter set when the desired parameter version
 * differs (PARAMETER_REQUEST), then uploads its telemetry records as one batch (BATCH_TELEMETRY)
 * or one record (TELEMETRY) and waits for the ack. Each message goes out as notifications of at
 * most 20 bytes, through the Link the host gives it (tracker.RobolectricTrackerHost in the tests
 * and the start command, over Robolectric's Bluetooth shadows). Everything runs on the main looper.
 */
public class StandInTracker {
    public static final UUID SERVICE_UUID = UUID.fromString("a4cb8a24-9def-4cab-86c2-b16dbe93c4f0");
    public static final UUID NOTIFY_UUID = UUID.fromString("5e2c5575-c950-4b5f-8e7a-ee3e340395e7");
    public static final UUID WRITE_UUID = UUID.fromString("3fd65bcc-2898-406a-bdbf-779a3f365ae7");
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final int SLICE = 128;

    /** How the host hands a notification value to the app. */
    public interface Link {
        void notify(BluetoothGattCharacteristic characteristic, byte[] value);
    }

    public final String mac;
    public final int serial;
    public int firmwareVersion;
    public int aidingVersion;
    public int paramVersion;
    public int globalParamVersion;
    /** Records still to upload; acknowledged ones are removed. */
    public final List<TPRecordTelemetry> telemetry = new ArrayList<>();
    /** Upload them as one BATCH_TELEMETRY message (else one TELEMETRY message per record). */
    public boolean batch = true;
    /** Every message the app sent, in order. */
    public final List<TrackerFrames.Frame> received = new ArrayList<>();
    /** The bytes of the last completed download. */
    public byte[] downloaded;
    /** The parameter response payload, once received. */
    public TrackerFrames.Frame parameters;

    public final BluetoothGattService service;
    public final BluetoothGattCharacteristic notifyCharacteristic;
    public final BluetoothGattCharacteristic writeCharacteristic;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TrackerFrames.Decoder decoder = new TrackerFrames.Decoder();
    private Link link;
    private TrackerFrames.Frame helloResponse;
    private int downloadType;
    private int downloadVersion;
    private int downloadLength;
    private ByteArrayOutputStream download;

    public StandInTracker(String mac, int serial, int firmwareVersion, int aidingVersion, int paramVersion, int globalParamVersion) {
        this.mac = mac;
        this.serial = serial;
        this.firmwareVersion = firmwareVersion;
        this.aidingVersion = aidingVersion;
        this.paramVersion = paramVersion;
        this.globalParamVersion = globalParamVersion;
        service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifyCharacteristic = new BluetoothGattCharacteristic(NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        writeCharacteristic = new BluetoothGattCharacteristic(WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notifyCharacteristic);
        service.addCharacteristic(writeCharacteristic);
    }

    /** Flags, the 128-bit service UUID and the serial as manufacturer data (company 0xFFFF). */
    public byte[] advertisement() {
        byte[] adv = new byte[3 + 18 + 8];
        adv[0] = 2;
        adv[1] = 0x01;
        adv[2] = 0x06;
        adv[3] = 17;
        adv[4] = 0x07;
        long lsb = SERVICE_UUID.getLeastSignificantBits();
        long msb = SERVICE_UUID.getMostSignificantBits();
        for (int k = 0; k < 8; k++) {
            adv[5 + k] = (byte) (lsb >>> (8 * k));
            adv[13 + k] = (byte) (msb >>> (8 * k));
        }
        adv[21] = 7;
        adv[22] = (byte) 0xFF;
        adv[23] = (byte) 0xFF;
        adv[24] = (byte) 0xFF;
        for (int k = 0; k < 4; k++) {
            adv[25 + k] = (byte) (serial >>> (8 * k));
        }
        return adv;
    }

    /**
     * The app's GATT callback with the tracker listening in: the client configuration write starts
     * the session, and each written packet reaches the tracker before the app hears the write
     * completed (the app then writes its next packet at once).
     */
    public BluetoothGattCallback attach(BluetoothGattCallback app, Link link) {
        this.link = link;
        return new GattTap(this, app);
    }

    void onNotificationsEnabled() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                send(TrackerFrames.hello(serial, firmwareVersion, aidingVersion, paramVersion, globalParamVersion));
            }
        });
    }

    void onWritten(byte[] packet) {
        decoder.add(packet);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (TrackerFrames.Frame frame = decoder.next(); frame != null; frame = decoder.next()) {
                    received.add(frame);
                    onMessage(frame);
                }
            }
        });
    }

    /** Sends one message as notifications of at most 20 bytes. */
    public void send(byte[] message) {
        for (int at = 0; at < message.length; at += 20) {
            link.notify(notifyCharacteristic, Arrays.copyOfRange(message, at, Math.min(message.length, at + 20)));
        }
    }

    private void onMessage(TrackerFrames.Frame frame) {
        switch (frame.type) {
            case 2:
                helloResponse = frame;
                next();
                break;
            case 4:
                downloadLength = frame.int32(4);
                download = new ByteArrayOutputStream();
                send(TrackerFrames.downloadRequest(0, Math.min(SLICE, downloadLength)));
                break;
            case 6:
                download.write(frame.payload, 0, frame.payload.length);
                if (frame.payload.length > 0 && download.size() < downloadLength) {
                    send(TrackerFrames.downloadRequest(download.size(), Math.min(SLICE, downloadLength - download.size())));
                } else {
                    downloaded = download.toByteArray();
                    if (downloadType == 1) {
                        firmwareVersion = downloadVersion;
                    } else {
                        aidingVersion = downloadVersion;
                    }
                    next();
                }
                break;
            case 8:
                parameters = frame;
                paramVersion = frame.int32(0);
                globalParamVersion = frame.int32(4);
                next();
                break;
            case 10:
                telemetry.clear();
                break;
            case 43:
                telemetry.remove(0);
                next();
                break;
            default:
                break;
        }
    }

    /** The next step of the session after the hello response. */
    private void next() {
        int desiredFirmware = helloResponse.int32(0);
        int desiredAiding = helloResponse.int32(4);
        int desiredParam = helloResponse.int32(8);
        int desiredGlobalParam = helloResponse.int32(12);
        if (desiredFirmware != 0 && desiredFirmware != firmwareVersion) {
            startDownload(1, desiredFirmware);
        } else if (desiredAiding != 0 && desiredAiding != aidingVersion) {
            startDownload(2, desiredAiding);
        } else if (desiredParam != 0 && (desiredParam != paramVersion || desiredGlobalParam != globalParamVersion)) {
            send(TrackerFrames.parameterRequest(desiredParam, desiredGlobalParam));
        } else if (!telemetry.isEmpty()) {
            if (batch) {
                send(TrackerFrames.batch(telemetry.toArray(new TPRecordTelemetry[0])));
            } else {
                send(TrackerFrames.telemetry(telemetry.get(0)));
            }
        }
    }

    private void startDownload(int type, int version) {
        downloadType = type;
        downloadVersion = version;
        send(TrackerFrames.downloadStart(type, version));
    }

    /** Forwards every GATT event to the app's callback, letting the tracker see its writes. */
    static class GattTap extends BluetoothGattCallback {
        final StandInTracker tracker;
        final BluetoothGattCallback app;

        GattTap(StandInTracker tracker, BluetoothGattCallback app) {
            this.tracker = tracker;
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (WRITE_UUID.equals(characteristic.getUuid()) && characteristic.getValue() != null) {
                tracker.onWritten(characteristic.getValue().clone());
            }
            app.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            app.onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(gatt, descriptor, status);
            if (CLIENT_CONFIG_UUID.equals(descriptor.getUuid())
                    && Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, descriptor.getValue())) {
                tracker.onNotificationsEnabled();
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            app.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            app.onMtuChanged(gatt, mtu, status);
        }
    }
}
