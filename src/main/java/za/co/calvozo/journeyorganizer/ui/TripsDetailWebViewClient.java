/*
 * WebView client for the trip detail map. When a page finishes loading, it injects GeoJSON for the
 * current trip through runJavascript, and it shows a toast for load errors.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Not an anonymous class
 */
class TripsDetailWebViewClient extends WebViewClient {
   final TripsDetailActivity activity;

   TripsDetailWebViewClient(TripsDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      // buildGeoJson runs twice, once for this log line and once for the script.
      timber.log.Timber.d("Page finished, loading javascript " + activity.buildGeoJson(activity.tripId));

      activity.runJavascript(view, activity.buildGeoJson(activity.tripId));
   }

   @Override
   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      Toast.makeText(activity.getApplicationContext(), "Oh no! " + description, Toast.LENGTH_SHORT).show();
   }
}
