/*
 * Dialog button handler that submits the tax logbook report on any press, whichever button index
 * arrives.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class TaxLogbookSubmitListener implements DialogInterface.OnClickListener {
    final ReportDetailTaxLogbookActivity activity;

    TaxLogbookSubmitListener(ReportDetailTaxLogbookActivity reportDetailTaxLogbookActivity) {
        this.activity = reportDetailTaxLogbookActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.submitReport();
    }
}
