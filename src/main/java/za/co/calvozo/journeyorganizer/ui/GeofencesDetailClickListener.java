package za.co.calvozo.journeyorganizer.ui;

import android.view.View;

/**
 * A tap on the faded map behind the open panel closes the editor (keyboard, then panel).
 */
class GeofencesDetailClickListener implements View.OnClickListener {
    final GeofencesDetailActivity activity;

    GeofencesDetailClickListener(GeofencesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissEditor();
    }
}
