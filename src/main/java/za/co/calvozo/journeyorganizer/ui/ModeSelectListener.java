/*
 * Click handler for a two-button choice on the trips detail screen: a click sets the activity's
 * splitCount to 1, tints the first button with the accent colour and tints the second with the
 * divider colour.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import za.co.calvozo.journeyorganizer.R;

class ModeSelectListener implements View.OnClickListener
{
    final TripsDetailActivity activity;
    final Button accentButton, dividerButton;

    ModeSelectListener(TripsDetailActivity activity, Button accentButton, Button dividerButton)
    {
        this.activity = activity;
        this.accentButton = accentButton;
        this.dividerButton = dividerButton;
    }

    @Override
    public void onClick(View v)
    {
        // The value is 1 on every click, whichever view was clicked.
        activity.splitCount = 1;

        // From API 23 getColor takes the activity theme, and older versions use the overload
        // without it; MULTIPLY blends the colour into each button's existing background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            accentButton.getBackground().setColorFilter(activity.getResources().getColor(R.color.accent, activity.getTheme()), PorterDuff.Mode.MULTIPLY);
            dividerButton.getBackground().setColorFilter(activity.getResources().getColor(R.color.divider, activity.getTheme()), PorterDuff.Mode.MULTIPLY);
        } else
        {
            accentButton.getBackground().setColorFilter(activity.getResources().getColor(R.color.accent), PorterDuff.Mode.MULTIPLY);
            dividerButton.getBackground().setColorFilter(activity.getResources().getColor(R.color.divider), PorterDuff.Mode.MULTIPLY);
        }
    }
}
