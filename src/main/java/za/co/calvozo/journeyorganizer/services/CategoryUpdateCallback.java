/*
 * Receives the outcome of a trip update sent by TripNotificationService, and ignores both success
 * and failure, so the caller gets no feedback.
 */
package za.co.calvozo.journeyorganizer.services;

import za.co.calvozo.journeyorganizer.api.ApiManager;

class CategoryUpdateCallback implements ApiManager.ResultCallback {
    final TripNotificationService service;

    CategoryUpdateCallback(TripNotificationService svc) {
        service = svc;
    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFailure(Throwable error) {

    }
}
