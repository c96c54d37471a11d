/*
 * Date picker listener for the travel claim start date: clears the field's error, shows the picked
 * day as day, full month name and year, and stores it at local midnight in startDateValue.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

class TravelClaimStartDateListener implements DatePickerDialog.OnDateSetListener {
    final ReportDetailTravelClaimActivity activity;
    TravelClaimStartDateListener(ReportDetailTravelClaimActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.startDateError.setError(null);
        // Zero the time fields.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
        // set() keeps the milliseconds from getInstance, so they are cleared to get exact
        // midnight.
        calendar.set(Calendar.MILLISECOND, 0);
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("d MMMM yyyy");
        String strDate = sdf.format(date);
        activity.startDate.setText(strDate);
        activity.startDateValue = new DateTime(date);
    }
}
