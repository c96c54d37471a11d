/*
 * Fills a UserProfile with device and app details and sends it to the server. The profile object
 * is changed in place before sending. The reply goes to UserProfileSaveCallback, which reads this
 * object's ApiManager and callback.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.api.UserApi;
import io.swagger.client.model.UserProfile;

import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;

class UserProfileUpdater implements Runnable {
    final ApiManager sync;
    final UserProfile profile;
    final String language;
    final String osVersion;
    final UserApi api;
    /**
     * May be null; UserProfileSaveCallback checks for that before use.
     */
    final ResultCallback callback;

    UserProfileUpdater(ApiManager sync, UserProfile profile, String language, String osVersion, UserApi api, ResultCallback callback) {
        this.sync = sync;
        this.profile = profile;
        this.language = language;
        this.osVersion = osVersion;
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The three device parts are joined with colons before being cut to 20 characters, so a
        // long manufacturer name can push the model out entirely.
        com.jaredrummler.android.device.DeviceName.DeviceInfo info = com.jaredrummler.android.device.DeviceName.getDeviceInfo(sync.context);
        // Truncated to at most 20 characters
        String handsetModel = String.format("%1.20s", info.manufacturer + ":" + info.getName() + ":" + info.model);
        timber.log.Timber.d("handsetModel=" + handsetModel);
        // App version and OS type are fixed strings, not read from the device.
        profile.setAppVersion("1.0.76");
        profile.setHandsetModel(handsetModel);
        profile.setOsLanguageCode(language);
        profile.setOsVersion(osVersion);
        profile.setOsType("Android");
        // The ID number is always overwritten with a fixed value, replacing whatever the profile
        // held.
        profile.setIdNumber("0000000000000");
        timber.log.Timber.d("updateUserProfile setUserParams body=" + profile);
        // Uses ApiManager's stored userId; enqueue is asynchronous, so run() returns before the
        // reply arrives.
        api.updateUserProfile(sync.userId, profile).enqueue(new UserProfileSaveCallback(this));
    }
}
