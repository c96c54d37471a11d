/*
 * Turns the date chosen in a picker into local midnight, shows it in the start date field and
 * stores it on the activity as a Joda DateTime.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Used by ReportDetailTaxLogbookActivity to apply the start date picked in a date picker
 */

class TaxLogbookStartDateListener implements DatePickerDialog.OnDateSetListener {
    final ReportDetailTaxLogbookActivity activity;

    TaxLogbookStartDateListener(ReportDetailTaxLogbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Choosing a date clears any earlier start-date error.
        activity.startDateError.setError(null);
        Calendar d=Calendar.getInstance();
        // month comes zero-based from the picker, as Calendar expects, so it is passed straight
        // through.
        d.set(year, month, day, 0, 0, 0);
        // Calendar.set leaves the milliseconds from getInstance, so they are zeroed to get an
        // exact midnight.
        d.set(Calendar.MILLISECOND, 0);

        Date date = d.getTime();
        // Day without a leading zero, full month name and four-digit year, in the default locale.
        String s = new SimpleDateFormat("d MMMM yyyy").format(date);
        activity.startDate.setText(s);

        activity.selectedStart = new org.joda.time.DateTime(date);
    }
}
