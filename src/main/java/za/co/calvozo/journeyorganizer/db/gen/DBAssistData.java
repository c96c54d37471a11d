/*
 * Plain holder for one DBASSIST_DATA row, filled and read by DBAssistDataDao; each field is a
 * boxed type or an array, so null stands for an SQL NULL column.
 */
package za.co.calvozo.journeyorganizer.db.gen;

import java.util.Date;

/**
 * Entity mapped to table "DBASSIST_DATA".
 * GPS assist (aiding) data blob downloaded from the server; a single row is kept.
 */
public class DBAssistData {

    /**
     * Primary key; null until the DAO inserts the row and writes the SQLite row id back.
     */
    private Long id;
    private Integer assistDataId;
    private Integer checksum;
    /**
     * The same array is stored and returned with no copy, so changes made to it show in the
     * entity.
     */
    private byte[] body;
    private Integer version;
    /**
     * Kept as Date here; the DAO stores both dates as epoch milliseconds in INTEGER columns.
     */
    private Date lastCreatedAt;
    private Date lastUpdatedAt;

    public DBAssistData() {
    }

    public DBAssistData(Long id) {
        this.id = id;
    }

    /**
     * The argument order follows the column order, and readEntity relies on it.
     */
    public DBAssistData(Long id, Integer assistDataId, Integer checksum, byte[] body, Integer version, Date lastCreatedAt, Date lastUpdatedAt) {
        this.id = id;
        this.assistDataId = assistDataId;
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

    public Integer getAssistDataId() {
        return assistDataId;
    }

    public void setAssistDataId(Integer assistDataId) {
        this.assistDataId = assistDataId;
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
