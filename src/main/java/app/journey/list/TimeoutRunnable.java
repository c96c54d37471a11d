package app.journey.list;

// Watchdog posted to the main looper while a sync waits for network callbacks.
class TimeoutRunnable implements Runnable {
    final JourneySyncAdapter adapter;

    TimeoutRunnable(JourneySyncAdapter journeySyncAdapter) {
        adapter = journeySyncAdapter;
    }

    /**
     * Fires 90 seconds after a blocking wait starts, unless that wait removes it first.
     */
    @Override
    public void run() {
        timber.log.Timber.e("WDT internetTimeout");
        // Runs on the main looper, so it interrupts the sync thread that is waiting, not this one.
        adapter.syncThread.interrupt();
    }
}
