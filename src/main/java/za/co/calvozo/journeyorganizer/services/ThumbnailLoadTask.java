/*
 * Uses Glide to decode the image at the given Uri as a bitmap into a NotificationTarget.
 * TripNotificationService posts this task to the main looper because Glide's into() must be called
 * on the main thread.
 */
package za.co.calvozo.journeyorganizer.services;

import android.net.Uri;

class ThumbnailLoadTask implements Runnable
{
    final Uri uri;
    final com.bumptech.glide.request.target.NotificationTarget target;
    final TripNotificationService service;

    ThumbnailLoadTask(TripNotificationService svc, Uri u, com.bumptech.glide.request.target.NotificationTarget imageTarget) {
        service = svc;
        uri = u;
        target = imageTarget;
    }

    @Override
    public void run() {
        com.bumptech.glide.Glide.with(service.getApplicationContext())
                .load(uri)
                .asBitmap().into(target);
    }
}
