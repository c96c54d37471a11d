/*
 * Holds one geofence row as a plain mutable bean that DBGeofenceDao fills and reads column by
 * column. Every field is a boxed type, so an SQL NULL can round-trip as null. The no-argument and
 * id-only constructors leave the other fields null, while the full constructor takes its values in
 * the table's column order. Nothing is validated, so a radius, category or coordinate may be null
 * or hold any value.
 */
package za.co.calvozo.journeyorganizer.db.gen;

import java.util.Date;

/**
 * Entity mapped to table "DBGEOFENCE".
 * A circular place (centre and radius in metres) whose category is given to trips starting or
 * ending there.
 */
public class DBGeofence {

    /**
     * Null until the row is inserted: DBGeofenceDao leaves a null key unbound so SQLite assigns a
     * rowid, then writes that rowid back here through setId.
     */
    private Long id;
    private String geofenceId;
    private String alias;
    private String address;
    private String summary;
    private Integer category;
    private Integer radius;
    private Double latitude;
    private Double longitude;
    /**
     * DBGeofenceDao stores both dates as Date.getTime() milliseconds in INTEGER columns and
     * rebuilds them with new Date(millis).
     */
    private Date thumbnailUpdatedAt;
    private Date lastSynchronised;

    public DBGeofence() {
    }

    public DBGeofence(Long id) {
        this.id = id;
    }

    /**
     * The argument order follows the column indices 0 to 10 that DBGeofenceDao.readEntity passes,
     * so adding a field means changing both together.
     */
    public DBGeofence(Long id, String geofenceId, String alias, String address, String summary, Integer category, Integer radius, Double latitude, Double longitude, Date thumbnailUpdatedAt, Date lastSynchronised) {
        this.id = id;
        this.geofenceId = geofenceId;
        this.alias = alias;
        this.address = address;
        this.summary = summary;
        this.category = category;
        this.radius = radius;
        this.latitude = latitude;
        this.longitude = longitude;
        this.thumbnailUpdatedAt = thumbnailUpdatedAt;
        this.lastSynchronised = lastSynchronised;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGeofenceId() {
        return geofenceId;
    }

    public void setGeofenceId(String geofenceId) {
        this.geofenceId = geofenceId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Date getThumbnailUpdatedAt() {
        return thumbnailUpdatedAt;
    }

    public void setThumbnailUpdatedAt(Date thumbnailUpdatedAt) {
        this.thumbnailUpdatedAt = thumbnailUpdatedAt;
    }

    public Date getLastSynchronised() {
        return lastSynchronised;
    }

    public void setLastSynchronised(Date lastSynchronised) {
        this.lastSynchronised = lastSynchronised;
    }

}
