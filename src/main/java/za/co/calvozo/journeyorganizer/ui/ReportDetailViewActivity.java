/*
 * Shows one stored report as HTML in a WebView or, while the report has no output yet, an animated
 * placeholder that starts polling the server for the report's status. onCreate takes the report id
 * from saved state or from the launching intent. showReportContent then chooses between the
 * placeholder and loadReportHtml, which reads the file whose path the report stores,
 * Base64-decodes it as UTF-8 and loads it as HTML. The action bar's progress and resend items are
 * swapped through setLoading, and the resend item posts the report again through the API manager.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.UnsupportedEncodingException;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBReport;
import za.co.calvozo.journeyorganizer.utils.IOUtils;

public class ReportDetailViewActivity extends AppCompatActivity {
    @Inject
    ApiManager apiService;
    /**
     * Key for both the repository and the API; it comes from the "REPORT_ID" key of saved state,
     * or from the intent extra with the same key.
     */
    private String reportId;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    DatabaseManager reportRepository;
    private MenuItem progressMenuItem;
    private MenuItem resendMenuItem;
    /**
     * When true, resendReport returns at once without showing progress or sending anything.
     */
    private boolean reportSent;
    /**
     * Bound to the main looper, so the delayed runnables posted below run on the UI thread and may
     * touch views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @BindView(R.id.webView)
    WebView webView;

    /**
     * The progress item is shown before the request, and the request is only sent when a report id
     * is known.
     */
    private void resendReport() {
        if (reportSent) {
            return;
        }
        //show progress
        setLoading(true);

        if (!TextUtils.isEmpty(reportId)) {

            apiService.postJson(reportId,new ReportResendCallback(this));
        }

    }

    /**
     * Once true, pollReportStatus starts no further fetch; within this class it is only ever set
     * to true.
     */
    boolean statusPolling = false;

    /**
     * Each accepted call sends one status fetch and schedules one ReportWaitRunnable 5000 ms later
     * on the main thread.
     */
    private void pollReportStatus() {
        if (statusPolling) {
            return;
        }

        statusPolling = true;
        apiService.fetchReportById(reportId,new ReportWaitCallback(this));
        handler.postDelayed(new ReportWaitRunnable(this), 5000L);
    }

    /**
     * Both items are cached in onPrepareOptionsMenu; before that, progressMenuItem is null and
     * this does nothing. Only progressMenuItem is checked, so the two items are expected to be
     * found together.
     */
    public void showProgressItem() {
        if (progressMenuItem != null) {
            progressMenuItem.setVisible(true);
            resendMenuItem.setVisible(false);
        }
    }

    /**
     * The WebView is torn down before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {

        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onBackPressed();


    }

    /**
     * The id goes under the same "REPORT_ID" key that onCreate reads. The WebView saves its own
     * state into this bundle, so a recreated activity restores it instead of reading the file
     * again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("REPORT_ID", reportId);
        webView.saveState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail_view);
        // Views are bound and dependencies injected before the toolbar and reportRepository are
        // used below; the cast assumes the application is a MyApp.
        ButterKnife.bind(this);
        ((MyApp) getApplicationContext()).getAppComponent().inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // A saved id wins over the intent, so a recreated activity keeps showing the same report.
        if (savedInstanceState != null) {
            reportId = savedInstanceState.getString("REPORT_ID");
        } else {
            Intent intent = getIntent();
            reportId = intent.getStringExtra("REPORT_ID");
        }


        // Both calls get the same bundle; when the report has output, showReportContent has
        // already called loadReportHtml once.
        showReportContent(savedInstanceState);
        loadReportHtml(savedInstanceState);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_reports_detail_view_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_resend: {
                resendReport();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The items are cached each time the menu is prepared; showProgressItem and showResendItem
     * rely on these references.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        progressMenuItem = menu.findItem(R.id.menuActionProgress);
        resendMenuItem = menu.findItem(R.id.menu_resend);
        return super.onPrepareOptionsMenu(menu);
    }

    public void showResendItem() {
        if (progressMenuItem != null) {
            progressMenuItem.setVisible(false);
            resendMenuItem.setVisible(true);
        }
    }

    /**
     * true shows the progress item and hides resend; false does the reverse.
     */
    void setLoading(boolean value) {

        if (value) {
            showProgressItem();
        } else {
            showResendItem();
        }
    }

    /**
     * An empty output path means the report is not ready. The stub is found only before its first
     * inflation, so the placeholder and its animation start at most once. The report for reportId
     * is used directly, so the id must name a stored report.
     */
    private void showReportContent(Bundle savedInstanceState) {
        DBReport report = reportRepository.getReportById(reportId);
        if (TextUtils.isEmpty(report.getReportOutputHTML())) {
            ViewStub noReportsStub = (ViewStub) findViewById(R.id.stub_no_report_detail_content);

            if (noReportsStub != null) {
                noReportsStub.inflate();
                //start the image animation
                showNoReportAnimation(savedInstanceState);
            }
        } else {
            // When output exists, any placeholder inflated earlier is hidden before the HTML is
            // loaded.
            View activeView = findViewById(R.id.stub_no_report_content_inflated);
            if (activeView != null) {
                activeView.setVisibility(View.INVISIBLE);
            }
            loadReportHtml(savedInstanceState);
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void configureWebView(WebView webview) {

        WebSettings settings = webview.getSettings();


        settings.setJavaScriptEnabled(false);

        // The value is a percentage, so together with the wide viewport and overview mode the page
        // starts zoomed out to fit the screen.
        webview.setInitialScale(30);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        // Hides the on-screen zoom buttons but keeps pinch zoom; applied from Honeycomb on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // Enables remote debugging for every WebView in the process, from KitKat on, in debuggable builds only.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The report's output field holds a file path. The file's text is Base64 and is decoded to
     * bytes, then read as UTF-8 HTML. Nothing loads when the id or the file text is empty.
     */
    private void loadReportHtml(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(reportId)) {
            DBReport report = reportRepository.getReportById(reportId);
            String base64String = IOUtils.readFileAsString(report.getReportOutputHTML());
            if (!TextUtils.isEmpty(base64String)) {

                configureWebView(webView);


                // With saved state, the WebView's saved history is restored and the file is not
                // decoded again.
                if (savedInstanceState != null) {

                    webView.restoreState(savedInstanceState);
                } else {

                    // The background colour and the WebViewClient are set before loading, so the
                    // client already handles this load.
                    prepareMapView(webView.getUrl());
                    try {
                        // Base64.DEFAULT also accepts line breaks inside the encoded text.
                        byte[] data = Base64.decode(base64String, Base64.DEFAULT);
                        String text = new String(data, "UTF-8");
                        webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }


    //////////// webview ////////////////////////////

    private String prepareMapView(String url) {
        // getColor with a theme exists from API 23 (M); older devices use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setBackgroundColor(getResources().getColor(R.color.card_background_sanji, getTheme()));
        } else {
            webView.setBackgroundColor(getResources().getColor(R.color.card_background_sanji));
        }

        webView.setWebViewClient(new ReportDetailWebViewClient(this));

        return "file:///android_asset/logbook-web-map/src/index.html";
    }

    /////////// no reports animation /////////////////////
    void showNoReportAnimation(Bundle savedInstanceState) {
        // The report is read again, so if output has arrived since showReportContent checked, the
        // content is shown instead of the animation.
        DBReport report = reportRepository.getReportById(reportId);
        if (TextUtils.isEmpty(report.getReportOutputHTML())) {
            pollReportStatus();
            // Context.getDrawable(int) needs API 21, and the resource must be an animated vector
            // for this cast.
            AnimatedVectorDrawable noReportsDrawable = (AnimatedVectorDrawable) this.getDrawable(R.drawable.jump_through);
            final ImageView imageView = (ImageView) findViewById(R.id.no_report_content_image);
            imageView.setImageDrawable(noReportsDrawable);
            // Animation callbacks exist only from API 23 (M); older devices instead get a
            // ReportAnimateRunnable posted 2000 ms after the animation starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                noReportsDrawable.registerAnimationCallback(new ReportAnimationCallback(this,savedInstanceState));
                noReportsDrawable.start();
            } else {
                noReportsDrawable.start();
                handler.postDelayed(new ReportAnimateRunnable(this,savedInstanceState), 2000L);
            }
        }else{
            showReportContent(savedInstanceState);
        }
    }





}
