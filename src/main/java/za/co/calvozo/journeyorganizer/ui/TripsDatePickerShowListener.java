/*
 * Click listener that shows a date picker dialog built elsewhere; the same dialog object is shown
 * on every click.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.app.DatePickerDialog;
import android.view.View;

class TripsDatePickerShowListener implements View.OnClickListener {
    final TripsActivity activity;
    final DatePickerDialog dialog;

    TripsDatePickerShowListener(TripsActivity activity, DatePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.show();
    }
}
