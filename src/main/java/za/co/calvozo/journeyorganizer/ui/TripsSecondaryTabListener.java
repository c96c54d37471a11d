/*
 * Click handler for the second filter button on TripsActivity. It sets pendingMergeCount to 2,
 * gives the chosen button the accent tint and gives the other the divider tint.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import za.co.calvozo.journeyorganizer.R;

class TripsSecondaryTabListener implements View.OnClickListener
{
    final TripsActivity activity;
    final Button selectedButton;
    final Button unselectedButton;

    TripsSecondaryTabListener(TripsActivity activity,Button selected,Button unselected)
    {
        this.activity = activity;
        selectedButton = selected;
        unselectedButton = unselected;
    }

    @Override
    public void onClick(View view) {

        // select filter 2 and highlight its button
        activity.pendingMergeCount = 2;
        // getColor with a theme exists only from API 23 (Android 6.0), so older devices take the
        // else branch with the single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Drawable sbrd = selectedButton.getBackground();
            // MULTIPLY keeps the background's shading and scales each pixel by the color; a
            // mid-grey pixel, for example, becomes a darker accent.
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
