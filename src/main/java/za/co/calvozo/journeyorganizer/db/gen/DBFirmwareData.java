/*
 * Plain holder for one DBFIRMWARE_DATA row, filled and read by DBFirmwareDataDao; boxed and array
 * fields let null mirror an SQL NULL in any column.
 */
package za.co.calvozo.journeyorganizer.db.gen;

import java.util.Date;

/**
 * Entity mapped to table "DBFIRMWARE_DATA".
 * Tracker firmware image downloaded from the server, one row per version.
 */
public class DBFirmwareData {

    /**
     * Primary key; it stays null until the DAO inserts the row and writes back the row id SQLite
     * assigned.
     */
    private Long id;
    private Integer firmwareDataId;
    private Integer checksum;
    /**
     * The getter hands out the stored array itself, not a copy, so edits to it change this entity.
     */
    private byte[] body;
    private Integer version;
    /**
     * Both dates are Date objects here but stored by the DAO as epoch milliseconds.
     */
    private Date lastCreatedAt;
    private Date lastUpdatedAt;

    public DBFirmwareData() {
    }

    public DBFirmwareData(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the table's column order; readEntity passes cursor values in that same
     * order.
     */
    public DBFirmwareData(Long id, Integer firmwareDataId, Integer checksum, byte[] body, Integer version, Date lastCreatedAt, Date lastUpdatedAt) {
        this.id = id;
        this.firmwareDataId = firmwareDataId;
        this.checksum = checksum;
        this.body = body;
        this.version = version;
        this.lastCreatedAt = lastCreatedAt;
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getFirmwareDataId() {
        return firmwareDataId;
    }

    public void setFirmwareDataId(Integer firmwareDataId) {
        this.firmwareDataId = firmwareDataId;
    }

    public Integer getChecksum() {
        return checksum;
    }

    public void setChecksum(Integer checksum) {
        this.checksum = checksum;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Date getLastCreatedAt() {
        return lastCreatedAt;
    }

    public void setLastCreatedAt(Date lastCreatedAt) {
        this.lastCreatedAt = lastCreatedAt;
    }

    public Date getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(Date lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

}
