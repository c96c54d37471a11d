/*
 * Shows the privacy policy in a WebView inside the app's navigation drawer screen. onCreate binds
 * the views, sets the toolbar, sets up the drawer with the privacy item checked and configures the
 * WebView for JavaScript, zoom and fit-to-width; loadPolicyPage then attaches a
 * PolicyWebViewClient and loads the page.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import za.co.calvozo.journeyorganizer.R;

public class PrivacyPolicyActivity extends BaseNavigationActivity {
    @BindView(R.id.progressBarWebview)
    ProgressBar progressBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.webViewPolicy)
    WebView webViewPolicy;

    private void loadPolicyPage() {
        webViewPolicy.setWebViewClient(new PolicyWebViewClient(this));
        webViewPolicy.loadUrl("https://www.tripplanner.example/privacy_policy.htm");
        // loadUrl only starts an asynchronous load, so the progress bar is hidden before the page
        // has arrived.
        progressBar.setVisibility(View.GONE);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_policy_nav_drawer);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        super.setupNavigationDrawer();
        super.setCheckedNavigationItem(R.id.nav_privacy);

        webViewPolicy.getSettings().setJavaScriptEnabled(true);
        webViewPolicy.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webViewPolicy.getSettings().setBuiltInZoomControls(true);
        webViewPolicy.setPadding(0, 0, 0, 0);
        // A wide viewport together with overview mode scales the page out to fit the screen width.
        webViewPolicy.getSettings().setUseWideViewPort(true);
        webViewPolicy.getSettings().setLoadWithOverviewMode(true);
 
        loadPolicyPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the options menu with no items of its
        // own.
        return true;
    }
}
