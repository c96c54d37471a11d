package za.co.calvozo.journeyorganizer.ui;

import za.co.calvozo.journeyorganizer.api.ApiManager;

/**
 * Routes onward once the profile fetch is over. A failed fetch routes on too, so the splash screen
 * never stays up when the server cannot be reached.
 */
class SplashSyncListener implements ApiManager.ResultCallback {
    final SplashActivity splashActivity;

    SplashSyncListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onSuccess(Object result) {
        splashActivity.loadUserAndRoute();
    }

    @Override
    public void onFailure(Throwable cause) {
        splashActivity.loadUserAndRoute();
    }
}
