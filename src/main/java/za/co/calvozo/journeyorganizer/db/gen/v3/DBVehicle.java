/*
 * Holds one row of the DBVEHICLE table as plain mutable fields with getters and setters.
 * DBVehicleDao builds instances from cursor rows through the full constructor or the setters. It
 * reads them back through the getters when binding insert and update statements. Every field is a
 * boxed type or a reference, so null stands for an unset column.
 */
package za.co.calvozo.journeyorganizer.db.gen.v3;

/**
 * Entity mapped to table "DBVEHICLE".
 */
public class DBVehicle {

    /**
     * Primary key. It is null until the entity is inserted, after which DBVehicleDao stores the
     * SQLite row id here.
     */
    private Long id;
    /** Not-null value. */
    private String alias;
    /** Not-null value. */
    private String vehicleId;
    /**
     * Boxed so that null can be kept and written as SQL NULL; the same holds for the other Integer
     * fields below.
     */
    private Integer vehicleIndex;
    private String make;
    private String model;
    private Integer year;
    private Integer odometerReading;
    private String licensePlateNumber;
    private Integer purchasePrice;
    /**
     * Stored in the database as the millisecond value from Date.getTime and rebuilt from that
     * number when read back.
     */
    private java.util.Date purchaseDate;
    private java.util.Date odometerReadingDate;
    private Integer trackerSerialNumber;
    private java.util.Date lastSynchronised;

    /**
     * Leaves every field null, so alias and vehicleId must be set before the entity is saved.
     */
    public DBVehicle() {
    }

    /**
     * Builds an entity with only its key set and all other fields null.
     */
    public DBVehicle(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows columns 0 to 13 of DBVEHICLE, which DBVehicleDao.readEntity relies
     * on when it passes cursor values by position.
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

    /**
     * Also called by DBVehicleDao after an insert and when an entity is refilled from a cursor.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getAlias() {
        return alias;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /** Not-null value. */
    public String getVehicleId() {
        return vehicleId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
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

    /**
     * Keeps the caller's Date object itself rather than a copy, so changing that object later also
     * changes this entity; the other Date setters behave the same way.
     */
    public void setLastSynchronised(java.util.Date lastSynchronised) {
        this.lastSynchronised = lastSynchronised;
    }

}
