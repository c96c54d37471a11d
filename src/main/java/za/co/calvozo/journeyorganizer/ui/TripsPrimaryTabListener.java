/*
 * Click handler for one of two filter buttons on TripsActivity. It sets the activity's
 * pendingMergeCount to 1, tints the chosen button with the accent color and tints the other with
 * the divider color.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import za.co.calvozo.journeyorganizer.R;

class TripsPrimaryTabListener implements View.OnClickListener
{
    final TripsActivity activity;
    final Button selectedButton;
    final Button unselectedButton;

    TripsPrimaryTabListener(TripsActivity activity,Button selected,Button unselected)
    {
        this.activity = activity;
        selectedButton = selected;
        unselectedButton = unselected;
    }

    @Override
    public void onClick(View view) {

        // select filter 1 and highlight its button
        activity.pendingMergeCount = 1;
        // From Android 6.0 (API 23) getColor takes the theme so themed colors resolve; older
        // versions only have the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Drawable sbrd = selectedButton.getBackground();
            // MULTIPLY scales each background pixel by the color, so the tint keeps the drawable's
            // shading; a white pixel, for example, becomes the full accent color.
            sbrd.setColorFilter(activity.getResources().getColor(R.color.accent,activity.getTheme()), PorterDuff.Mode.MULTIPLY);

            Drawable ubrd = unselectedButton.getBackground();
            ubrd.setColorFilter(activity.getResources().getColor(R.color.divider,activity.getTheme()), PorterDuff.Mode.MULTIPLY);
        }
        else
        {
            Drawable sbrd = selectedButton.getBackground();
            sbrd.setColorFilter(activity.getResources().getColor(R.color.accent), PorterDuff.Mode.MULTIPLY);

            Drawable ubrd = unselectedButton.getBackground();
            ubrd.setColorFilter(activity.getResources().getColor(R.color.divider), PorterDuff.Mode.MULTIPLY);
        }
    }
}
