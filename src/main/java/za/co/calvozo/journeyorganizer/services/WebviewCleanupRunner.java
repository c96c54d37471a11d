/*
 * Releases the service's WebView and ends the current map job. When a WebView exists it is
 * stopped, paused, stripped of the JSBridge interface, history and child views, destroyed and then
 * set to null. The idle task is removed and finishJob is called even when there was no WebView.
 */
package za.co.calvozo.journeyorganizer.services;

class WebviewCleanupRunner implements Runnable {
    final MapImageService.JobHandler owner;

    WebviewCleanupRunner(MapImageService.JobHandler jobHandler) {
        this.owner = jobHandler;
    }

    @Override
    public void run() {
        if (owner.owner.webView != null) {
            za.co.calvozo.journeyorganizer.utils.AppLog.debug("MapImageService cleanWebviewAndStopService clearing webview");
            //kill webview
            owner.owner.webView.stopLoading();
            owner.owner.webView.onPause();
            owner.owner.webView.pauseTimers();
            owner.owner.webView.removeJavascriptInterface("JSBridge");
            owner.owner.webView.clearHistory();
            owner.owner.webView.removeAllViews();
            owner.owner.webView.destroyDrawingCache();
            owner.owner.webView.destroy();

            // Cleared after destroy so ImageCompletionRunner and later runs of this runner see
            // that no WebView is held.
            owner.owner.webView = null;
        }

        za.co.calvozo.journeyorganizer.utils.AppLog.debug("calling stopService()");
        // Removed before finishJob so a queued idle task does not run against a finished job.
        owner.owner.handler.removeCallbacks(owner.idleTask);
        owner.finishJob();
    }
}
