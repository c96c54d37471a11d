package za.co.calvozo.journeyorganizer.ui;

import za.co.calvozo.journeyorganizer.api.ApiManager;

/**
 * Routes onward only on success. onFailure does nothing, so a failed sync never routes from here.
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
    }
}
