/*
 * Shows a trip notification with a map thumbnail and private/business buttons, and handles those
 * buttons. Each start command is posted to NotificationHandler, which dispatches on the intent
 * action. CREATE_TRIP_NOTIFICATION stores the trip id, sets notificationPending and schedules a
 * 20-second WatchdogTimeoutTask. The button actions set the trip's category through the API. A
 * receiver for sanjilogbook.ACTION_IMAGE_COMPLETE is registered from onCreate until onDestroy.
 * showNotification builds the custom view, posts it and then loads the thumbnail into it. Every
 * notification uses id 4234, so a new one replaces the last.
 */
package za.co.calvozo.journeyorganizer.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;
import za.co.calvozo.journeyorganizer.ui.TripsDetailActivity;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;

public class TripNotificationService extends Service {

    /**
     * An empty LocalBinder, so bound clients get a handle with no methods of its own.
     */
    private final IBinder binder = new LocalBinder();

    private NotificationHandler commandHandler;
    NotificationManager notificationManager;

    /**
     * Written together with pendingTripId on CREATE_TRIP_NOTIFICATION, before the watchdog is
     * scheduled.
     */
    volatile boolean notificationPending;
    String pendingTripId;

    /**
     * Filled along with tripApi by TripNotificationServiceMembersInjector during the inject call
     * in onCreate. Neither may be used before that.
     */
    DatabaseManager dataRepository;
    ApiManager tripApi;

    public class LocalBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private final BroadcastReceiver imageReceiver = new ThumbnailReadyReceiver(this);

    @Override
    public void onCreate() {

        // commandHandler uses the no-argument Handler constructor, so it binds to the looper of
        // the thread running onCreate, which is the main thread.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        commandHandler = new NotificationHandler();

        ((MyApp) getApplicationContext()).getAppComponent().inject(this);

        IntentFilter mapImageIntentFilter = new IntentFilter("sanjilogbook.ACTION_IMAGE_COMPLETE");
        timber.log.Timber.d("registering mapImageServiceListener");
        // Paired with unregisterReceiver in onDestroy. Skipping either side would leak the
        // receiver or throw on unregister.
        registerReceiver(imageReceiver, mapImageIntentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timber.log.Timber.d("cancelling notification");
        notificationManager.cancel(4234);
        timber.log.Timber.d("unregistering mapImageServiceListener");
        unregisterReceiver(imageReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        super.onStartCommand(intent, flag, startId);

        Message msg = commandHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        commandHandler.sendMessage(msg);

        timber.log.Timber.d("returning START_STICKY");
        // A sticky restart can deliver a null intent, which handleMessage skips.
        return START_STICKY;
    }

    private final class NotificationHandler extends Handler {

        protected void handleAction(Intent intent) {
            final String action = intent.getAction();
            // The extra holds the trip id for every action handled below.
            String data = intent.getStringExtra("za.co.calvozo.journeyorganizer.EXTRA_MESSAGE");
            if (action.equals("CREATE_TRIP_NOTIFICATION")) {
                timber.log.Timber.d("CREATE_TRIP_NOTIFICATION tripId=" + data);
                //if a noticication was already shown, dismiss it
                notificationManager.cancel(4234);

                // Only a signed-in account gets a pending notification. Otherwise the request is
                // finished straight away.
                if (EntityConverters.isAccountSignedIn(getApplicationContext())) {
                    pendingTripId = data;
                    notificationPending = true;

                    scheduleStop();
                } else {
                    timber.log.Timber.d("No valid auth token, cancelling service");
                    finishRequest();
                }
            }

            if (action.equals("button_business")) {
                timber.log.Timber.d("BUTTON_BUSINESS tripId=" + data);
                if (EntityConverters.isAccountSignedIn(getApplicationContext())) {
                    // Business is category 2 and private is 1. The notification is dismissed and
                    // the request finished whether or not the account is signed in.
                    setTripCategory(data, 2);
                }
                notificationManager.cancel(4234);
                finishRequest();
            }

            if (action.equals("button_private")) {
                timber.log.Timber.d("BUTTON_PRIVATE tripId=" + data);
                if (EntityConverters.isAccountSignedIn(getApplicationContext())) {
                    setTripCategory(data, 1);
                }
                notificationManager.cancel(4234);
                finishRequest();
            }

            if (action.equals("map_touched")) {
                timber.log.Timber.d("MAP_TOUCHED tripId=" + data);
                // Touching the map only dismisses the notification.
                notificationManager.cancel(4234);
                finishRequest();
            }
        }

        /**
         * Overwritten by each message, so finishRequest stops the service only when this is the
         * latest start id.
         */
        private int startId;

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startId = msg.arg1;
            Intent intent = (Intent) msg.obj;
            if (intent != null) {
                handleAction(intent);
            }
        }

        private void finishRequest() {
            stopSelf(startId);
        }
    }

    private void setTripCategory(String tripId, int category) {
        // An unknown trip id returns null, and nothing is sent. CategoryUpdateCallback ignores the
        // update's outcome.
        DBTrip dbTrip = dataRepository.getTripById(tripId);
        if (dbTrip != null) {
            dbTrip.setCategory(category);
            tripApi.updateTrip(dbTrip, new CategoryUpdateCallback(this));
        }
    }

    private void scheduleStop() {
        Runnable task = new WatchdogTimeoutTask(this);
        // The Handler binds to the calling thread's looper, here the main thread, and fires after
        // 20 000 ms.
        Handler handler = new Handler();
        long delay = TimeUnit.SECONDS.toMillis(20);
        handler.postDelayed(task, delay);
    }

    final void showNotification(String tripId) {
        //Make these actionable
        Intent intentPrivate = new Intent(this, TripNotificationService.class);
        intentPrivate.setAction("button_private");
        intentPrivate.putExtra("za.co.calvozo.journeyorganizer.EXTRA_MESSAGE", tripId);
        // Both PendingIntents use request code 0 but differ by action, so they stay distinct.
        // FLAG_CANCEL_CURRENT replaces earlier ones, so buttons from an older notification stop
        // carrying an outdated trip id.
        PendingIntent privateIntent = PendingIntent.getService(this, 0, intentPrivate, PendingIntent.FLAG_CANCEL_CURRENT);

        Intent intentBusiness = new Intent(this, TripNotificationService.class);
        intentBusiness.setAction("button_business");
        intentBusiness.putExtra("za.co.calvozo.journeyorganizer.EXTRA_MESSAGE", tripId);
        PendingIntent businessIntent = PendingIntent.getService(this, 0, intentBusiness, PendingIntent.FLAG_CANCEL_CURRENT);

        RemoteViews notificationView = new RemoteViews(this.getPackageName(),
                R.layout.trips_notification_content);

        //path of the trip's map thumbnail, loaded into the map view as bitmap
        String filename = String.format("%s.png", tripId);
        String thumbsPath = getApplicationContext().getFilesDir().toString() + "/thumbs";
        // For example, trip "abc" resolves to files/thumbs/abc.png, the same file name
        // MapImageService gives its bridge. FileProvider throws IllegalArgumentException if this
        // directory is not configured for the authority.
        String mapImagePath = thumbsPath + "/" + filename;

        File tmpFile = new File(mapImagePath);
        Uri tmpUri = FileProvider.getUriForFile(getApplicationContext(), "za.co.calvozo.journeyorganizer.fileprovider", tmpFile);

        // If the trip is missing, the notification is still posted, just without vehicle, date or
        // distance.
        DBTrip dbTrip = dataRepository.getTripById(tripId);

        if (dbTrip != null) {
            String vehicleId = dbTrip.getVehicleId();

            if (!TextUtils.isEmpty(vehicleId)) {
                DBVehicle dbVehicle = dataRepository.getVehicleById(vehicleId);
                if (dbVehicle != null) {
                    notificationView.setTextViewText(R.id.vehicle_name, dbVehicle.getAlias());
                } else {
                    // An unknown vehicle cancels any shown notification, but the code carries on
                    // and posts a new one below.
                    notificationManager.cancel(4234);
                }
            }

            String date = "";
            // Uses the default locale, giving text like "Tue, Mar 5".
            SimpleDateFormat dateInputFormat = new SimpleDateFormat("EEE, MMM d");
            date = dateInputFormat.format(dbTrip.getStartTime());
            notificationView.setTextViewText(R.id.date_separator, TextUtils.isEmpty(date) ? "" : date);

            // Distance is treated as meters, and 3.28084 converts it to feet. For example, 1500 m
            // shows "1.5" plus the kilometer symbol, and 800 m shows "800" plus the meter symbol.
            // In any non-metric system, 2000 m is about 6562 ft, which shows "1.2" plus the miles
            // symbol. With no current user, the distance field is left unset.
            if (dbTrip.getDistance() != null) {
                double distance = dbTrip.getDistance();
                double feetDistance = (dbTrip.getDistance() * 3.28084);
                DBUser dbUser = dataRepository.getCurrentUser();
                if (dbUser != null) {
                    if (dbUser.getUnitSystem().equals("metric")) {
                        if (distance >= 1000) {
                            notificationView.setTextViewText(R.id.trip_distance, String.format("%.1f " + getResources().getString(R.string.webmap_int_kilometer_symbol), (distance / 1000)));
                        } else {
                            notificationView.setTextViewText(R.id.trip_distance, String.format("%.0f " + getResources().getString(R.string.webmap_int_meter_symbol), distance));
                        }
                    } else {
                        if (feetDistance >= 5280) {
                            notificationView.setTextViewText(R.id.trip_distance, String.format("%.1f " + getResources().getString(R.string.webmap_int_miles_symbol), (feetDistance / 5280)));
                        } else {
                            notificationView.setTextViewText(R.id.trip_distance, String.format("%.0f " + getResources().getString(R.string.webmap_int_feet_symbol), feetDistance));
                        }
                    }
                }
            }
        }

        notificationView.setOnClickPendingIntent(R.id.button_private, privateIntent);
        notificationView.setOnClickPendingIntent(R.id.button_business, businessIntent);

        Bitmap bm = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_jo_icon);

        // The parent stack is added so Back from TripsDetailActivity goes to its declared parent
        // rather than leaving the app.
        Intent intent = new Intent(this, TripsDetailActivity.class);
        intent.putExtra("TRIP_ID", tripId);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(TripsDetailActivity.class);
        stackBuilder.addNextIntent(intent);

        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);

        // The channel id must match the channel created below on API 26 and later, or the
        // notification is not shown there.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, "sanji_channel_trip")
                        .setSmallIcon(R.drawable.ble_pin)
                        .setLargeIcon(bm)
                        .setContentTitle(getString(R.string.trip_notification_title))
                        .setContentText(getString(R.string.trip_notification_summary))
                        .setContentIntent(pIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setColor(ContextCompat.getColor(getApplicationContext(), R.color.accent))
                        .setCustomContentView(notificationView)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setCustomBigContentView(notificationView);

        Notification mNotification = mBuilder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Also set directly on API 16 and later.
            mNotification.bigContentView = notificationView;
        }

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.trip_notification_title);
            String description = getString(R.string.trip_notification_summary);
            int importance = NotificationManager.IMPORTANCE_LOW;
            // Creating a channel that already exists only updates its name and description.
            // Importance keeps its first value.
            NotificationChannel channel = new NotificationChannel("sanji_channel_trip", name, importance);
            channel.setDescription(description);
            mNotificationManager.createNotificationChannel(channel);
        }

        // The notification appears first with an empty map slot. The NotificationTarget fills it
        // later by re-posting under the same id 4234.
        mNotificationManager.notify(4234, mNotification);

        com.bumptech.glide.request.target.NotificationTarget target = new com.bumptech.glide.request.target.NotificationTarget(this, notificationView, R.id.trip_map_webview, mNotification, 4234);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ThumbnailLoadTask(this, tmpUri, target));
    }
}
