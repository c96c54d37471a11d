package za.co.calvozo.journeyorganizer.services;

import android.net.Uri;

/**
 * Posted to the main looper by showNotification, carrying the map thumbnail URI and the target
 * built for the notification.
 */
class ThumbnailLoadTask implements Runnable
{
    final Uri uri;
    final b.a.a.h.b.g_2 target;
    final TripNotificationService service;

    ThumbnailLoadTask(TripNotificationService svc, Uri u, b.a.a.h.b.g_2 imageTarget) {
        service = svc;
        uri = u;
        target = imageTarget;
    }

    @Override
    public void run() {
        b.a.a.k.b(service.getApplicationContext())
                .a(uri)
                .g().a(target);
    }
}
