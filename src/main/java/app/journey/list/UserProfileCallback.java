/*
 * Finishes the profile fetch from updateUserProfile: on success it reads the user stored under the
 * adapter's userId and sends it through sendUserProfile, which ignores a null user; failures are
 * ignored.
 */
package app.journey.list;

import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;

class UserProfileCallback implements ApiManager.ResultCallback {
    final JourneySyncAdapter adapter;

    UserProfileCallback(JourneySyncAdapter journeySyncAdapter) {
        adapter = journeySyncAdapter;
    }

    @Override
    public void onSuccess(Object result) {
        DBUser user = adapter.repository.getUserById(adapter.userId);
        adapter.sendUserProfile(user);
    }

    @Override
    public void onFailure(Throwable t) {

    }
}
