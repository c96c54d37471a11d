/*
 * Moves the job handler to its next image job, but only while the service still holds a WebView;
 * once it is released this does nothing.
 */
package za.co.calvozo.journeyorganizer.services;

class ImageCompletionRunner implements Runnable {
    final MapImageService.JobHandler owner;
    ImageCompletionRunner(MapImageService.JobHandler jobHandler) {
        this.owner = jobHandler;
    }
    @Override
    public void run() {
        if (owner.owner.webView != null) owner.processNext();
    }
}
