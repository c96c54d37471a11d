package za.co.calvozo.journeyorganizer.api;

import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;

/**
 * Answer of a geofence update: the server answers as it does for a creation, so it is handled the
 * same way (the server's geofence is stored and the stored DBGeofence handed to the caller).
 */
class GeofenceUpdateCallback extends GeofenceAddCallback {

    GeofenceUpdateCallback(ApiManager sync, ResultCallback callback) {
        super(sync, callback);
    }
}
