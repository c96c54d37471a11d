/*
 * Hosts a JourneyAccountAuthenticator and returns its binder from onBind. onCreate always runs
 * before onBind, so the field is already set when it is read.
 */
package za.co.calvozo.journeyorganizer.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.account.auth.JourneyAccountAuthenticator;

public class SyncAuthenticatorService extends Service {

    private JourneyAccountAuthenticator authenticator;

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        authenticator = new JourneyAccountAuthenticator(this);
    }
}
