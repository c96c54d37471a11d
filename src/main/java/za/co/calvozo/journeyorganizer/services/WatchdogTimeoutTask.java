package za.co.calvozo.journeyorganizer.services;

import za.co.calvozo.journeyorganizer.utils.AppLog;

/*
 * Stops the service if the notification is still pending when the
 * watchdog times out.
 */
class WatchdogTimeoutTask implements Runnable {

    final TripNotificationService service;

    WatchdogTimeoutTask(TripNotificationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        AppLog.log("watch dog timeout self destructing");
        // Does nothing once a matching thumbnail intent has arrived, because
        // ThumbnailReadyReceiver clears notificationPending first.
        if (service.notificationPending)
            service.stopSelf();
    }
};
