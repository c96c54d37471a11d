package za.co.calvozo.journeyorganizer.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Holds the activity, but no overridden method uses it.
 */
class ReportDetailWebViewClient extends WebViewClient {
  final ReportDetailViewActivity activity;

  ReportDetailWebViewClient(ReportDetailViewActivity reportDetailViewActivity) {
      this.activity = reportDetailViewActivity;
  }

  // Nothing to do once the report page has loaded.
  @Override
  public void onPageFinished(WebView webView, String str) {
  }
}
