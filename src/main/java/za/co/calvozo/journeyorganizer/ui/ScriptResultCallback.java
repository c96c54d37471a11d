package za.co.calvozo.journeyorganizer.ui;

import android.webkit.ValueCallback;

/**
 * Result of the map script run by GeofencesDetailActivity. The map answers through the JS bridge,
 * so the value is only logged.
 */
class ScriptResultCallback implements ValueCallback<String> {
    final GeofencesDetailActivity activity;

    ScriptResultCallback(GeofencesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        timber.log.Timber.d("map script result: " + value);
    }
}
