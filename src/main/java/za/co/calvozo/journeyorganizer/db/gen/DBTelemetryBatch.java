package za.co.calvozo.journeyorganizer.db.gen;

/**
 * Entity mapped to table "DBTELEMETRY_BATCH".
 * Registered by the schema; the app keeps no rows in it.
 */
public class DBTelemetryBatch {

    private Long id;

    public DBTelemetryBatch() {
    }

    public DBTelemetryBatch(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
