/*
 * Holds one telemetry record as twelve public ints, each exposed to Gson under its own field name.
 * Values are stored exactly as given, with no scaling or range check, so their units are fixed
 * wherever a record is built or read.
 */
package za.co.calvozo.journeyorganizer.jni.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TPRecordTelemetry {

    @Expose
    @SerializedName("iTripEpoch")
    public int iTripEpoch;

    @Expose
    @SerializedName("iLatitude")
    public int iLatitude;

    @Expose
    @SerializedName("iLongitude")
    public int iLongitude;

    @Expose
    @SerializedName("iElevation")
    public int iElevation;

    @Expose
    @SerializedName("iCurrentEpoch")
    public int iCurrentEpoch;

    @Expose
    @SerializedName("bPdop")
    public int bPdop;

    @Expose
    @SerializedName("bPacc")
    public int bPacc;

    @Expose
    @SerializedName("bHeading")
    public int bHeading;

    @Expose
    @SerializedName("bSpeed")
    public int bSpeed;

    @Expose
    @SerializedName("bVoltage")
    public int bVoltage;

    @Expose
    @SerializedName("bLogReason")
    public int bLogReason;

    @Expose
    @SerializedName("iOdo")
    public int iOdo;

    /**
     * Lets Gson or other callers create a record and then fill the fields one by one.
     */
    public TPRecordTelemetry() {

    }

    /**
     * Takes all twelve values by position in field order, from iTripEpoch to iOdo. Because every
     * parameter is an int, a swapped pair still compiles.
     */
    public TPRecordTelemetry(int iTripEpoch, int iLatitude, int iLongitude, int iElevation, int iCurrentEpoch, int bPdop, int bPacc, int bHeading, int bSpeed, int bVoltage, int bLogReason, int iOdo) {
        this.iTripEpoch = iTripEpoch;
        this.iLatitude = iLatitude;
        this.iLongitude = iLongitude;
        this.iElevation = iElevation;
        this.iCurrentEpoch = iCurrentEpoch;
        this.bPdop = bPdop;
        this.bPacc = bPacc;
        this.bHeading = bHeading;
        this.bSpeed = bSpeed;
        this.bVoltage = bVoltage;
        this.bLogReason = bLogReason;
        this.iOdo = iOdo;
    }

}
