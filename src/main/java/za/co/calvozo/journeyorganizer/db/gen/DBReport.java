/*
 * Holds one report record: a nullable Long id, a separate string report identifier, a name and a
 * status, an input held as a JSON string and an output held as an HTML string, plus three dates.
 * It is a plain data holder with getters, setters and three constructors, and it does no parsing
 * of the JSON or HTML text.
 */
package za.co.calvozo.journeyorganizer.db.gen;

import java.util.Date;

public class DBReport {

    /**
     * Long rather than long so null can mean no id is set; the no-argument constructor leaves it
     * null.
     */
    private Long id;
    /**
     * Kept separately from id; nothing in this class ties the two values together.
     */
    private String reportId;
    private String reportName;
    private String reportStatus;
    /**
     * Stored as raw text; nothing in this class checks that it is valid JSON, or that the output
     * field below is valid HTML.
     */
    private String reportInputJSON;
    private String reportOutputHTML;
    private Date lastSynchronised;
    private Date reportCreatedAt;
    private Date reportUpdatedAt;

    public DBReport() {
    }

    public Long getId() {
        return id;
    }

    public Date getLastSynchronised() {
        return lastSynchronised;
    }

    public Date getReportCreatedAt() {
        return reportCreatedAt;
    }

    public String getReportId() {
        return reportId;
    }

    public String getReportInputJSON() {
        return reportInputJSON;
    }

    public String getReportName() {
        return reportName;
    }

    public String getReportOutputHTML() {
        return reportOutputHTML;
    }

    public String getReportStatus() {
        return reportStatus;
    }

    public Date getReportUpdatedAt() {
        return reportUpdatedAt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastSynchronised(Date lastSynchronised) {
        this.lastSynchronised = lastSynchronised;
    }

    public void setReportCreatedAt(Date reportCreatedAt) {
        this.reportCreatedAt = reportCreatedAt;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setReportInputJSON(String reportInputJSON) {
        this.reportInputJSON = reportInputJSON;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setReportOutputHTML(String reportOutputHTML) {
        this.reportOutputHTML = reportOutputHTML;
    }

    public void setReportStatus(String reportStatus) {
        this.reportStatus = reportStatus;
    }

    public void setReportUpdatedAt(Date reportUpdatedAt) {
        this.reportUpdatedAt = reportUpdatedAt;
    }

    /**
     * Sets only id; every other field stays null.
     */
    public DBReport(Long id) {
        this.id = id;
    }

    /**
     * Takes every field in declaration order; neighbouring String and Date arguments share types,
     * so a swapped pair compiles without warning.
     */
    public DBReport(Long id, String reportId, String reportName, String reportStatus, String reportInputJSON, String reportOutputHTML, Date lastSynchronised, Date reportCreatedAt, Date reportUpdatedAt) {
        this.id = id;
        this.reportId = reportId;
        this.reportName = reportName;
        this.reportStatus = reportStatus;
        this.reportInputJSON = reportInputJSON;
        this.reportOutputHTML = reportOutputHTML;
        this.lastSynchronised = lastSynchronised;
        this.reportCreatedAt = reportCreatedAt;
        this.reportUpdatedAt = reportUpdatedAt;
    }

}
