package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class ReportDetailRetryListener implements DialogInterface.OnClickListener {

        final ReportDetailGeofencesActivity activity;

        ReportDetailRetryListener(ReportDetailGeofencesActivity activity) {
            this.activity = activity;
        }

        /**
         * Cancel button of the save confirmation dialog. It leaves the form rather than
         * submitting.
         */
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            activity.retrieveReportData();
        }

}
