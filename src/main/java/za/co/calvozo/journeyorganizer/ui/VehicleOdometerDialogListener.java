/*
 * Confirms an odometer entry. The activity's odometer text and the dialog input are compared after
 * trimming both. Only an exact match writes the value back and updates the field's hint with
 * today's date. Any mismatch resets the odometer and shows a long error snackbar.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import za.co.calvozo.journeyorganizer.R;

 class VehicleOdometerDialogListener implements DialogInterface.OnClickListener {
    final VehicleDetailEditActivity activity;
    final TextInputEditText text;

     VehicleOdometerDialogListener(VehicleDetailEditActivity activity, TextInputEditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        String odo = activity.vehicleOdometer.getText().toString().trim();
        String inputOdo = text.getText().toString().trim();
        // Trimming means " 12000 " matches "12000", but "12,000" does not match "12000" and takes
        // the reset path.
        if (odo.equals(inputOdo)) {
            activity.vehicleOdometer.setText(inputOdo);
            // The date uses the "d MMM yyyy" pattern in the default locale and fills the prompt
            // string's format placeholder.
            String strDate = new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(new Date());
            activity.vehicleOdometerContainer
                    .setHint(String.format(activity.getString(R.string.prompt_vehicle_odometer),
                            strDate));
        } else {
            activity.resetOdometer();
            Snackbar snack = Snackbar.make(activity.toolbar, R.string.odo_same_error, Snackbar
                    .LENGTH_LONG);
            snack.setAction("Action", null);
            snack.show();
        }
    }
}
