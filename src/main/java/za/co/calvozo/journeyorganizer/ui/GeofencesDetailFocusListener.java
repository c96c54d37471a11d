package za.co.calvozo.journeyorganizer.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard when the watched view loses focus.
 */
class GeofencesDetailFocusListener implements View.OnFocusChangeListener {
    final GeofencesDetailActivity geofencesDetailActivity;

    GeofencesDetailFocusListener(GeofencesDetailActivity activity) {
        geofencesDetailActivity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //hide keyboard once the focus is lost
        if (!hasFocus) {
            InputMethodManager inputMethodManager = (InputMethodManager) geofencesDetailActivity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            // No flags, so a keyboard the user opened explicitly is hidden as well.
            inputMethodManager.hideSoftInputFromWindow(geofencesDetailActivity.getWindow().getDecorView().getWindowToken(), 0);

        }

    }
}
