/*
 * Exposes a native message codec to Java, and every method here is implemented in the library
 * loaded below. Raw bytes and message bytes pass in as byte arrays with explicit lengths. The
 * Get...Pojo and batch methods each return model objects built from one message array. The
 * Create... methods take a destination array followed by the field values for that message.
 */
package za.co.calvozo.journeyorganizer.jni;

import za.co.calvozo.journeyorganizer.utils.AppLog;

import za.co.calvozo.journeyorganizer.jni.models.TPRecordDownloadRequest;
import za.co.calvozo.journeyorganizer.jni.models.TPRecordDownloadStart;
import za.co.calvozo.journeyorganizer.jni.models.TPRecordHello;
import za.co.calvozo.journeyorganizer.jni.models.TPRecordParameterRequest;
import za.co.calvozo.journeyorganizer.jni.models.TPRecordTelemetry;

public class MessageBuffer {

    static {
        AppLog.log("Loading Library Static");
        // Runs once, when the class is first initialised, so the library is loaded before any
        // native method can be called. A missing library throws UnsatisfiedLinkError here.
        System.loadLibrary("myjni");
    }
    public static native void Init();
    public static native int AddRXData(byte[] pbuffer, int length);
    /**
     * Java passes ints by value, so the int[] parameters let native code report a length back
     * beside the int result.
     */
    public static native int GetRXMessage(byte[] pbuffer, int[] pwMessageLen, byte[] ptempbuffer);

    public static native int GetTXData(byte[] pbuffer, int[] pXfer_Len);
    public static native int AddTXMessage(byte[] pbuffer, int length, int type);

    public static native TPRecordHello GetHelloPojo(byte[] message);
    public static native TPRecordParameterRequest GetParameterRequestPojo(byte[] message);
    public static native TPRecordTelemetry GetTelemetryPojo(byte[] message);
    public static native TPRecordDownloadStart GetDownloadStartPojo(byte[] message);
    public static native TPRecordDownloadRequest GetDownloadRequestPojo(byte[] message);
    public static native TPRecordTelemetry[] GetBatchTelemetryArray(byte[] message);


    public static native void CreateHelloResponseMessage(byte[] message, int iSerialNumber, int iFWVersion, int iAidingVersion, int iParamVersion);
    /**
     * The sixteen int values are matched by position only, so swapping two of them still compiles.
     */
    public static native void CreateParameterResponseMessage(byte[] message, int sampleTimeJourney, int sampleTimeStop, int sampleSpeedJourney, int sampleSpeedStop, int sampleAngleJourney, int sampleAngleStop, int sampleDistanceJourney, int sampleDistanceStop, int adv1, int adv2, int adv3, int adv4, int adv5, int adv6, int heartbeat, int reserved);
    public static native void CreateTelemetryAckMessage(byte[] message, int epoch);
    public static native void CreateDownloadStartResponseMessage(byte[] message, int type, int aidVersion, int iOffset);


}
