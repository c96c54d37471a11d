/*
 * Orders trackers by last-seen time, oldest first, with trackers never seen sorting before all
 * others.
 */
package za.co.calvozo.journeyorganizer.services;

import java.util.Comparator;

import za.co.calvozo.journeyorganizer.db.gen.DBTracker;

class TrackerLastSeenComparator implements Comparator<DBTracker> {
    final TrackerConnectionManager owner;
    TrackerLastSeenComparator(TrackerConnectionManager
                                      trackerConnectionManager) {
        this.owner = trackerConnectionManager;
    }
    @Override
    public int compare(DBTracker lhs, DBTracker rhs) {
        int returnVal = 0;
        // Nulls sort first: lhs null with rhs set gives -1, lhs set with rhs null gives 1, and two
        // nulls are equal.
        if (lhs.getTimeLastSeen() == null && rhs.getTimeLastSeen() == null) {
            return 0;
        } else if (lhs.getTimeLastSeen() == null && rhs.getTimeLastSeen() != null) {
            return -1;
        } else if (lhs.getTimeLastSeen() != null && rhs.getTimeLastSeen() == null) {
            return 1;
        } else {
            //both not null

            if (lhs.getTimeLastSeen().before(rhs.getTimeLastSeen())) returnVal = -1;
            // Equal times are neither before nor after each other, so returnVal stays 0.
            if (lhs.getTimeLastSeen().after(rhs.getTimeLastSeen())) returnVal = 1;
        }
        return returnVal;
    }
}
