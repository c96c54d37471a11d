/*
 * Carries one DBTelemetryData record, fixed at construction, until the task runs; run then passes
 * it to the owner's trackerStore.insertTelemetryData.
 */
package za.co.calvozo.journeyorganizer.services;

import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryData;

/** Stores the fake trip end record on the main thread. */
class TelemetryStatusRunnable implements Runnable {
    final TrackerConnectionManager owner;
    final DBTelemetryData telemetryData;

    TelemetryStatusRunnable(TrackerConnectionManager owner, DBTelemetryData telemetryData) {
        this.owner = owner;
        this.telemetryData = telemetryData;
    }

    @Override
    public void run() {
        owner.trackerStore.insertTelemetryData(telemetryData);
    }
}
