package za.co.calvozo.journeyorganizer.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//Date picker dialog listener
class EndDateSetListener implements DatePickerDialog.OnDateSetListener {

    final ReportDetailGeofencesActivity activity;

    EndDateSetListener(ReportDetailGeofencesActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets the report's end date and shows it on screen.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // clear any errors
        activity.endDateError.setError(null);
        // set time to be end of day
        Calendar calendar = Calendar.getInstance();
        // monthOfYear is zero-based, as Calendar expects. 23:59:59 makes the chosen day fully
        // included. Milliseconds keep the current time's value.
        calendar.set(year, monthOfYear, dayOfMonth, 23,59,59);

        Date date = calendar.getTime();
        // Shows the day unpadded, the full month name and a four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("d MMMM yyyy");
        // show in the text view
        activity.endDate.setText(sdf.format(date));
        // set the field
        activity.endDateTime = new org.joda.time.DateTime(date);
    }
}
