/*
 * Each time the WebView finishes loading a page, the activity builds a script from its geofenceId
 * through buildMapUrl, the script is logged, and the activity evaluates it in that view.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GeofencesDetailWebViewClient extends WebViewClient {
    final GeofencesDetailActivity activity;

    GeofencesDetailWebViewClient(GeofencesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        String script = activity.buildMapUrl(activity.geofenceId);
        timber.log.Timber.d("Page finished, loading javascript " + script);
        activity.evaluateScript(view, script);
    }
}
