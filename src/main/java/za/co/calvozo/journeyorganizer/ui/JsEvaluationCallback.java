package za.co.calvozo.journeyorganizer.ui;

import android.webkit.ValueCallback;

import timber.log.Timber;

/**
 * Receives the value of a script MapViewFragment.runScript ran on the map page.
 */
class JsEvaluationCallback implements ValueCallback<String> {
    final MapViewFragment fragment;

    JsEvaluationCallback(MapViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveValue(String value) {
        Timber.d("map page script returned " + value);
    }
}
