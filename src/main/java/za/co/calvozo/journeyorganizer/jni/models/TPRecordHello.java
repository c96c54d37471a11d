/*
 * Carries a serial number and four version numbers as public ints. @SerializedName gives each its
 * Gson key, and @Expose includes it when exposure filtering is used.
 */
package za.co.calvozo.journeyorganizer.jni.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TPRecordHello {
    @Expose
    @SerializedName("iSerialNumber")
    public int iSerialNumber;

    @Expose
    @SerializedName("iFWVersion")
    public int iFWVersion;

    @Expose
    @SerializedName("iAidingDataVersion")
    public int iAidingDataVersion;

    @Expose
    @SerializedName("iParamVersion")
    public int iParamVersion;

    @Expose
    @SerializedName("iGlobalParamVersion")
    public int iGlobalParamVersion;

    /**
     * Leaves every field at 0, so an instance that is never filled reads as all-zero versions.
     */
    public TPRecordHello() {

    }

    @Override
    public String toString() {
        // Prints all five fields by name, for example TPRecordHello{iSerialNumber=7, iFWVersion=3,
        // ...}.
        return "TPRecordHello{" +
                "iSerialNumber=" + iSerialNumber +
                ", iFWVersion=" + iFWVersion +
                ", iAidingDataVersion=" + iAidingDataVersion +
                ", iParamVersion=" + iParamVersion +
                ", iGlobalParamVersion=" + iGlobalParamVersion +
                '}';
    }

    public TPRecordHello(int iSerialNumber, int iFWVersion, int iAidingDataVersion, int iParamVersion, int iGlobalParamVersion) {
        this.iSerialNumber = iSerialNumber;
        this.iFWVersion = iFWVersion;
        this.iAidingDataVersion = iAidingDataVersion;
        this.iParamVersion = iParamVersion;
        this.iGlobalParamVersion = iGlobalParamVersion;
    }

}
