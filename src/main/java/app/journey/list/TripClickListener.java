/*
 * Handles taps on a trip card. Outside selection mode it passes the trip id to the adapter's
 * listener. In selection mode it runs a two-tap pairing. The first tap stores the tapped row's
 * position, times, trip id and first and last telemetry locations in the adapter's selected*
 * fields, then redraws the list so bindView can grey out cards and mark the neighbours that may be
 * merged. The second tap reports both trip ids through onTripPairSelected. Taps that cannot make a
 * pair turn merge mode off on the hosting TripsActivity.
 */
package app.journey.list;

import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.view.View;

import java.util.Date;
import java.util.List;

import timber.log.Timber;
import za.co.calvozo.journeyorganizer.db.gen.DBTelemetryTrip;
import za.co.calvozo.journeyorganizer.ui.TripsActivity;

class TripClickListener implements View.OnClickListener {
    final TripsAdapter adapter;
    final String tripId;
    final TripsAdapter.TripViewHolder holder;
    /**
     * The cursor captured in bindView; onClick moves it to the tapped row's tag before reading any
     * column, so reads do not depend on where the cursor was left.
     */
    final Cursor cursor;

    TripClickListener(TripsAdapter adapter, String tripId, TripsAdapter.TripViewHolder holder, Cursor cursor) {
        this.adapter = adapter;
        this.tripId = tripId;
        this.holder = holder;
        this.cursor = cursor;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();

        List<DBTelemetryTrip> dbTelemetryTrips = adapter.dataStore.getTripById(tripId).getDBTelemetryTripList();

        if (!adapter.isSelectionMode()) {
            // Outside selection mode the click is handed to the listener
            adapter.listener.onTripClicked(view, tripId);
        } else {

            // resetSelection sets -1, and setSelectionMode always calls it, so -1 means no first
            // trip has been chosen yet.
            if (adapter.selectedPosition == -1) {
                // First trip of a pair: remember its position, times and locations
                Timber.d("First Tag touched " + holder.mainHolder.getTag());

                // The tag is the cursor position that bindView stored on mainHolder, so it names
                // the bound row even though holders are recycled.
                adapter.selectedPosition = (Integer) holder.mainHolder.getTag();
                cursor.moveToPosition(adapter.selectedPosition);

                Timber.d("Selected StartTime " + new Date(cursor.getLong(cursor.getColumnIndex("START_TIME"))));
                // bindView treats selectedStartTime > 0 as "a first trip is chosen", so storing
                // this value is what switches the list into greyed-out rendering.
                adapter.selectedStartTime = new Date(cursor.getLong(cursor.getColumnIndex("START_TIME"))).getTime();
                Timber.d("Selected EndTime " + new Date(cursor.getLong(cursor.getColumnIndex("END_TIME"))));
                adapter.selectedEndTime = new Date(cursor.getLong(cursor.getColumnIndex("END_TIME"))).getTime();
                adapter.selectedTripId = cursor.getString(cursor.getColumnIndex("TRIP_ID"));

                // A trip without telemetry points has no start or end location to compare with its
                // neighbours, so merge mode is switched off instead.
                if (!dbTelemetryTrips.isEmpty()) {
                    DBTelemetryTrip startTelemetryTrip = dbTelemetryTrips.get(0);
                    DBTelemetryTrip endTelemetryTrip = dbTelemetryTrips.get(dbTelemetryTrips.size() - 1);

                    dbTelemetryTrips.clear();

                    adapter.selectedStartLocation = new Location("");
                    adapter.selectedStartLocation.setLatitude(startTelemetryTrip.getLatitude());
                    adapter.selectedStartLocation.setLongitude(startTelemetryTrip.getLongitude());
                    adapter.selectedEndLocation = new Location("");
                    adapter.selectedEndLocation.setLatitude(endTelemetryTrip.getLatitude());
                    adapter.selectedEndLocation.setLongitude(endTelemetryTrip.getLongitude());

                    Timber.d("selectedStartLocation lat=" + startTelemetryTrip.getLatitude() + ", long=" + startTelemetryTrip.getLongitude());
                    Timber.d("selectedEndLocation lat=" + endTelemetryTrip.getLatitude() + ", long=" + endTelemetryTrip.getLongitude());
                } else {
                    ((TripsActivity) context).setMergeMode(false);
                }

                // Rebinds every row so bindView can apply the grey, highlight and green candidate
                // styling against the new selection.
                adapter.notifyDataSetChanged();
            } else {
                Timber.d("Second Tag touched " + holder.mainHolder.getTag());
                // A greyed out card (alpha 0.3) cannot be chosen as the second trip
                if ((Integer) holder.mainHolder.getTag() != adapter.selectedPosition && holder.placeCard.getAlpha() != 0.3f) {
                    cursor.moveToPosition((Integer) holder.mainHolder.getTag());
                    if (adapter.listener != null) {
                        // The second id comes from the row just moved to; the first was saved in
                        // selectedTripId on the earlier tap.
                        String secondTripId = cursor.getString(cursor.getColumnIndex("TRIP_ID"));
                        adapter.listener.onTripPairSelected(adapter.selectedTripId, secondTripId);
                    }
                } else {
                    ((TripsActivity) context).setMergeMode(false);
                }


            }


        }


    }
}
