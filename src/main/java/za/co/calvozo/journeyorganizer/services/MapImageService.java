/*
 * Renders trip map thumbnails in an off-screen WebView that loads a map page bundled in the app's
 * assets. Each start command is posted to JobHandler on the main looper. The handler queues a
 * MapJob keyed by trip id, replacing any earlier queued job for the same trip. When no job is
 * running, it takes the newest job and attaches a fresh JSBridgeObject that names the output file
 * after the trip id. The busy flag, lastProcessed and the queue are shared by handleMessage,
 * processNext and finishJob. The listener, web client and runner objects are built with the
 * handler so they can reach it.
 */
package za.co.calvozo.journeyorganizer.services;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.concurrent.LinkedBlockingDeque;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.js.JSBridgeObject;
import za.co.calvozo.journeyorganizer.utils.MapUtils;
import za.co.calvozo.journeyorganizer.utils.SchedulingHelper;

public class MapImageService extends Service {
    WebView webView;
    DatabaseManager dataRepository;
    private JSBridgeObject jsBridge;
    /**
     * Jobs are added at the tail and processNext takes from the tail, so the newest request runs
     * first. Because MapJob equality uses only the trip id, remove(job) can drop an older queued
     * entry for the same trip.
     */
    LinkedBlockingDeque pendingJobs = new LinkedBlockingDeque();
    /**
     * Set whenever processNext starts a job, before busy can be true, so it is never null when
     * handleMessage compares it against 30 seconds ago.
     */
    private org.joda.time.DateTime lastProcessed;
    JobHandler handler;
    /**
     * True from processNext until finishJob. While it is true, new requests are only queued.
     */
    private volatile boolean busy = false;

    @Override
    public IBinder onBind(Intent intent) {
        timber.log.Timber.v("MapImageService onBind");
        return null;
    }

    class MapJob {
        String tripId;
        String script;
        Boolean geofence;

        public MapJob(String tripId, String script, Boolean geofence) {
            this.tripId = tripId;
            this.script = script;
            this.geofence = geofence;
        }

        //need to dedup by tripId, as well as lazily run the latest tripId
        @Override
        public boolean equals(Object other) {
            // Only tripId is compared, here and in hashCode, so two jobs for the same trip match
            // even when their script or geofence flag differ.
            if (!(other instanceof MapJob)) {
                return false;
            }
            MapJob otherJob = (MapJob) other;
            return this.tripId.equals(otherJob.tripId);
        }

        @Override
        public int hashCode() {
            return this.tripId.hashCode();
        }
    }

    /**
     * Bound to the main looper in onCreate, so start commands, queue changes and WebView calls all
     * run on one thread, one message at a time.
     */
    final class JobHandler extends Handler {
        final MapImageService owner = MapImageService.this;
        private boolean started = false;
        private boolean ready = false;
        /**
         * When true, processNext reloads the current page before attaching the next job's bridge.
         */
        boolean reloadPending = false;

        Runnable idleTask = new ImageJobRunner(this);
        /**
         * Overwritten by every message. stopSelf(int) only stops the service when this id is the
         * most recent start, so a newer pending command keeps it alive.
         */
        private int startId;

        public JobHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            startId = msg.arg1;
            Intent intent = (Intent) msg.obj;
            Bundle bundle = intent.getExtras();
            // An intent without extras is dropped, and no queue or WebView work happens for it.
            if (bundle != null) {
                String fileName = bundle.getString("filename");
                String script = bundle.getString("script");
                String tripId = bundle.getString("tripId");

                Boolean geofence = bundle.getBoolean("isGeofence", false);
                MapJob job = new MapJob(tripId, script, geofence);
                // A job missing its script or trip id is not queued, but the busy/free branch
                // below still runs, so processNext may find an empty queue and just finish.
                if (TextUtils.isEmpty(script) || TextUtils.isEmpty(tripId)) {

                } else {
                    // Removing before adding moves a repeated trip to the tail. For example, queue
                    // [A, B] plus a new request for A becomes [B, A], and A runs next.
                    pendingJobs.remove(job);
                    timber.log.Timber.d("sq adding data:" + job.tripId + ", SQsize=" + (pendingJobs.size() +1));
                    pendingJobs.add(job);
                }

                // While a job runs, the new one waits in the queue. If the running job started
                // more than 30 seconds ago, the view is treated as inactive and released.
                if (busy) {
                    com.elvishew.xlog.XLog.d("MapImageService isProcessing BUSY, using old webview");
                    if (lastProcessed.isBefore(org.joda.time.DateTime.now().minusSeconds(30))) {
                        timber.log.Timber.d("MapImageService dateLastProcessed=" + String.valueOf(lastProcessed) + " (inactive), stopping service");
                        com.elvishew.xlog.XLog.d("MapImageService dateLastProcessed=" + String.valueOf(lastProcessed) + " (inactive), stopping service");
                        releaseWebView();
                    }
                } else {
                    com.elvishew.xlog.XLog.d("MapImageService isProcessing FREE, making new webview");
                    // The view is rebuilt here when an earlier cleanup has cleared the field.
                    if (webView == null) {
                        webView = new WebView(MapImageService.this);
                        configureWebView(webView);
                    }
                    processNext();
                }
            }
        }

        final void processNext() {
            // Busy and the timestamp are set before the queue is checked, so even with an empty
            // queue, finishJob is what clears busy.
            busy = true;
            lastProcessed = org.joda.time.DateTime.now();
            MapJob job = null;
            Boolean geofence = false;
            if (!pendingJobs.isEmpty()) {
                job = (MapJob) pendingJobs.removeLast();
                timber.log.Timber.d("sq deque data:" + job.tripId + ", SQsize=" + pendingJobs.size());
                geofence = job.geofence;
            }
            if (job == null) {
                finishJob();
                return;
            }

            // The previous bridge is detached before a new one is attached under the same name, so
            // the page only sees the bridge for the current job's file.
            webView.removeJavascriptInterface("JSBridge");
            if (reloadPending) {
                webView.reload();
            }

            jsBridge = new JSBridgeObject(MapImageService.this);

            // For example, trip id "abc" gives "abc.png".
            jsBridge.setFileName(String.format("%s.png", job.tripId));
            jsBridge.setCustomObjectListener(new ImageSaveListener(this, job, geofence));
            webView.addJavascriptInterface(jsBridge, "JSBridge");
            webView.setWebViewClient(new MapWebViewClient(this, job));
            // The page is loaded only when the view has no URL yet. Later jobs reuse the loaded
            // page unless reloadPending forced a reload above.
            if (webView.getUrl() == null) {
                String url = getMapUrl(webView.getUrl());
                webView.loadUrl(url);
            }
        }

        final void handleError() {
            // With no other jobs waiting, the view is released. Otherwise the failed job is
            // skipped by posting an ImageCompletionRunner to this handler.
            if (pendingJobs.isEmpty()) {
                com.elvishew.xlog.XLog.d(org.joda.time.DateTime.now() + " MapImageService handleErrorReceived, destroying webview, and stopping service");
                timber.log.Timber.e(org.joda.time.DateTime.now() + " MapImageService handleErrorReceived, destroying webview, and stopping service");
                releaseWebView();
            } else {
                com.elvishew.xlog.XLog.d(org.joda.time.DateTime.now() + " MapImageService handleErrorReceived skipping job");
                timber.log.Timber.d(org.joda.time.DateTime.now() + " Skipping job");
                handler.post(new ImageCompletionRunner(this));
            }
        }

        final void finishJob() {
            busy = false;
            stopSelf(startId);
        }

        final void releaseWebView() {
            // Cleanup is posted rather than run inline, so it happens after the current message
            // finishes. Nothing is posted when the view is already gone.
            if (webView != null) {
                timber.log.Timber.i("MapImageService Webview is not null");
                handler.post(new WebviewCleanupRunner(this));
            }
        }
    }

    @Override
    public void onCreate() {
        // A WebView must be used on the thread that created it, and it is created on the main
        // thread in onCreate, so the handler uses the main looper too.
        handler = new JobHandler(getMainLooper());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SchedulingHelper.startForegroundNotification(this, 101);
        }
        ((MyApp) getApplication()).getAppComponent().inject(this);
        // The view is created eagerly so the first start command finds one ready.
        webView = new WebView(this);
        configureWebView(webView);
    }

    private void configureWebView(WebView webView) {
        if (webView == null) {
            timber.log.Timber.e("MapImageService webview is null");
            return;
        }

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setDrawingCacheEnabled(true);


        webView.resumeTimers();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screen_h = metrics.heightPixels;
        float density = metrics.density;
        int screen_w = (int) (metrics.widthPixels / density);
        float mapHeight = getResources().getDimension(R.dimen.trip_card_height);
        int dpMapheight = (int) MapUtils.dpToPx(getApplicationContext(), screen_w);


        // Both sizes are in dp. For example, a screen 1080 px wide at density 3 gives 360 - 16 =
        // 344. They are passed straight to measure and layout so the view has a size without being
        // attached to a window.
        int w = (int) (metrics.widthPixels / metrics.density) - 16;
        int h = (int) (getResources().getDimension(R.dimen.trip_card_height) / metrics.density);
        timber.log.Timber.d("webview w=" + w + " h=" + h);

        webView.measure(w, h);
        webView.layout(0, 0, w, h);
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        if (webView == null) {
            timber.log.Timber.e("MapImageService WebView is NULL");
            stopSelf();
        }
        // The start id travels in arg1 and the intent in obj, where handleMessage reads them back.
        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        handler.sendMessage(msg);
        // After being killed, the service is not restarted until a new start command arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Queued messages and runners are dropped so that none of them touch the view after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public void evaluateScript(WebView i, String script) {
        // On API 19 and later the script's result goes to ScriptResultCallback. Older versions run
        // it as a javascript: URL, which returns no result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            i.evaluateJavascript(script, new ScriptResultCallback(this));
        } else {
            i.loadUrl("javascript:" + script);
        }
    }

    void broadcast(String action, String value) {
        Intent intent = new Intent(action);
        // The extra is only attached when the value is non-empty. TripNotificationService
        // registers a receiver for the action sanjilogbook.ACTION_IMAGE_COMPLETE.
        if (!TextUtils.isEmpty(value)) {
            intent.putExtra("sanjilogbook.EXTRA_DATA", value);
        }
        sendBroadcast(intent);
    }

    /**
     * The argument is ignored, and the bundled index page is always returned.
     */
    private String getMapUrl(String mapType) {
        String obj;
        obj = "file:///android_asset/logbook-web-map" + "/src/index.html";
        return obj;
    }
}
