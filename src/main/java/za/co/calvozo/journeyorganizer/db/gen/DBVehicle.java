/*
 * Holds one vehicle row as plain mutable fields that DBVehicleDao fills from a cursor and reads
 * back when binding a statement. Every field is a nullable wrapper or reference type, so a NULL
 * column stays null rather than becoming zero, and the class holds no logic beyond assignment.
 */
package za.co.calvozo.journeyorganizer.db.gen;

import java.util.Date;

public class DBVehicle {

    /**
     * Row key mapped to the _id column; null until an insert, after which
     * DBVehicleDao.updateKeyAfterInsert stores the SQLite row id here.
     */
    private Long id;
    /**
     * Alias and vehicleId back NOT NULL UNIQUE columns, so both must be set and must differ from
     * every stored vehicle before an insert.
     */
    private String alias;
    private String vehicleId;
    private Integer vehicleIndex;
    private String make;
    private String model;
    private Integer year;
    private Integer odometerReading;
    private String licensePlateNumber;
    private Integer purchasePrice;
    /**
     * DBVehicleDao stores each Date as its getTime() millisecond count and rebuilds it with new
     * Date(long) on read, so a reloaded entity holds an equal but separate Date object.
     */
    private java.util.Date purchaseDate;
    private java.util.Date odometerReadingDate;
    private Integer trackerSerialNumber;
    private java.util.Date lastSynchronised;

    /**
     * Leaves every field null; alias and vehicleId still have to be set before this entity can be
     * inserted.
     */
    public DBVehicle() {
    }

    public DBVehicle(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows columns 0 to 13 of DBVEHICLE, which DBVehicleDao.readEntity relies
     * on when it passes cursor values by position. Reordering these parameters without changing
     * that call would put values in the wrong fields, and swapping same-typed neighbours such as
     * alias and vehicleId would still compile.
     */
    public DBVehicle(Long id, String alias, String vehicleId, Integer vehicleIndex, String make, String model, Integer year, Integer odometerReading, String licensePlateNumber, Integer purchasePrice, java.util.Date purchaseDate, java.util.Date odometerReadingDate, Integer trackerSerialNumber, java.util.Date lastSynchronised) {
        this.id = id;
        this.alias = alias;
        this.vehicleId = vehicleId;
        this.vehicleIndex = vehicleIndex;
        this.make = make;
        this.model = model;
        this.year = year;
        this.odometerReading = odometerReading;
        this.licensePlateNumber = licensePlateNumber;
        this.purchasePrice = purchasePrice;
        this.purchaseDate = purchaseDate;
        this.odometerReadingDate = odometerReadingDate;
        this.trackerSerialNumber = trackerSerialNumber;
        this.lastSynchronised = lastSynchronised;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Integer getVehicleIndex() {
        return vehicleIndex;
    }

    public void setVehicleIndex(Integer vehicleIndex) {
        this.vehicleIndex = vehicleIndex;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getOdometerReading() {
        return odometerReading;
    }

    public void setOdometerReading(Integer odometerReading) {
        this.odometerReading = odometerReading;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public Integer getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(Integer purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public java.util.Date getPurchaseDate() {
        return purchaseDate;
    }

    /**
     * Keeps the caller's Date object itself, so mutating it later also changes this entity; the
     * other Date setters behave the same way.
     */
    public void setPurchaseDate(java.util.Date purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public java.util.Date getOdometerReadingDate() {
        return odometerReadingDate;
    }

    public void setOdometerReadingDate(java.util.Date odometerReadingDate) {
        this.odometerReadingDate = odometerReadingDate;
    }

    public Integer getTrackerSerialNumber() {
        return trackerSerialNumber;
    }

    public void setTrackerSerialNumber(Integer trackerSerialNumber) {
        this.trackerSerialNumber = trackerSerialNumber;
    }

    public java.util.Date getLastSynchronised() {
        return lastSynchronised;
    }

    public void setLastSynchronised(java.util.Date lastSynchronised) {
        this.lastSynchronised = lastSynchronised;
    }

}
