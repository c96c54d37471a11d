package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

/**
 * This dialog button submits the report. The index of the clicked button is ignored.
 */
class ReportDetailCancelListener2 implements DialogInterface.OnClickListener {
    final ReportDetailTaxLogbookActivity activity;

    ReportDetailCancelListener2(ReportDetailTaxLogbookActivity reportDetailTaxLogbookActivity) {
        this.activity = reportDetailTaxLogbookActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.submitReport();
    }
}
