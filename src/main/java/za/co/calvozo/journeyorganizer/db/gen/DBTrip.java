/*
 * Holds one row of the DBTRIP table as fields, plus a lazily loaded list of DBTelemetryTrip rows
 * that belong to this trip. A DaoSession attached through __setDaoSession supplies two DAOs: the
 * DBTripDao used by delete, update and refresh, and the DBTelemetryTrip DAO that loads the list by
 * this trip's id. Without a session these calls throw DaoException. After the first load the list
 * stays cached until resetDBTelemetryTripList clears it, and edits made to the cached list are not
 * written to the database.
 */
package za.co.calvozo.journeyorganizer.db.gen;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "DBTRIP".
 */
public class DBTrip {

    /**
     * Primary key; null until the entity is inserted or loaded. getDBTelemetryTripList queries
     * related rows by this value.
     */
    private Long id;
    private String tripId;
    private String userId;
    private String alias;
    private String summary;
    private java.util.Date startTime;
    private java.util.Date endTime;
    private Integer distance;
    private String startAddress;
    private String endAddress;
    private Integer category;
    private java.util.Date categoryUpdatedAt;
    private java.util.Date tripUpdatedAt;
    private String vehicleId;
    private java.util.Date tripDeletedAt;
    private String startGeofenceId;
    private String endGeofenceId;
    private java.util.Date thumbnailUpdatedAt;
    /**
     * Boxed Boolean, so it holds three states: true, false or null.
     */
    private Boolean isUnsynchronized;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DBTripDao dao;

    /**
     * Cache for the to-many relation; null means it has not been loaded yet or has been reset.
     */
    private List<DBTelemetryTrip> dbTelemetryTripList;

    /**
     * Leaves every field null, including id, so an insert lets the database assign the key.
     */
    public DBTrip() {
    }

    public DBTrip(Long id) {
        this.id = id;
    }

    /**
     * Sets every column field in table order; the relation cache and the session stay null.
     */
    public DBTrip(Long id, String tripId, String userId, String alias, String summary, java.util.Date startTime, java.util.Date endTime, Integer distance, String startAddress, String endAddress, Integer category, java.util.Date categoryUpdatedAt, java.util.Date tripUpdatedAt, String vehicleId, java.util.Date tripDeletedAt, String startGeofenceId, String endGeofenceId, java.util.Date thumbnailUpdatedAt, Boolean isUnsynchronized) {
        this.id = id;
        this.tripId = tripId;
        this.userId = userId;
        this.alias = alias;
        this.summary = summary;
        this.startTime = startTime;
        this.endTime = endTime;
        this.distance = distance;
        this.startAddress = startAddress;
        this.endAddress = endAddress;
        this.category = category;
        this.categoryUpdatedAt = categoryUpdatedAt;
        this.tripUpdatedAt = tripUpdatedAt;
        this.vehicleId = vehicleId;
        this.tripDeletedAt = tripDeletedAt;
        this.startGeofenceId = startGeofenceId;
        this.endGeofenceId = endGeofenceId;
        this.thumbnailUpdatedAt = thumbnailUpdatedAt;
        this.isUnsynchronized = isUnsynchronized;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears dao, which detaches the entity, so delete, update and refresh
        // then throw.
        dao = daoSession != null ? daoSession.getDBTripDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public java.util.Date getStartTime() {
        return startTime;
    }

    public void setStartTime(java.util.Date startTime) {
        this.startTime = startTime;
    }

    public java.util.Date getEndTime() {
        return endTime;
    }

    public void setEndTime(java.util.Date endTime) {
        this.endTime = endTime;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public java.util.Date getCategoryUpdatedAt() {
        return categoryUpdatedAt;
    }

    public void setCategoryUpdatedAt(java.util.Date categoryUpdatedAt) {
        this.categoryUpdatedAt = categoryUpdatedAt;
    }

    public java.util.Date getTripUpdatedAt() {
        return tripUpdatedAt;
    }

    public void setTripUpdatedAt(java.util.Date tripUpdatedAt) {
        this.tripUpdatedAt = tripUpdatedAt;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public java.util.Date getTripDeletedAt() {
        return tripDeletedAt;
    }

    public void setTripDeletedAt(java.util.Date tripDeletedAt) {
        this.tripDeletedAt = tripDeletedAt;
    }

    public String getStartGeofenceId() {
        return startGeofenceId;
    }

    public void setStartGeofenceId(String startGeofenceId) {
        this.startGeofenceId = startGeofenceId;
    }

    public String getEndGeofenceId() {
        return endGeofenceId;
    }

    public void setEndGeofenceId(String endGeofenceId) {
        this.endGeofenceId = endGeofenceId;
    }

    public java.util.Date getThumbnailUpdatedAt() {
        return thumbnailUpdatedAt;
    }

    public void setThumbnailUpdatedAt(java.util.Date thumbnailUpdatedAt) {
        this.thumbnailUpdatedAt = thumbnailUpdatedAt;
    }

    public Boolean getIsUnsynchronized() {
        return isUnsynchronized;
    }

    public void setIsUnsynchronized(Boolean isUnsynchronized) {
        this.isUnsynchronized = isUnsynchronized;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DBTelemetryTrip> getDBTelemetryTripList() {
        // Once the list is loaded, it is returned without touching the session or the database.
        if (dbTelemetryTripList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query. The check inside the
            // synchronized block keeps only the first result, and both callers then return that
            // same stored list.
            List<DBTelemetryTrip> dbTelemetryTripListNew = daoSession.getDBTelemetryTripDao()._queryDBTrip_DBTelemetryTripList(id);
            synchronized (this) {
                if(dbTelemetryTripList == null) {
                    dbTelemetryTripList = dbTelemetryTripListNew;
                }
            }
        }
        return dbTelemetryTripList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDBTelemetryTripList() {
        // Setting null makes the next getDBTelemetryTripList call query the database again.
        dbTelemetryTripList = null;
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // dao is non-null only after __setDaoSession was given a non-null session.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.delete(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values to the row that matches this entity's key.
        dao.update(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Overwrites this object's fields with the stored row through the DAO's readEntity.
        dao.refresh(this);
    }

}
