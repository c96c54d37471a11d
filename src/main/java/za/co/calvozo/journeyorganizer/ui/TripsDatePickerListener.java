/*
 * Applies a date picked for the trips list's custom date filter. The menu item that opened the
 * picker decides whether the activity's custom start or end date is set. The date is then shown in
 * the text field and the filter is applied again.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.app.DatePickerDialog;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import za.co.calvozo.journeyorganizer.R;

class TripsDatePickerListener implements DatePickerDialog.OnDateSetListener {
    final TripsActivity activity;
    final EditText text;
    final MenuItem item;

    TripsDatePickerListener(TripsActivity activity, EditText text, MenuItem item) {
        this.activity = activity;
        this.text = text;
        this.item = item;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        text.setError(null);
        Calendar calendar = Calendar.getInstance();
        // The start item gets 00:00:00 and any other item gets 23:59:59, so the range covers whole
        // days; milliseconds keep whatever getInstance gave.
        if (item.getItemId() == R.id.filter_dates_custom_start) {
            calendar.set(year, month, day, 0, 0, 0);
            activity.customStartDate = calendar.getTime();
        } else {
            calendar.set(year, month, day, 23, 59, 59);
            activity.customEndDate = calendar.getTime();
        }
        // Read again after the branch; it is the same moment just stored on the activity.
        Date date = calendar.getTime();
        // Short pattern: day without a leading zero, abbreviated month and two-digit year.
        String s = new SimpleDateFormat("d MMM yy").format(date);
        text.setText(s);
        // The filter is run again through the custom start item, whichever end was picked.
        MenuItem inCustomDate = activity.filterView.getMenu().findItem(R.id.filter_dates_custom_start);
        activity.onNavigationItemSelected(inCustomDate);
    }

}
