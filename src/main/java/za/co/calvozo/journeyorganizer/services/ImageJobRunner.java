/*
 * Moves the map image job handler to its next job, with no WebView check before the call.
 */
package za.co.calvozo.journeyorganizer.services;

class ImageJobRunner implements Runnable {
    final MapImageService.JobHandler job;

    ImageJobRunner(MapImageService.JobHandler jobHandler) {
        this.job = jobHandler;
    }
    @Override
    public void run() {
        job.processNext();
    }
}
