/*
 * Holds an offset and a length that Gson maps under the keys iOffset and iLength. The empty
 * constructor lets Gson create instances before filling the fields.
 */
package za.co.calvozo.journeyorganizer.jni.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TPRecordDownloadRequest {
    @Expose
    @SerializedName("iOffset")
    public int iOffset;

    @Expose
    @SerializedName("iLength")
    public int iLength;

    public TPRecordDownloadRequest(){

    }

    public TPRecordDownloadRequest(int offset, int length){
        this.iOffset = offset;
        this.iLength = length;
    }

}
