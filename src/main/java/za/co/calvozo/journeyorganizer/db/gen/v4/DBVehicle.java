/*
 * Holds one vehicle row as plain mutable fields, which DBVehicleDao fills from a cursor and reads
 * back when binding insert or update statements. Every field is a boxed type, so null stands for
 * an unset value or an SQL NULL. The exceptions are alias and vehicleId, which the table declares
 * NOT NULL UNIQUE and which the DAO binds without a null check. The id stays null until the DAO
 * writes the SQLite row id into it after an insert.
 */
package za.co.calvozo.journeyorganizer.db.gen.v4;

/**
 * Entity mapped to table "DBVEHICLE".
 */
public class DBVehicle {

    /**
     * Maps to the "_id" primary key. It is null for a vehicle that has not yet been inserted, and
     * DBVehicleDao.updateKeyAfterInsert sets it to the new row id.
     */
    private Long id;
    /** Not-null value. */
    private String alias;
    /** Not-null value. */
    private String vehicleId;
    /**
     * Kept as Integer but bound with bindLong, so any int value round-trips unchanged. Null is
     * stored as SQL NULL.
     */
    private Integer vehicleIndex;
    private String make;
    private String model;
    private Integer year;
    private Integer odometerReading;
    private String licensePlateNumber;
    /**
     * Whole-number price with no currency or scale handling here. Null means no price was
     * recorded.
     */
    private Integer purchasePrice;
    /**
     * Persisted as epoch milliseconds in an INTEGER column, so a read returns a new Date instance
     * rather than the one that was saved.
     */
    private java.util.Date purchaseDate;
    private java.util.Date odometerReadingDate;
    private Integer trackerSerialNumber;
    /**
     * Stored as epoch milliseconds like the other dates. Nothing in this class updates it; callers
     * set it through setLastSynchronised.
     */
    private java.util.Date lastSynchronised;

    /**
     * Leaves every field null. Set alias and vehicleId before saving, because
     * DBVehicleDao.bindValues passes them straight to bindString without a null check.
     */
    public DBVehicle() {
    }

    /** Not-null value. */
    public String getAlias() {
        return alias;
    }

    public Long getId() {
        return id;
    }

    public java.util.Date getLastSynchronised() {
        return lastSynchronised;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public Integer getOdometerReading() {
        return odometerReading;
    }

    public java.util.Date getOdometerReadingDate() {
        return odometerReadingDate;
    }

    public java.util.Date getPurchaseDate() {
        return purchaseDate;
    }

    public Integer getPurchasePrice() {
        return purchasePrice;
    }

    public Integer getTrackerSerialNumber() {
        return trackerSerialNumber;
    }

    /** Not-null value. */
    public String getVehicleId() {
        return vehicleId;
    }

    public Integer getVehicleIndex() {
        return vehicleIndex;
    }

    public Integer getYear() {
        return year;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastSynchronised(java.util.Date lastSynchronised) {
        this.lastSynchronised = lastSynchronised;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOdometerReading(Integer odometerReading) {
        this.odometerReading = odometerReading;
    }

    public void setOdometerReadingDate(java.util.Date odometerReadingDate) {
        this.odometerReadingDate = odometerReadingDate;
    }

    public void setPurchaseDate(java.util.Date purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setPurchasePrice(Integer purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public void setTrackerSerialNumber(Integer trackerSerialNumber) {
        this.trackerSerialNumber = trackerSerialNumber;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleIndex(Integer vehicleIndex) {
        this.vehicleIndex = vehicleIndex;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    /**
     * Sets only the key and leaves every other column null, including the NOT NULL alias and
     * vehicleId.
     */
    public DBVehicle(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the column order 0 to 13 that DBVehicleDao.readEntity reads from the
     * cursor. A reordering here must be mirrored there, or values land in the wrong fields.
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

}
