package za.co.calvozo.journeyorganizer.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the policy's links inside the WebView and hides the progress bar once a page is loaded.
 */
class PolicyWebViewClient extends WebViewClient {
    final PrivacyPolicyActivity activity;

    PolicyWebViewClient(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
