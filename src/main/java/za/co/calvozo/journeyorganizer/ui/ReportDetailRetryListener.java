package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class ReportDetailRetryListener implements DialogInterface.OnClickListener {

        final ReportDetailGeofencesActivity activity;

        ReportDetailRetryListener(ReportDetailGeofencesActivity activity) {
            this.activity = activity;
        }

        /**
         * Retry button of the error dialog. It fetches the report data again rather than
         * submitting.
         */
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            activity.retrieveReportData();
        }

}
