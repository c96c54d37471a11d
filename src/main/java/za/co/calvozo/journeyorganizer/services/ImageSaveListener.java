/*
 * Receives JS bridge callbacks for one map image job; only the two picture callbacks act, and the
 * fence and path callbacks are empty. A saved picture sends a completion broadcast with the job's
 * id, then stamps the current time as the thumbnail update time on the trip or geofence with that
 * id, chosen by the geofence flag, and logs an analytics event. When no jobs are pending it
 * removes the idle task and releases the WebView; otherwise it posts the idle task. A picture
 * error goes to the job handler's error path.
 */
package za.co.calvozo.journeyorganizer.services;

import android.text.TextUtils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import org.json.JSONObject;

import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;
import za.co.calvozo.journeyorganizer.db.gen.DBTrip;
import za.co.calvozo.journeyorganizer.js.JSBridgeObject;

class ImageSaveListener implements JSBridgeObject.JSBridgeObjectListener {
    final MapImageService.JobHandler owner;
    final MapImageService.MapJob request;
    /**
     * Picks which record request.tripId names: a geofence when true, a trip when false.
     */
    final Boolean isGeofence;

    ImageSaveListener(MapImageService.JobHandler jobHandler,  MapImageService.MapJob mapJob,
                      Boolean isGeofenceFlag) {
        this.owner = jobHandler;
        this.request = mapJob;
        this.isGeofence = isGeofenceFlag;
    }

    //region JSBridgeObjectListener

    @Override
    public void onFenceCreated(JSONObject fence) {
    }

    /**
     * Map-editing events from the bridge are ignored here.
     */
    @Override
    public void onFenceResized(JSONObject fence) {
    }

    @Override
    public void onFenceCategorized(JSONObject fence) {
    }

    @Override
    public void onPathCategorized(JSONObject dataPoint) {
    }

    @Override
    public void onSplit(JSONObject dataPoint) {
    }

    @Override
    public void onPictureError() {
        za.co.calvozo.journeyorganizer.utils.AppLog.debug("error callback received");
        // No record is updated and no completion broadcast is sent on this path.
        this.owner.handleError();
    }

    @Override
    public void onPictureSaved(String thumbnailFilePath) {
        za.co.calvozo.journeyorganizer.utils.AppLog.debug(
                "onImageSaved for data:" + request.tripId +
                        ", SQsize=" +
                        owner.owner.pendingJobs.size()
        );
        za.co.calvozo.journeyorganizer.utils.AppLog.log(
                "MapImageService onImageSaved for data:" + request.tripId +
                        ", SQsize=" +
                        owner.owner.pendingJobs.size()
        );

        //update UI that the job has been saved
        this.owner.owner.broadcast("sanjilogbook.ACTION_IMAGE_COMPLETE",request.tripId);

        //picture updates for trips and geofences, identified by request.tripId
        if (!this.isGeofence) {
            // An empty id skips both the record update and the analytics event, but the completion
            // broadcast above has already gone out.
            if (!TextUtils.isEmpty(request.tripId)) {
                final DBTrip trip = owner.owner.dataRepository.getTripById(request.tripId);
                if (trip != null) {
                    trip.setThumbnailUpdatedAt(org.joda.time.DateTime.now().toDate());
                    owner.owner.dataRepository.updateTripViaProvider(trip);
                }

                // Logged whenever the id is non-empty, even when no trip was found for it.
                Answers.getInstance().logCustom(new CustomEvent("Thumbnail")
                        .putCustomAttribute("Type", "Trip"));
            }
        } else if (this.isGeofence) {
            if (!TextUtils.isEmpty(request.tripId)) {
                final DBGeofence geofence =
                        owner.owner.dataRepository.getGeofenceById(request.tripId);
                if (geofence != null) {
                    geofence.setThumbnailUpdatedAt(org.joda.time.DateTime.now().toDate());
                    owner.owner.dataRepository.updateGeofence(geofence);
                }

                // As for trips, logged even when no geofence matched the id.
                Answers.getInstance().logCustom(new CustomEvent("Thumbnail")
                        .putCustomAttribute("Type", "Geofence"));
            }
        }

        //only stop webview after all jobs have been completed
        if (this.owner.owner.pendingJobs.isEmpty()) {
            za.co.calvozo.journeyorganizer.utils.AppLog.debug("no further jobs in the queue, destroying webview, and stopping service");
            za.co.calvozo.journeyorganizer.utils.AppLog.debug("broadcastUpdate(ACTION_QUEUE_COMPLETE,null)");
            // The idle task is removed before release so a queued run of it does not fire once the
            // WebView is gone.
            owner.owner.handler.removeCallbacks(owner.idleTask);
            owner.releaseWebView();
        } else {
            // Jobs remain, so the idle task is posted on the service handler to carry on with the
            // queue.
            owner.owner.handler.post(owner.idleTask);
        }

    }
    //endregion JSBridgeObjectListener

}
