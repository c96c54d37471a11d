/*
 * Sorts trip responses latest start first for the missed-telemetry request, placing trips with no
 * start time after those with one.
 */
package app.journey.list;

import io.swagger.client.model.TripDataResponse;

import java.util.Comparator;

class TripStartComparator implements Comparator<TripDataResponse> {
    final JourneySyncAdapter adapter;

    TripStartComparator(JourneySyncAdapter journeySyncAdapter) {
        adapter = journeySyncAdapter;
    }

    @Override
    public int compare(TripDataResponse tripDataResponse, TripDataResponse tripDataResponse1) {
        if (tripDataResponse.getTripStartTime() != null && tripDataResponse1.getTripStartTime() != null) {
            // Arguments are swapped to get descending order: a trip starting at 10:00 sorts before
            // one starting at 9:00.
            return org.joda.time.DateTimeComparator.getInstance().compare(tripDataResponse1.getTripStartTime(), tripDataResponse.getTripStartTime());
        } else {
            // With a null start, Boolean.compare(false, true) is -1, so the trip with a time goes
            // first; two nulls compare equal.
            return Boolean.compare(tripDataResponse.getTripStartTime() == null, tripDataResponse1.getTripStartTime() == null);
        }
    }
}
