/*
 * Handles the start date picked for a report: it clears the start-date error, builds midnight of
 * that day in the default time zone, and shows the date as text. It also stores the date as a Joda
 * DateTime on ReportDetailGeofencesActivity.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//Date picker dialog listener
class ReportStartDateListener implements DatePickerDialog.OnDateSetListener {

    final ReportDetailGeofencesActivity activity;

    ReportStartDateListener(ReportDetailGeofencesActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets the report's start date (00:00:00 of the picked day) and shows it on screen.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.startDateError.setError(null);
        Calendar calendar = Calendar.getInstance();
        // monthOfYear is zero-based, like Calendar's month, so it passes through unchanged; this
        // set leaves the milliseconds of getInstance in place.
        calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
        // Without this line the start time would keep the current millisecond instead of falling
        // exactly on midnight.
        calendar.set(Calendar.MILLISECOND, 0);
        Date date = calendar.getTime();
        // The pattern gives the day without padding, the full month name in the default locale and
        // a four-digit year.
        activity.startDate.setText(new SimpleDateFormat("d MMMM yyyy").format(date));
        activity.startDateTime = new org.joda.time.DateTime(date);
    }
}
