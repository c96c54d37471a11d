/*
 * Turns activity-recognition transition results into BLE scan commands. Each transition event from
 * the user-activity action is logged and passed to handleActivity, which updates MyApp.isInVehicle
 * and, for some transitions, broadcasts a ble_action intent whose "action" extra is START_BLE_SCAN
 * or STOP_BLE_SCAN. Entering a vehicle starts scanning; leaving a vehicle or entering still stops
 * it; walking and other types are only logged.
 */
package za.co.calvozo.journeyorganizer.services;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;

import za.co.calvozo.journeyorganizer.utils.AppLog;
import za.co.calvozo.journeyorganizer.application.MyApp;

public class UserActivityReceiver extends BroadcastReceiver {

    String tag = UserActivityReceiver.class.getSimpleName();
    /**
     * Application context from the latest broadcast; handleActivity casts it to MyApp and
     * sendBleAction broadcasts through it, so it must be set before either runs.
     */
    Context context;

    @SuppressLint("LongLogTag")
    @Override
    public void onReceive(Context context, Intent intent) {
        ((MyApp) context.getApplicationContext()).getAppComponent().inject(this);
        final String action = intent.getAction();
        // The application context is kept rather than the receiver's context because the casts to
        // MyApp in handleActivity need the application object.
        this.context = context.getApplicationContext();
        AppLog.log(tag
                + " disconnectDevices" + action);
        AppLog.log(tag
                + " disconnectDevices" + action);
        // Other actions are only logged, and the result is extracted only when the intent actually
        // carries an ActivityTransitionResult.
        if ("za.co.calvozo.journeyorganizer.user_activity_detected".equals(intent.getAction())) {
            if (ActivityTransitionResult.hasResult(intent)) {
                ActivityTransitionResult result =
                        ActivityTransitionResult.extractResult(intent);
                // Events are handled in delivery order, so a batch holding a vehicle exit followed
                // by a still enter sends STOP_BLE_SCAN twice and leaves isInVehicle false.
                for (ActivityTransitionEvent event : result.getTransitionEvents()) {
                    Log.e("UserActivityReceiver", "Detected activity: " +
                            event.getActivityType() + ", ");
                    Log.d("UserActivityReceiver", "Detected activity: " +
                            event.getActivityType() + ", ");
                    AppLog.log("UserActivityReceiver "+"Detected activity:" +
                            event.getActivityType() + ", ");


                    handleActivity(event.getActivityType(), event.getTransitionType());

                }
            }
        }

    }

    private void handleActivity(int activityType, int transitionType) {


        switch (activityType) {

            case DetectedActivity.STILL:
                AppLog.log("STILL DETECTED STOP BLE");
                Log.d("DETECTED ACTIVITY :", "STILL");
                // Still clears isInVehicle on both enter and exit, but only an enter sends a stop
                // command.
                if (transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                    AppLog.log(" USER ENTERS STILL DETECTED");
                    sendBleAction("STOP_BLE_SCAN");
                } else if (transitionType == ActivityTransition.ACTIVITY_TRANSITION_EXIT) {
                    AppLog.log(" USER EXITS STILL DETECTED");
                }
                ((MyApp) context).isInVehicle = false;
                break;
            case DetectedActivity.IN_VEHICLE:
                AppLog.log("INVEHICLE DETECTED");
                Log.d("DETECTED ACTIVITY :", "IN_VEHICLE");
                // This is the only place isInVehicle becomes true, and only a vehicle enter
                // transition starts scanning.
                if (transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                    AppLog.log(" USER ENTERS INVEHICLE");
                    ((MyApp) context).isInVehicle = true;
                    sendBleAction("START_BLE_SCAN");
                } else if (transitionType == ActivityTransition.ACTIVITY_TRANSITION_EXIT) {
                    AppLog.log(" USER EXITS INVEHICLE ");
                    ((MyApp) context).isInVehicle = false;
                    sendBleAction("STOP_BLE_SCAN");

                }
                break;
            case DetectedActivity.WALKING:
                AppLog.log("WALKING DETECTED");
                Log.d("DETECTED ACTIVITY :", "WALKING");
                if (transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                    AppLog.log(" USER ENTERS WALKING DETECTED");
                } else if (transitionType == ActivityTransition.ACTIVITY_TRANSITION_EXIT) {
                    AppLog.log(" USER EXITS WALKING DETECTED");
                }
                break;
            // Any other activity type falls through here with no state change and no broadcast.
            default:
                AppLog.log("DEFAULT");
                break;

        }
    }

    /**
     * Sends the command as an implicit broadcast with the ble_action action; whichever receiver is
     * registered for it acts on the "action" extra.
     */
    private void sendBleAction(String bleAction) {
        AppLog.log("sendInVehicleIfDeviceFoundBroadcast()");
        Intent intentInvehicle = new Intent();
        intentInvehicle.putExtra("action", bleAction);
        intentInvehicle.setAction("za.co.calvozo.journeyorganizer.ble_action");
        context.sendBroadcast(intentInvehicle);
    }
}
