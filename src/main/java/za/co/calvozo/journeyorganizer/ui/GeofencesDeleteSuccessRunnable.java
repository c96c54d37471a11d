/*
 * Runnable for a successful geofence delete: it hides progress, clears the activity's saving flag
 * and closes the activity with finish.
 */
package za.co.calvozo.journeyorganizer.ui;

class GeofencesDeleteSuccessRunnable implements Runnable {
    final GeofencesDetailCallback outer;

    GeofencesDeleteSuccessRunnable(GeofencesDetailCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.setProgressVisible(false);
        outer.activity.saving = false;
        outer.activity.finish();
    }
}
