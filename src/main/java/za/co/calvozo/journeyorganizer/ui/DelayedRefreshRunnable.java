/*
 * When run, calls refresh on the activity reached through the CountdownRunnable holder's owner.
 */
package za.co.calvozo.journeyorganizer.ui;

class DelayedRefreshRunnable implements Runnable {

    final CountdownRunnable holder;

    DelayedRefreshRunnable(CountdownRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.owner.activity.refresh();
    }
}
