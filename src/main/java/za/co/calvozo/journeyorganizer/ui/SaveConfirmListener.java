/*
 * OK on the save dialog runs the activity's saveGeofence, so its own checks decide what happens;
 * which button was pressed is not looked at.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;

class SaveConfirmListener implements android.content.DialogInterface.OnClickListener
{
    final GeofencesDetailActivity activity;

    SaveConfirmListener(GeofencesDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.saveGeofence();
    }
}
