/*
 * Dialog button handler for the tax logbook report screen. Any press leaves the activity without
 * saving, whichever button the which argument names.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class ReportDetailConfirmListener implements DialogInterface.OnClickListener {
    final ReportDetailTaxLogbookActivity activity;

    ReportDetailConfirmListener(ReportDetailTaxLogbookActivity reportDetailTaxLogbookActivity) {
        this.activity = reportDetailTaxLogbookActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.leaveWithoutSaving();
    }
}
