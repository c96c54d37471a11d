/*
 * Pairs a type with a version as public ints that Gson maps under bType and iVersion. The
 * two-argument constructor sets them in that order.
 */
package za.co.calvozo.journeyorganizer.jni.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TPRecordDownloadStart {
    @Expose
    @SerializedName("bType")
    public int bType;

    @Expose
    @SerializedName("iVersion")
    public int iVersion;

    public TPRecordDownloadStart(){

    }

    public TPRecordDownloadStart(int type, int version){
        this.bType = type;
        this.iVersion = version;
    }

}
