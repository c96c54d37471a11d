/*
 * Broadcast receiver bound to one GeofencesActivity. On the image-complete action, it asks that
 * activity's adapter to refresh the thumbnail named by the EXTRA_DATA string.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GeofenceImageReceiver extends BroadcastReceiver {

    final GeofencesActivity activity;

    GeofenceImageReceiver(GeofencesActivity geofencesActivity) {
        activity = geofencesActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("sanjilogbook.ACTION_IMAGE_COMPLETE")) {
            // The adapter may not exist yet, so the broadcast is ignored while it is null.
            if (activity.adapter != null)
                activity.adapter.refreshThumbnail(intent.getStringExtra("sanjilogbook.EXTRA_DATA"));
        }
    }
}
