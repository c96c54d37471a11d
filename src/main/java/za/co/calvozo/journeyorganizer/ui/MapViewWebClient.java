/*
 * Tells the map fragment's listener that the map is ready each time the web view finishes loading
 * a page.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MapViewWebClient extends WebViewClient {
  final MapViewFragment fragment;

  MapViewWebClient(MapViewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    // With no listener attached, the signal is dropped.
    if (fragment.listener != null) {
      fragment.listener.onReady();
    }
  }
}
