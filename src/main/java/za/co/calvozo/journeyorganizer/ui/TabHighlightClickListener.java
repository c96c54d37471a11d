/*
 * On click, sets the trips detail activity's split count to 2 and tints the first button with the
 * accent color and the second with the divider color, multiplying each over its existing
 * background.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import za.co.calvozo.journeyorganizer.R;

class TabHighlightClickListener implements View.OnClickListener {
    final TripsDetailActivity activity;
    final Button firstButton;
    final Button secondButton;

    TabHighlightClickListener(TripsDetailActivity activity, Button firstButton, Button secondButton) {
        this.activity = activity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public void onClick(View v) {
        // The value is fixed at 2 for this listener, whichever view was clicked.
        activity.splitCount = 2;

        // Highlight the first button and dim the second
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            firstButton.getBackground().setColorFilter(activity.getResources().getColor(R.color.accent, activity.getTheme()), PorterDuff.Mode.MULTIPLY);
            secondButton.getBackground().setColorFilter(activity.getResources().getColor(R.color.divider, activity.getTheme()), PorterDuff.Mode.MULTIPLY);
        } else {
            firstButton.getBackground().setColorFilter(activity.getResources().getColor(R.color.accent), PorterDuff.Mode.MULTIPLY);
            secondButton.getBackground().setColorFilter(activity.getResources().getColor(R.color.divider), PorterDuff.Mode.MULTIPLY);
        }
    }
}
