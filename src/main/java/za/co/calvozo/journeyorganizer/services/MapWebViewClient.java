/*
 * WebViewClient for one map job. Each page start launches a TimeoutWatcher thread, which calls the
 * job handler's error path if timedOut is still true when its wait ends. A finished page clears
 * timedOut and, when the job has a script, sets the handler's reloadPending flag and has the
 * service evaluate the script in the view. Both error overloads log the failure and call
 * handleError. On API 23 and later the newer overload leaves main-frame errors to the older one,
 * so each error reaches handleError once.
 */
package za.co.calvozo.journeyorganizer.services;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MapWebViewClient extends WebViewClient {
    final MapImageService.JobHandler owner;
    /**
     * Starts true and is cleared only in onPageFinished, so a page that never finishes counts as
     * timed out; volatile because TimeoutWatcher reads it from its own thread.
     */
    public volatile boolean timedOut = true;
    final MapImageService.MapJob request;

    MapWebViewClient(MapImageService.JobHandler jobHandler,MapImageService.MapJob mapJob) {
        this.owner = jobHandler;
        this.request = mapJob;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        // Cleared first, before logging or script evaluation, so a watcher waking during this work
        // does not report a timeout.
        timedOut = false;
        za.co.calvozo.journeyorganizer.utils.AppLog.log(
                "MapImageService onPageFinished for data:" + request.tripId +
                        ", SQsize=" +
                        owner.owner.pendingJobs.size()
        );
        za.co.calvozo.journeyorganizer.utils.AppLog.debug(
                "onPageFinished for data:" + request.tripId +
                        ", SQsize=" +
                        owner.owner.pendingJobs.size()
        );

        // A null or empty script ends the work here; reloadPending is left as it was.
        if (!TextUtils.isEmpty(request.script)) {
            // Raised before evaluateScript is called, so the flag is already set while the script
            // runs.
            owner.reloadPending = true;
            this.owner.owner.evaluateScript(view,request.script);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each page start gets its own watcher thread, and each one sleeps and checks the flag on
        // its own.
        new Thread(new TimeoutWatcher(this)).start();
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        // Every error delivered to this overload is logged and handed to handleError.
        super.onReceivedError(view, errorCode, description, failingUrl);
        za.co.calvozo.journeyorganizer.utils.AppLog.debug(
                org.joda.time.DateTime.now() + " onReceivedError for data:" +
                        request.tripId +
                        ", SQsize=" +
                        owner.owner.pendingJobs.size() +
                        ", errorCode=" + errorCode +
                        ", description=" + description +
                        ", failingUrl=" + failingUrl);
        za.co.calvozo.journeyorganizer.utils.AppLog.log(
                org.joda.time.DateTime.now() + " onReceivedError for data:" +
                        request.tripId +
                        ", SQsize=" +
                        owner.owner.pendingJobs.size() +
                        ", errorCode=" + errorCode +
                        ", description=" + description +
                        ", failingUrl=" + failingUrl);
        this.owner.handleError();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
        super.onReceivedError(view, req, rerr);
        // From API 23 the default implementation already passes main-frame errors to the older
        // overload, which logs them and calls handleError.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && req.isForMainFrame()) {
            return;
        }
        // getErrorCode and getDescription need API 23, so the other branch logs only the failing
        // URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            za.co.calvozo.journeyorganizer.utils.AppLog.debug(
                    org.joda.time.DateTime.now() + " onReceivedError for data:" +
                            request.tripId +
                            ", SQsize=" +
                            owner.owner.pendingJobs.size() +
                            ", errorCode=" + rerr.getErrorCode() +
                            ", description=" + rerr.getDescription() +
                            ", failingUrl=" + req.getUrl());
            za.co.calvozo.journeyorganizer.utils.AppLog.log(
                    org.joda.time.DateTime.now() + " onReceivedError for data:" +
                            request.tripId +
                            ", SQsize=" +
                            owner.owner.pendingJobs.size() +
                            ", errorCode=" + rerr.getErrorCode() +
                            ", description=" + rerr.getDescription() +
                            ", failingUrl=" + req.getUrl());

        } else {
            za.co.calvozo.journeyorganizer.utils.AppLog.debug(
                    org.joda.time.DateTime.now() + " onReceivedError for data:" +
                            request.tripId +
                            ", SQsize=" +
                            owner.owner.pendingJobs.size() +
                            ", failingUrl=" + req.getUrl());
            za.co.calvozo.journeyorganizer.utils.AppLog.log(
                    org.joda.time.DateTime.now() + " onReceivedError for data:" +
                            request.tripId +
                            ", SQsize=" +
                            owner.owner.pendingJobs.size() +
                            ", failingUrl=" + req.getUrl());
        }
        // Any error not returned early above, including sub-frame errors, ends in handleError.
        this.owner.handleError();

    }
}
