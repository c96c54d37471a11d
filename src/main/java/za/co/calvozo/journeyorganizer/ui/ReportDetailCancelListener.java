/*
 * Dialog button listener that calls submit on the ReportDetailGeofencesActivity whichever button
 * index it receives, ignoring both arguments.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class ReportDetailCancelListener implements DialogInterface.OnClickListener {

    final ReportDetailGeofencesActivity activity;

    ReportDetailCancelListener(ReportDetailGeofencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.submit();
    }
}
