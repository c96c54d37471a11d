package za.co.calvozo.journeyorganizer.services;

import android.webkit.ValueCallback;

/**
 * Receives what a script run in the map page returns. The page answers through the JS bridge, so
 * the value is only logged.
 */
class ScriptResultCallback implements ValueCallback<String> {
    final MapImageService owner;

    ScriptResultCallback(MapImageService service) {
        this.owner = service;
    }

    @Override
    public void onReceiveValue(String value) {
        timber.log.Timber.v("MapImageService script result " + value);
    }
}
