/*
 * Shows a local web map page in a WebView and lets the host drive it. On view creation it binds
 * the views, exposes a JS bridge named JSBridge, configures the WebView and restores any saved
 * state. It then works out the page hash from the restored URL's fragment, or from a notification
 * flag on the activity's intent. The hash picks the background colour for the page and the
 * activity's coordinator layout, and the page loads only when nothing was restored. runScript
 * sends JavaScript calls to the page, and handleBack steps through its history.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.js.JSBridgeObject;

public class MapViewFragment extends Fragment {
    /**
     * Optional, and stays null unless setListener is called.
     */
    MapViewListener listener = null;
    private Unbinder unbinder;
    @BindView(R.id.fragment_main_webview) WebView webView;

    public interface MapViewListener {
        void onReady();
    }

    /**
     * Returns the page URL for the current URL and, along the way, applies the bar colour and
     * installs the web client. A URL with exactly one '#' keeps its fragment, so
     * ".../index.html#secret" gives "secret". A URL with no '#', or with more than one, gives "".
     * With no URL, the hash is "notification-launch" only when the activity's intent carries
     * EXTRA_FROM_NOTIFICATION set to true.
     */
    private String resolveUrl(String hash) {
        if (hash != null) {
            String[] chunks = hash.split("#");
            if (chunks.length == 2) {
                hash = chunks[1];
            } else {
                hash = "";
            }
        } else {
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                if (intent.getBooleanExtra("EXTRA_FROM_NOTIFICATION", false)) {
                    hash = "notification-launch";
                } else {
                    hash = "";
                }
            } else {
                hash = "";
            }
        }
        // Default colour, used for any hash without its own case, including the empty one.
        int barColor = Color.parseColor("#f1c40f");
        if (hash.equals("notification-launch")) {
            barColor = Color.parseColor("#1abc9c");
        } else if (hash.equals("notification-shown")) {
            barColor = Color.parseColor("#3498db");
        } else if (hash.equals("secret")) {
            barColor = Color.parseColor("#34495e");
        }
        applyBarColor(barColor);
        // Installed on every call, so each resolveUrl call sets a new client.
        this.webView.setWebViewClient(new MapViewWebClient(this));
        return "file:///android_asset/logbook-web-map/src/index.html#" + hash;
    }

    /**
     * On KitKat (API 19) and later the call is evaluated asynchronously, and its result goes to
     * JsEvaluationCallback. Older versions load it as a javascript: URL and get no result back.
     * WebView requires both paths to run on the UI thread.
     */
    public void runScript(String methodCall) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.webView.evaluateJavascript(methodCall, new JsEvaluationCallback(this));
        } else {
            this.webView.loadUrl("javascript:" + methodCall);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_map_view, container, false);
        this.unbinder = ButterKnife.bind(this, v);
        // Added before the first load so the page can reach JSBridge. The bridge gets the
        // application context, not the activity.
        this.webView.addJavascriptInterface(new JSBridgeObject(getActivity().getApplicationContext()), "JSBridge");
        configureWebView(this.webView);
        // A restored WebView already has a URL, so the load below is skipped and the restored page
        // and history stay.
        if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        }
        // resolveUrl runs even when nothing will load, so the colours and web client are applied
        // after a restore too.
        String url = resolveUrl(this.webView.getUrl());
        if (this.webView.getUrl() == null) {
            this.webView.loadUrl(url);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        this.unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.webView != null) {
            this.webView.saveState(outState);
        }
    }

    /**
     * Returns true when the page's history was stepped back. False tells the caller to handle Back
     * itself.
     */
    public boolean handleBack() {
        if (!this.webView.canGoBack()) {
            return false;
        }
        this.webView.goBack();
        return true;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void configureWebView(WebView web) {
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        // setDisplayZoomControls exists from API 11. This check includes 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web content is on only for debuggable builds, read from the
            // app's FLAG_DEBUGGABLE bit.
            WebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    public void setListener(MapViewListener listener) {
        this.listener = listener;
    }

    /**
     * Colours the activity's coordinator layout and the WebView. If the coordinator view or the
     * activity is missing, the NullPointerException is caught, so the WebView still gets the
     * colour.
     */
    private void applyBarColor(int barColor) {
        try {
            getActivity().findViewById(R.id.coordinatorlayout).setBackgroundColor(barColor);
        } catch (NullPointerException e) {
        }
        this.webView.setBackgroundColor(barColor);
    }
}
