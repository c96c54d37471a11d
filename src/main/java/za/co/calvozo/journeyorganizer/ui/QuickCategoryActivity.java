/*
 * Shows pending trips as a stack of swipe cards for quick categorising. onCreate sizes the deck,
 * then loadTripCards asks the data source for pending trips with a limit of 20. Each trip that has
 * telemetry and an end time different from its start time becomes a TripUploadPayload card. A trip
 * without telemetry is sent for a telemetry sync instead of being shown. The cards go to
 * QuickCategoryPopulator on the UI thread, swipe broadcasts are received only between onResume and
 * onPause, and the static helpers at the end let the listener classes reach the private card and
 * category methods.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipePlaceHolderView;

import io.swagger.client.model.TripDataResponse;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import app.trip.data.DatabaseManager;
import app.trip.data.TripUploadPayload;
import za.co.calvozo.journeyorganizer.utils.AppLog;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.utils.DisplayUtils;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;

public class QuickCategoryActivity extends AppCompatActivity {

    /**
     * Looked up with findViewById in onCreate instead of being bound.
     */
    SwipePlaceHolderView swipeView;
    /**
     * The application context is captured in onCreate. buildTripCard reads string resources
     * through it, so cards cannot be built before onCreate sets it.
     */
    Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * apiService and tripDataSource are not assigned in this class. The injection call in onCreate
     * must set them before loadTripCards runs.
     */
    ApiManager apiService;
    /**
     * Filled by loadTripCards; null cards are never added.
     */
    List<TripUploadPayload> tripCards = new ArrayList<>();
    /**
     * Trip ids whose telemetry has already been requested. queueTelemetry sends at most one
     * request per id until this vector is cleared in onCreate or onPause.
     */
    Vector telemetryRequestedTrips = new Vector<String>();
    DatabaseManager tripDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_category);
        // Binding has to come before setSupportActionBar, which uses the bound toolbar.
        ButterKnife.bind(this);
        ((MyApp) getApplication()).getAppComponent().inject(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        swipeView = (SwipePlaceHolderView) findViewById(R.id.swipeView);
        context = getApplicationContext();

        Point screenSize = DisplayUtils.getScreenSize(getWindowManager());

        int emptyTextInset;

        // Both branches set the same 52 dp top margin for the cards.
        if (findViewById(R.id.empty_horizontal_text_view) != null) {
            DisplayUtils.dpToPx(48);
            emptyTextInset = DisplayUtils.dpToPx(52);
        } else {
            DisplayUtils.dpToPx(104);
            emptyTextInset = DisplayUtils.dpToPx(52);
        }

        // Cards span the full screen width and take their height from a dimension resource; three
        // are displayed at once.
        int cardHeight = (int) getResources().getDimension(R.dimen.trip_total_card_height);

        swipeView.getBuilder()
                .setDisplayViewCount(3)
                .setSwipeDecor(new SwipeDecor()
                        .setViewWidth(screenSize.x)
                        .setViewHeight(cardHeight)
                        .setMarginTop(emptyTextInset)
                        .setViewGravity(Gravity.CENTER)
                        .setPaddingTop(20)
                        .setRelativeScale(0.01f)
                        .setSwipeInMsgLayoutId(R.layout.trips_swipe_in_msg_view)
                        .setSwipeOutMsgLayoutId(R.layout.trips_swipe_out_msg_view));

        // clear previous telemetryRequestedTrips
        telemetryRequestedTrips.clear();

        loadTripCards();

        findViewById(R.id.rejectBtn).setOnClickListener(new QuickCategoryScrollLeftListener
                (this));

        findViewById(R.id.acceptBtn).setOnClickListener(new QuickCategoryScrollRightListener
                (this));
    }

    /**
     * Registered in onResume and unregistered in onPause. Unregistering a receiver that is not
     * registered throws IllegalArgumentException, so the two calls must stay paired.
     */
    private final BroadcastReceiver cardSwipeReceiver = new CardSwipeReceiver(this);

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing here lets telemetry be requested again for the same trips after the activity
        // returns.
        telemetryRequestedTrips.clear();
        unregisterReceiver(cardSwipeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("ACTION_CARD_SWIPE");
        registerReceiver(cardSwipeReceiver, filter);
    }

    private void loadTripCards() {
        AppLog.log("loading trips into cards");
        TripUploadPayload tripCard;

        // The LazyList is backed by an open cursor, which is closed after the loop.
        de.greenrobot.dao.query.LazyList<DBTrip> tripQuery = tripDataSource.getPendingTrips(20);
        for (DBTrip trip : tripQuery) {
            // A trip lacking telemetry gets no card on this pass; it is only queued for a sync.
            if (trip.getDBTelemetryTripList().isEmpty()) {
                // fetch missing telemetry
                queueTelemetry(trip.getTripId());
                continue;
            }

            tripCard = buildTripCard(trip);

            // ignore empty cards
            if (tripCard != null) {
                tripCards.add(tripCard);
            }
        }
        tripQuery.close();

        // loadTripCards is called from onCreate on the UI thread, so the populator runs
        // immediately, after tripCards is complete.
        runOnUiThread(new QuickCategoryPopulator(this));
    }

    /**
     * Builds a one-trip request from the stored trip and passes a MissedTelemetryCallback carrying
     * the trip id. The duplicate check uses the converted response's id, while the log messages
     * use the tripId argument.
     */
    public void queueTelemetry(String tripId) {
        TripDataResponse tripData = EntityConverters.toTripDataResponse(tripDataSource.getTripById
                (tripId));
        if (telemetryRequestedTrips.contains(tripData.getId())) {
            AppLog.log("skipping telemetry requested for trip " + tripId);
        } else {
            AppLog.log("queueing telemetry requested for trip " + tripId);
            telemetryRequestedTrips.add(tripData.getId());

            List<TripDataResponse> trips = new ArrayList<>();
            trips.add(tripData);

            ApiManager.ResultCallback callback = new MissedTelemetryCallback(this, tripId);

            // request telemetry
            AppLog.log("getTripsTelemetry TripsActivity telemetryMissing");
            apiService.syncTripTelemetry(trips, callback);
        }
    }

    /**
     * Returns null when the trip's end time equals its start time. Otherwise it returns a card
     * with HH:mm times, addresses, the vehicle alias, a distance label, a date separator and a
     * thumbnail URI.
     */
    private TripUploadPayload buildTripCard(DBTrip trip) {
        TripUploadPayload tripCard = new TripUploadPayload();

        // ignore trips that start and end at the same time
        if (trip.getEndTime().equals(trip.getStartTime())) {
            return null;
        }

        tripCard.setTrip(trip);

        if (!TextUtils.isEmpty(trip.getStartGeofenceId())) {
            tripCard.setStartGeofence(tripDataSource.getGeofenceById(trip.getStartGeofenceId()));
        }

        if (!TextUtils.isEmpty(trip.getEndGeofenceId())) {
            tripCard.setEndGeofence(tripDataSource.getGeofenceById(trip.getEndGeofenceId()));
        }

        tripCard.setTripId(trip.getTripId());

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        tripCard.setStartTime(sdf.format(trip.getStartTime()));
        tripCard.setEndTime(sdf.format(trip.getEndTime()));

        // A geofence alias replaces the address only when the trip has a non-empty address and a
        // non-empty geofence id, and that geofence is found. An address with an empty id keeps the
        // address. No address gives "" even when a geofence is linked. The end address below
        // follows the same rule.
        String startAddress = trip.getStartAddress();
        if (!TextUtils.isEmpty(startAddress)) {
            String startId = trip.getStartGeofenceId();
            if (!TextUtils.isEmpty(startId)) {
                DBGeofence startPlace = tripDataSource.getGeofenceById(startId);
                if (startPlace != null) {
                    startAddress = startPlace.getAlias();
                    tripCard.setStartAddress(startAddress);
                } else {
                    tripCard.setStartAddress(startAddress);
                }
            } else {
                tripCard.setStartAddress(startAddress);
            }
        } else {
            tripCard.setStartAddress("");
        }

        String endAddress = trip.getEndAddress();
        if (!TextUtils.isEmpty(endAddress)) {
            String endId = trip.getEndGeofenceId();
            if (!TextUtils.isEmpty(endId)) {
                DBGeofence endPlace = tripDataSource.getGeofenceById(endId);
                if (endPlace != null) {
                    endAddress = endPlace.getAlias();
                    tripCard.setEndAddress(endAddress);
                } else {
                    tripCard.setEndAddress(endAddress);
                }
            } else {
                tripCard.setEndAddress(endAddress);
            }
        } else {
            tripCard.setEndAddress("");
        }

        // The vehicle name stays unset when the id is empty or no vehicle is found.
        String vehicleId = trip.getVehicleId();
        if (!TextUtils.isEmpty(vehicleId)) {
            DBVehicle v = tripDataSource.getVehicleById(vehicleId);
            if (v != null) {
                tripCard.setVehicleName(v.getAlias());
            }
        }

        // The distance is parsed as whole metres and converted to feet by 3.28084. In metric, 2500
        // gives 2.5 with the kilometre symbol and 800 gives 800 with the metre symbol. Otherwise
        // 2500 m is 8202.1 ft, which reaches 5280, so it shows 1.6 with the miles symbol; 800 m is
        // 2624.7 ft, shown as 2625 with the feet symbol. With no current user the distance stays
        // unset.
        if (trip.getDistance() != null) {
            String distanceStr = String.valueOf(trip.getDistance());
            double distanceFloat = Integer.parseInt(distanceStr);
            double distanceFootFloat = Integer.parseInt(distanceStr) * 3.28084;

            if (!TextUtils.isEmpty(distanceStr)) {
                DBUser u = tripDataSource.getCurrentUser();
                if (u != null) {
                    if (u.getUnitSystem().equals("metric")) {
                        if (distanceFloat >= 1000) {
                            tripCard.setTripDistance(String.format("%.1f" +
                                            " " +
                                            context.getResources().getString(R.string
                                                    .webmap_int_kilometer_symbol),
                                    distanceFloat / 1000));
                        } else {
                            tripCard.setTripDistance(String.format("%.0f" +
                                            " " +
                                            context.getResources().getString(R.string
                                                    .webmap_int_meter_symbol),
                                    distanceFloat));
                        }
                    } else {
                        if (distanceFootFloat >= 5280) {
                            tripCard.setTripDistance(String.format("%.1f" +
                                            " " +
                                            context.getResources().getString(R.string
                                                    .webmap_int_miles_symbol),
                                    distanceFootFloat / 5280));
                        } else {
                            tripCard.setTripDistance(String.format("%.0f" +
                                            " " +
                                            context.getResources().getString(R.string.webmap_int_feet_symbol),
                                    distanceFootFloat));
                        }
                    }
                }
            }
        }

        // The pattern gives weekday, month, day and year in the default locale, since none is
        // passed.
        SimpleDateFormat format = new SimpleDateFormat("EEE, MMM d, yyyy");
        String strDate = format.format(trip.getStartTime());
        tripCard.setDateSeparator(strDate);

        // set the thumbnail image URI
        String fileName = trip.getTripId() + ".png";
        File dir = new File(this.getApplicationContext().getFilesDir().toString() + "/thumbs");
        File thumbnail = new File(dir + "/" + fileName);
        Uri uri = FileProvider.getUriForFile(this.getApplicationContext(),
                "za.co.calvozo.journeyorganizer.fileprovider", thumbnail);
        tripCard.setUrl(uri.toString());
        return tripCard;
    }

    /**
     * A trip id with no stored trip is ignored. Otherwise the category is set on the loaded entity
     * and sent with a null callback, so no result is handled here.
     */
    private void setTripCategory(String tripId, int category) {
        DBTrip trip = tripDataSource.getTripById(tripId);
        if (trip != null) {
            trip.setCategory(category);
            apiService.updateTrip(trip, null);
        }
    }

    // lets the activity's listeners reach its private helpers
    static void updateTripCategory(QuickCategoryActivity activity, String tripId, int category) {
        activity.setTripCategory(tripId, category);
    }

    /**
     * Same kind of bridge as updateTripCategory, for building a card; it can return null just as
     * buildTripCard does.
     */
    static TripUploadPayload createTripCard(QuickCategoryActivity activity, DBTrip trip) {
        return activity.buildTripCard(trip);
    }
}
