package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

/**
 * "No thanks": trips cannot be recorded without location, so the app closes, as on back.
 */
class NoThanksListener implements View.OnClickListener {
    final LocationPermissionActivity activity;

    NoThanksListener(LocationPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishAffinity();
    }
}
