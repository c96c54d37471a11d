/*
 * Holds the parameter version and the global parameter version as ints mapped for Gson. toString
 * prints both, and the empty constructor leaves them at 0.
 */
package za.co.calvozo.journeyorganizer.jni.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TPRecordParameterRequest {
    @Expose
    @SerializedName("iParamVersion")
    public int iParamVersion;

    @Expose
    @SerializedName("iGlobalParamVersion")
    public int iGlobalParamVersion;

    public TPRecordParameterRequest() {

    }

    @Override
    public String toString() {
        return "TPRecordParameterRequest{" +
                "iParamVersion=" + iParamVersion +
                ", iGlobalParamVersion=" + iGlobalParamVersion +
                '}';
    }

    /**
     * Argument order matches field order: parameter version first, then global.
     */
    public TPRecordParameterRequest(int iParamVersion, int iGlobalParamVersion) {
        this.iParamVersion = iParamVersion;
        this.iGlobalParamVersion = iGlobalParamVersion;
    }

}
