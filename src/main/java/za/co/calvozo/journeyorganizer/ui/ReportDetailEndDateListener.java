/*
 * Handles the end-date picker for a travel claim report. It clears the end-date error, shows the
 * chosen day in the endDate field as "d MMMM yyyy", and stores that day in endDateValue as a Joda
 * DateTime.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class ReportDetailEndDateListener implements DatePickerDialog.OnDateSetListener {
    final ReportDetailTravelClaimActivity activity;

    ReportDetailEndDateListener(ReportDetailTravelClaimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        activity.endDateError.setError(null);
        Calendar c = Calendar.getInstance();
        // Setting 23:59:59 makes the end date cover the whole chosen day. DatePicker months are
        // zero-based, as Calendar's are.
        c.set(year, month, dayOfMonth, 23, 59, 59);
        Date date = c.getTime();
        activity.endDate.setText(new SimpleDateFormat("d MMMM yyyy").format(date));
        activity.endDateValue = new org.joda.time.DateTime(date);
    }
}
