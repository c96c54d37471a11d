/*
 * Handles the date picked for a report's end date. It clears the field's error, fixes the chosen
 * day at 23:59:59 local time, shows it as a day, full month name and year, and stores it on the
 * activity as a Joda DateTime.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import org.joda.time.DateTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class EndDateListener implements DatePickerDialog.OnDateSetListener {
    final ReportDetailTaxLogbookActivity activity;
    
    EndDateListener(ReportDetailTaxLogbookActivity reportDetailTaxLogbookActivity) {
        this.activity = reportDetailTaxLogbookActivity;
    }
    
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.activity.endDateError.setError(null);
        Calendar cal = Calendar.getInstance();
        // monthOfYear is zero-based, as Calendar expects. Milliseconds keep the current time's
        // value, because set does not clear that field.
        cal.set(year, monthOfYear, dayOfMonth, 23, 59, 59);
        Date asDate = cal.getTime();
        this.activity.endDate.setText(new SimpleDateFormat("d MMMM yyyy").format(asDate));
        this.activity.selectedEnd = new DateTime(asDate);
    }
}
