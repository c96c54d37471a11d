/*
 * Runs the app side of a byte-message protocol with a tracker over one BLE characteristic.
 * onDataReceived feeds incoming bytes to the native MessageBuffer, extracts one complete message
 * and dispatches by type to a handler. The handler reads the request, consults the database,
 * queues a reply with AddTXMessage and sends a packet through sendNextTxData. The single instance
 * keeps state between messages: the tracker for the current packet, the download kind and file
 * chosen at download start and reused for each chunk request, and an upload countdown. Telemetry
 * is stored on a background task before it is acknowledged, and inject must fill dbHelper and
 * apiClient before any data arrives.
 */
package za.co.calvozo.journeyorganizer.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBAssistData;
import za.co.calvozo.journeyorganizer.db.gen.DBFirmwareData;
import za.co.calvozo.journeyorganizer.db.gen.DBParameterData;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryData;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.jni.MessageBuffer;
import za.co.calvozo.journeyorganizer.jni.models.TPRecordDownloadRequest;
import za.co.calvozo.journeyorganizer.jni.models.TPRecordDownloadStart;
import za.co.calvozo.journeyorganizer.jni.models.TPRecordHello;
import za.co.calvozo.journeyorganizer.jni.models.TPRecordParameterRequest;
import za.co.calvozo.journeyorganizer.jni.models.TPRecordTelemetry;
import za.co.calvozo.journeyorganizer.services.SanjiLogBook;
import za.co.calvozo.journeyorganizer.utils.IOUtils;

public class BleTrackerSession {
    ApiManager apiClient;
    private DBAssistData assistData;
    private DBTracker currentTracker;
    DatabaseManager dbHelper;
    private DBFirmwareData firmwareData;
    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built object.
     */
    private static volatile BleTrackerSession instance = null;
    private static Object lock = new Object();
    /**
     * Set once a missing firmware or assist file has been requested from the server; while it
     * stays true, later download starts that find no local file return without asking again.
     */
    boolean downloadRequested = false;
    // 1 = firmware download, 2 = assist data download
    private int downloadType = 0;
    /**
     * Countdown shown with upload progress: handleHello resets it to 400, and sendUploadUpdate
     * lowers it by one for each batch message.
     */
    private int pendingUploads = 0;

    private BleTrackerSession() {
    }

    /**
     * Stores a telemetry list off the main thread, then acknowledges it on the main thread, so the
     * tracker is acked only after the insert has finished.
     */
    private class TelemetryUploadTask extends AsyncTask<Object, Void, Boolean> {
        Context context;
        int epoch;
        BluetoothGatt gatt;
        BluetoothGattCharacteristic gattCharacteristic;
        boolean multiple;
        List<DBTelemetryData> telemetryData;

        private TelemetryUploadTask() {
        }

        @Override // android.os.AsyncTask
        protected Boolean doInBackground(Object... params) {
            this.context = (Context) params[0];
            this.telemetryData = (List) params[1];
            this.epoch = ((Integer) params[2]).intValue();
            this.gatt = (BluetoothGatt) params[3];
            this.gattCharacteristic = (BluetoothGattCharacteristic) params[4];
            this.multiple = ((Boolean) params[5]).booleanValue();
            // An empty list skips the insert; the returned value is always true and onPostExecute
            // does not read it.
            if (!this.telemetryData.isEmpty()) {
                BleTrackerSession.this.dbHelper.bulkInsertTelemetry(this.telemetryData);
            }
            return true;
        }

        @Override // android.os.AsyncTask
        protected void onPostExecute(Boolean result) {
            BleTrackerSession bleTrackerSession = BleTrackerSession.this;
            Context context = this.context;
            List<DBTelemetryData> list = this.telemetryData;
            // The list is non-empty here because both callers in onDataReceived check before
            // executing; its last record is the one handed on with the ack.
            bleTrackerSession.sendTelemetryAck(context, list.get(list.size() - 1), this.epoch, this.gatt, this.gattCharacteristic, this.multiple);
        }
    }

    /**
     * downloadType is cleared first, so every early return below leaves it 0, and
     * handleDownloadRequest then sends nothing until a start is accepted.
     */
    private void handleDownloadStart(byte[] data, BleDevice bleDevice, BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, Context context) {
        TPRecordDownloadStart downloadStartPojo = MessageBuffer.GetDownloadStartPojo(data);
        this.downloadType = 0;
        int bType = downloadStartPojo.bType;
        if (bType == 1) {
            // Only the firmware version the app has set as desired for this tracker is served; any
            // other version is refused with no reply.
            if (this.currentTracker.getDesiredFirmwareVersion().intValue() != downloadStartPojo.iVersion) {
                timber.log.Timber.d("BLE_DOWNLOAD_TYPE_FW desired version != requested version");
                return;
            }
            this.downloadType = 1;
            this.firmwareData = this.dbHelper.getFirmwareDataByVersion(downloadStartPojo.iVersion);
            // With no local copy, the server is asked once and no reply is sent; downloadType
            // stays 1 with firmwareData null, which handleDownloadRequest treats as nothing to
            // send.
            if (this.firmwareData == null) {
                if (this.downloadRequested) {
                    return;
                }
                this.downloadRequested = true;
                this.apiClient.syncFirmware(new ApiResultCallback(this));
                return;
            }
            // The 10-byte reply is built from the version, the file's total length and its
            // checksum, queued as message type 4, and a first packet is sent.
            byte[] response = new byte[10];
            MessageBuffer.CreateDownloadStartResponseMessage(response, downloadStartPojo.iVersion, this.firmwareData.getBody().length, this.firmwareData.getChecksum());
            if (MessageBuffer.AddTXMessage(response, response.length, 4) != 1) {
                timber.log.Timber.d("txDataResult != TPRecordTypes.MESSAGE_BUFFER_RESULT_SUCCESS");
            } else {
                sendNextTxData(bluetoothGatt, bluetoothGattCharacteristic, context);
            }
        } else if (bType != 2) {
            timber.log.Timber.i("Unhandled tpRecordDownloadStart.bType: " + downloadStartPojo.bType);
        } else {
            timber.log.Timber.d("tracker currentAidingDataVersion=" + this.currentTracker.getCurrentAidingDataVersion() + ",  tracker requesting tpRecordDownloadStart.iVersion=" + downloadStartPojo.iVersion);
            // Unlike firmware, this compares with the newest stored assist data; a mismatch
            // returns only when assist data exists, and with none stored the code goes on to fetch
            // it.
            if (this.dbHelper.getAssistData() != null && this.dbHelper.getAssistData().getVersion().intValue() != downloadStartPojo.iVersion) {
                timber.log.Timber.d("BLE_DOWNLOAD_TYPE_AID latest assist version != requested version");
                return;
            }
            timber.log.Timber.d("BLE_DOWNLOAD_TYPE_AID latest assist version == requested version");
            this.downloadType = 2;
            this.assistData = this.dbHelper.getAssistData();
            // assistData can be null here only when the database holds none, so one server fetch
            // starts and no reply is sent.
            if (this.assistData == null) {
                if (this.downloadRequested) {
                    return;
                }
                this.downloadRequested = true;
                this.apiClient.fetchLatestAssistMeta(new ApiErrorCallback(this));
                return;
            }
            byte[] response = new byte[10];
            MessageBuffer.CreateDownloadStartResponseMessage(response, downloadStartPojo.iVersion, this.assistData.getBody().length, this.assistData.getChecksum());
            if (MessageBuffer.AddTXMessage(response, response.length, 4) != 1) {
                timber.log.Timber.d("txDataResult != TPRecordTypes.MESSAGE_BUFFER_RESULT_SUCCESS");
            } else {
                sendNextTxData(bluetoothGatt, bluetoothGattCharacteristic, context);
            }
        }
    }

    /**
     * Records the versions and serial number the tracker reports, saves and uploads the tracker,
     * then replies with the versions the app wants it to run.
     */
    private void handleHello(byte[] data, BleDevice bleDevice, BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, Context context) {
        TPRecordHello helloPojo = MessageBuffer.GetHelloPojo(data);
        // The hello fields go into the device's score, retries, timeout, mtu and priority setters;
        // priority, holding the serial number, later prefixes the progress broadcasts.
        bleDevice.setScore(helloPojo.iAidingDataVersion);
        bleDevice.setRetries(helloPojo.iFWVersion);
        bleDevice.setTimeout(helloPojo.iGlobalParamVersion);
        bleDevice.setMtu(helloPojo.iParamVersion);
        bleDevice.setPriority(helloPojo.iSerialNumber);
        // Set before the tracker check, so every hello restarts the countdown, even for an address
        // with no stored tracker.
        this.pendingUploads = 400;
        if (this.currentTracker == null) {
            return;
        }
        this.currentTracker.setCurrentAidingDataVersion(helloPojo.iAidingDataVersion);
        this.currentTracker.setCurrentFirmwareVersion(helloPojo.iFWVersion);
        this.currentTracker.setCurrentGlobalParameterVersion(helloPojo.iGlobalParamVersion);
        this.currentTracker.setCurrentParameterVersion(helloPojo.iParamVersion);
        this.currentTracker.setSerialNumber(helloPojo.iSerialNumber);
        this.dbHelper.saveTracker(org.joda.time.DateTime.now(), this.currentTracker, false);
        this.apiClient.updateTracker(this.currentTracker, null);
        byte[] response = new byte[16];
        // Null desired versions become 0 so the reply gets a number for each; with no stored
        // assist data the assist version sent is 0 too.
        if (this.currentTracker.getDesiredFirmwareVersion() == null) {
            this.currentTracker.setDesiredFirmwareVersion(0);
        }
        if (this.currentTracker.getDesiredParameterVersion() == null) {
            this.currentTracker.setDesiredParameterVersion(0);
        }
        if (this.currentTracker.getDesiredGlobalParameterVersion() == null) {
            this.currentTracker.setDesiredGlobalParameterVersion(0);
        }
        int version = this.dbHelper.getAssistData() != null ? this.dbHelper.getAssistData().getVersion().intValue() : 0;
        MessageBuffer.CreateHelloResponseMessage(response, this.currentTracker.getDesiredFirmwareVersion(), version, this.currentTracker.getDesiredParameterVersion(), this.currentTracker.getDesiredGlobalParameterVersion());
        // The connected broadcast goes out only when the 16-byte reply was queued with result 1.
        if (MessageBuffer.AddTXMessage(response, response.length, 2) == 1) {
            sendNextTxData(bluetoothGatt, bluetoothGattCharacteristic, context);
            ((SanjiLogBook) context).lifecycleManager.broadcastUpdate("sanjilogbook.ACTION_TRACKER_CONNECTED", bleDevice.getAddress());
        }
    }

    /**
     * Replies with the trip parameters for the requested version plus the vehicle index of the
     * tracker's vehicle; nothing is sent when that version is not stored or the tracker or vehicle
     * is not found.
     */
    private void handleParameterRequest(byte[] data, BleDevice bleDevice, BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, Context context) {
        DBVehicle vehicleById;
        TPRecordParameterRequest parameterRequestPojo = MessageBuffer.GetParameterRequestPojo(data);
        DBTracker trackerByMacAddress = this.dbHelper.getTrackerByMacAddress(bleDevice.getAddress());
        if (trackerByMacAddress != null) {
            vehicleById = this.dbHelper.getVehicleById(trackerByMacAddress.getVehicleId());
        } else {
            vehicleById = null;
        }
        byte[] response = new byte[37];
        DBParameterData parameterDataByVersion = this.dbHelper.getParameterDataByVersion(parameterRequestPojo.iParamVersion);
        if (parameterDataByVersion == null || vehicleById == null) {
            return;
        }
        // Every field comes from the stored parameter data except the versions, the vehicle index
        // and one fixed value, TimeUnit.MINUTES.toMillis(5) = 300000, placed before the trip-end
        // no-fix timeout.
        MessageBuffer.CreateParameterResponseMessage(response, parameterRequestPojo.iParamVersion, parameterRequestPojo.iGlobalParamVersion, vehicleById.getVehicleIndex(), parameterDataByVersion.getTripStartSpeedThreshold(), parameterDataByVersion.getTripStartDistanceThreshold(), (int) TimeUnit.MINUTES.toMillis(5L), parameterDataByVersion.getTripEndNoFixTimeout(), parameterDataByVersion.getTripHeadingDeltaDegrees(), parameterDataByVersion.getTripSpeedDeltaCms(), parameterDataByVersion.getTripDistanceDeltaMeters(), parameterDataByVersion.getTripTimeDeltaSeconds(), parameterDataByVersion.getAidingDataDownloadThreshold(), parameterDataByVersion.getUsbControlMode(), parameterDataByVersion.getUsbLimitSelect(), parameterDataByVersion.getBleUploadTelemetryBatchSize(), parameterDataByVersion.getAccInterruptThreshold());
        if (MessageBuffer.AddTXMessage(response, response.length, 8) == 1) {
            sendNextTxData(bluetoothGatt, bluetoothGattCharacteristic, context);
        }
    }

    /**
     * The unsynchronized read skips the lock once the instance exists; the second check inside
     * stops two threads that both saw null from each creating one.
     */
    public static BleTrackerSession getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new BleTrackerSession();
                }
            }
        }
        return instance;
    }

    /**
     * Serves one chunk of the file chosen at download start; nothing is sent when no start was
     * accepted or the chosen file is still missing.
     */
    private void handleDownloadRequest(byte[] data, BleDevice bleDevice, BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, Context context) {
        TPRecordDownloadRequest downloadRequestPojo = MessageBuffer.GetDownloadRequestPojo(data);
        int iLength = downloadRequestPojo.iLength;
        int iOffset = downloadRequestPojo.iOffset;
        if (this.downloadType != 1 || this.firmwareData != null) {
            if (this.downloadType != 2 || this.assistData != null) {
                byte[] chunk = null;
                int type = this.downloadType;
                if (type == 1) {
                    // The requested window is clamped to the body. With a 1000-byte body, offset
                    // 990 and length 64 become bytes 990 to 1000; offset 1200 becomes 1000 with
                    // length 0, and that empty chunk is still queued.
                    if (iOffset < 0) {
                        iOffset = 0;
                    }
                    if (iLength < 0) {
                        iLength = 0;
                    }
                    if (iOffset > this.firmwareData.getBody().length) {
                        iOffset = this.firmwareData.getBody().length;
                    }
                    if (iLength > this.firmwareData.getBody().length - iOffset) {
                        iLength = this.firmwareData.getBody().length - iOffset;
                    }
                    // Offsets are padded with leading zeros to five characters for the log and
                    // progress text, so 1000 becomes 01000; longer numbers are not cut.
                    String replace = String.format("%5s", Integer.valueOf(iOffset)).replace(' ', '0');
                    timber.log.Timber.i("Arrays.copyOfRange(currentFWFileToProcess.getBody()," + replace + ", " + String.format("%5s", Integer.valueOf(iOffset + iLength)).replace(' ', '0') + ") of total length=" + this.firmwareData.getBody().length);
                    Intent intent = new Intent("ACTION_TRACKER_UPDATE");
                    intent.putExtra("UPDATE_TYPE", "FIRMWARE_UPATE");
                    // The progress extra is the device priority, a colon, the padded end offset, a
                    // slash and the total length, ending in 01000/1000 after the last chunk of a
                    // 1000-byte file.
                    intent.putExtra("EXTRA_DATA", bleDevice.getPriority() + ":" + String.format("%5s", Integer.valueOf(iOffset + iLength)).replace(' ', '0') + "/" + this.firmwareData.getBody().length);
                    context.sendBroadcast(intent);
                    chunk = Arrays.copyOfRange(this.firmwareData.getBody(), iOffset, iOffset + iLength);
                }
                // Same clamping and progress broadcast as the firmware branch, applied to the
                // assist data body.
                if (this.downloadType == 2) {
                    if (iOffset < 0) {
                        iOffset = 0;
                    }
                    if (iLength < 0) {
                        iLength = 0;
                    }
                    if (iOffset > this.assistData.getBody().length) {
                        iOffset = this.assistData.getBody().length;
                    }
                    if (iLength > this.assistData.getBody().length - iOffset) {
                        iLength = this.assistData.getBody().length - iOffset;
                    }
                    String replace2 = String.format("%5s", Integer.valueOf(iOffset)).replace(' ', '0');
                    timber.log.Timber.i("Arrays.copyOfRange(currentAssistFileToProcess.getBody()," + replace2 + ", " + String.format("%5s", Integer.valueOf(iOffset + iLength)).replace(' ', '0') + ") of total length=" + this.assistData.getBody().length);
                    Intent intent2 = new Intent("ACTION_TRACKER_UPDATE");
                    intent2.putExtra("UPDATE_TYPE", "ASSIST_UPATE");
                    intent2.putExtra("EXTRA_DATA", bleDevice.getPriority() + ":" + String.format("%5s", Integer.valueOf(iOffset + iLength)).replace(' ', '0') + "/" + this.assistData.getBody().length);
                    context.sendBroadcast(intent2);
                    chunk = Arrays.copyOfRange(this.assistData.getBody(), iOffset, iOffset + iLength);
                }
                if (chunk != null) {
                    timber.log.Timber.i("MessageBuffer.AddTXMessage data= " + IOUtils.toHexString(chunk));
                    // Chunks are queued as message type 6; sendNextTxData then writes one packet
                    // of at most 20 bytes.
                    if (MessageBuffer.AddTXMessage(chunk, chunk.length, 6) == 1) {
                        sendNextTxData(bluetoothGatt, bluetoothGattCharacteristic, context);
                    }
                }
            }
        }
    }

    /**
     * Fills dbHelper and apiClient through the application's injection component; every handler
     * uses both, so this must run before the first data is received.
     */
    public void inject(Context context) {
        ((MyApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    /**
     * Handles each notification from the tracker: result 1 from AddRXData returns with nothing to
     * handle, any result other than 1 or 2 is logged and dropped, and only 2 goes on to extract a
     * message.
     */
    public void onDataReceived(byte[] data, String address, BleDevice bleDevice, BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, Context context) {
        // A 512-byte message area whose capacity goes in through a one-element array, the same
        // holder form messageTypeHolder uses below for the type.
        byte[] message = new byte[512];
        int[] messageLength = {message.length};
        timber.log.Timber.d("Received data= " + IOUtils.toHexString(data));
        Date date = new Date();
        com.elvishew.xlog.XLog.d(date + " Received data= " + IOUtils.toHexString(data));
        int addRxResult = MessageBuffer.AddRXData(data, data.length);
        // Looked up on every packet, before the result is checked, so the handlers always see the
        // tracker stored for this MAC address, or null.
        this.currentTracker = this.dbHelper.getTrackerByMacAddress(address);
        if (addRxResult == 1) {
            return;
        }
        if (addRxResult != 2) {
            timber.log.Timber.i("Unhandled return result: " + addRxResult);
            com.elvishew.xlog.XLog.d(date + " Unhandled return result: " + addRxResult);
            return;
        }
        byte[] messageTypeHolder = {0};
        if (MessageBuffer.GetRXMessage(message, messageLength, messageTypeHolder) != 1) {
            timber.log.Timber.d("rxMessageResult != TPRecordTypes.MESSAGE_BUFFER_RESULT_SUCCESS");
            com.elvishew.xlog.XLog.d("rxMessageResult != TPRecordTypes.MESSAGE_BUFFER_RESULT_SUCCESS");
            return;
        }
        timber.log.Timber.d("receivedMessageType: " + ((int) messageTypeHolder[0]));
        com.elvishew.xlog.XLog.d("receivedMessageType: " + ((int) messageTypeHolder[0]));
        byte messageType = messageTypeHolder[0];
        // Dispatch: 1 hello, 3 download start, 5 download request, 7 parameter request, 9
        // telemetry batch, 42 single telemetry; any other type is ignored.
        if (messageType == 1) {
            handleHello(message, bleDevice, bluetoothGatt, bluetoothGattCharacteristic, context);
        } else if (messageType == 3) {
            handleDownloadStart(message, bleDevice, bluetoothGatt, bluetoothGattCharacteristic, context);
        } else if (messageType == 5) {
            handleDownloadRequest(message, bleDevice, bluetoothGatt, bluetoothGattCharacteristic, context);
        } else if (messageType == 7) {
            handleParameterRequest(message, bleDevice, bluetoothGatt, bluetoothGattCharacteristic, context);
        } else if (messageType == 9) {
            // The progress broadcast goes out before the batch is parsed, once per batch message.
            sendUploadUpdate(context, bleDevice.getPriority());
            TPRecordTelemetry[] batchTelemetryArray = MessageBuffer.GetBatchTelemetryArray(message);
            ArrayList arrayList = new ArrayList();
            for (int index = 0; index < batchTelemetryArray.length; index++) {
                arrayList.add(IOUtils.createTelemetryData(batchTelemetryArray[index], this.dbHelper, context, bleDevice));
            }
            // The batch is acked with the epoch of its first record; passing true makes
            // sendTelemetryAck queue the ack as type 10.
            if (!arrayList.isEmpty() && batchTelemetryArray[0] != null) {
                new TelemetryUploadTask().execute(context, arrayList, Integer.valueOf(batchTelemetryArray[0].iCurrentEpoch), bluetoothGatt, bluetoothGattCharacteristic, true);
            }
        } else if (messageType == 42) {
            TPRecordTelemetry telemetryPojo = MessageBuffer.GetTelemetryPojo(message);
            DBTelemetryData telemetryData = IOUtils.createTelemetryData(telemetryPojo, this.dbHelper, context, bleDevice);
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(telemetryData);
            // A single record is stored and acked only when it could be converted; its ack is
            // queued as type 43.
            if (telemetryData != null) {
                new TelemetryUploadTask().execute(context, arrayList2, Integer.valueOf(telemetryPojo.iCurrentEpoch), bluetoothGatt, bluetoothGattCharacteristic, false);
            }
        }
    }

    /**
     * After a hello sets 400, the first batch broadcasts priority:399. Below zero the count is
     * held at -1 and the extra is left out, as it is for any priority below 1.
     */
    private void sendUploadUpdate(Context context, int priority) {
        Intent intent = new Intent("ACTION_TRACKER_UPDATE");
        intent.putExtra("UPDATE_TYPE", "BLE_UPLOAD");
        this.pendingUploads--;
        if (this.pendingUploads < 0) {
            this.pendingUploads = -1;
        }
        if (this.pendingUploads >= 0 && priority >= 1) {
            intent.putExtra("EXTRA_DATA", String.valueOf(priority) + ":" + String.valueOf(this.pendingUploads));
        }
        context.sendBroadcast(intent);
    }

    /**
     * Takes one packet of at most 20 bytes from the native transmit buffer and writes it through
     * the lifecycle manager; context must be a SanjiLogBook or the cast throws ClassCastException.
     */
    private void sendNextTxData(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, Context context) {
        byte[] buffer = new byte[20];
        int[] length = {buffer.length};
        if (MessageBuffer.GetTXData(buffer, length) == 1) {
            // Copies only the length the native call reported, so the packet is not padded out to
            // 20 bytes.
            byte[] packet = new byte[length[0]];
            for (int index = 0; index < packet.length; index++) {
                packet[index] = buffer[index];
            }
            ((SanjiLogBook) context).lifecycleManager.sendAck(packet, bluetoothGatt, bluetoothGattCharacteristic);
        }
    }

    /**
     * Hands the last stored record to the lifecycle manager, then queues a 4-byte ack carrying the
     * epoch, type 10 for a batch and 43 for a single record, and sends it.
     */
    private void sendTelemetryAck(Context context, DBTelemetryData telemetryData, int epoch, BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, boolean batch) {
        ((SanjiLogBook) context).lifecycleManager.setTelemetryData(telemetryData);
        byte[] ack = new byte[4];
        MessageBuffer.CreateTelemetryAckMessage(ack, epoch);
        int txResult = batch ? MessageBuffer.AddTXMessage(ack, ack.length, 10) : MessageBuffer.AddTXMessage(ack, ack.length, 43);
        if (txResult != 1) {
            timber.log.Timber.d("txDataResult != TPRecordTypes.MESSAGE_BUFFER_RESULT_SUCCESS");
        } else {
            sendNextTxData(bluetoothGatt, bluetoothGattCharacteristic, context);
        }
    }
}
