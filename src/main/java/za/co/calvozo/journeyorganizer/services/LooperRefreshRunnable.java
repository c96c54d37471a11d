package za.co.calvozo.journeyorganizer.services;

/** Starts the discovery (a new LE scan) off the main thread. */
class LooperRefreshRunnable implements Runnable {
    final TrackerConnectionManager owner;

    LooperRefreshRunnable(TrackerConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.startDiscovery(true);
    }
}
