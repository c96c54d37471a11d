/*
 * Holds one trip's upload data. Nine String fields carry @Expose and @SerializedName, which map
 * them to snake_case JSON keys. The trip and its two geofence entity references have neither
 * annotation. Gson set to skip fields without @Expose leaves those three references out of the
 * JSON, while default Gson settings would serialize them as well. Every field starts as null and
 * is changed only through its setter.
 */
package app.trip.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;

public class TripUploadPayload {

    /**
     * Written under the JSON key trip_id. Renaming the Java field does not change the key, but
     * editing the annotation does.
     */
    @SerializedName("trip_id")
    @Expose
    private String tripId;

    @SerializedName("start_time")
    @Expose
    private String startTime;

    @SerializedName("end_time")
    @Expose
    private String endTime;

    @SerializedName("start_address")
    @Expose
    private String startAddress;

    @SerializedName("end_address")
    @Expose
    private String endAddress;

    @SerializedName("vehicle_name")
    @Expose
    private String vehicleName;

    /**
     * Distance is held as text, so Gson emits a JSON string rather than a number, and any numeric
     * value must be converted before it is set.
     */
    @SerializedName("trip_distance")
    @Expose
    private String tripDistance;

    /**
     * The field name is capitalised, but the JSON key is the lowercase url set by the annotation.
     */
    @SerializedName("url")
    @Expose
    private String Url;

    /**
     * Sent under date_separator, as a string like the other exposed fields.
     */
    @SerializedName("date_separator")
    @Expose
    private String dateSeparator;

    /**
     * Not annotated, so under expose-only Gson settings this entity is not part of the JSON.
     */
    private DBTrip trip;
    private DBGeofence startGeofence;
    private DBGeofence endGeofence;


    /**
     *
     * @return
     * The dateSeparator
     */
    public String getDateSeparator() {
        return dateSeparator;
    }

    /**
     *
     * @return
     * The endAddress
     */
    public String getEndAddress() {
        return endAddress;
    }

    /**
     *
     * @param endTime
     * The end_time
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     *
     * @param Url
     * The url
     */
    public void setUrl(String Url) {
        this.Url = Url;
    }

    /**
     *
     * @return
     * The Url
     */
    public String getUrl() {
        return Url;
    }

    /**
     *
     * @param startTime
     * The start_time
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     *
     * @param tripDistance
     * The trip_distance
     */
    public void setTripDistance(String tripDistance) {
        this.tripDistance = tripDistance;
    }

    /**
     *
     * @return
     * The startTime
     */
    public String getStartTime() {
        return startTime;
    }


    /**
     *
     * @param vehicleName
     * The vehicle_name
     */
    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    /**
     *
     * @return
     * The tripDistance
     */
    public String getTripDistance() {
        return tripDistance;
    }

    /**
     *
     * @return
     * The tripId
     */
    public String getTripId() {
        return tripId;
    }

    /**
     *
     * @return
     * The vehicleName
     */
    public String getVehicleName() {
        return vehicleName;
    }

    /**
     *
     * @param dateSeparator
     * The date_separator
     */
    public void setDateSeparator(String dateSeparator) {
        this.dateSeparator = dateSeparator;
    }

    /**
     *
     * @param endAddress
     * The end_address
     */
    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    /**
     * Returns null until setEndGeofence has been called.
     */
    public DBGeofence getEndGeofence() {
        return endGeofence;
    }

    /**
     *
     * @return
     * The endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     *
     * @param startAddress
     * The start_address
     */
    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    /**
     *
     * @return
     * The startAddress
     */
    public String getStartAddress() {
        return startAddress;
    }

    /**
     * Returns null until setStartGeofence has been called.
     */
    public DBGeofence getStartGeofence() {
        return startGeofence;
    }

    /**
     *
     * @param tripId
     * The trip_id
     */
    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    /**
     * Returns null until setTrip has been called. It is independent of tripId, which is set
     * separately.
     */
    public DBTrip getTrip() {
        return trip;
    }

    public void setTrip(DBTrip trip) {
        this.trip = trip;
    }

    public void setStartGeofence(DBGeofence startGeofence) {
        this.startGeofence = startGeofence;
    }

    public void setEndGeofence(DBGeofence endGeofence) {
        this.endGeofence = endGeofence;
    }
}
