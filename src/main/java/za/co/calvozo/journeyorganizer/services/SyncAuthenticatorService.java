package za.co.calvozo.journeyorganizer.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import logbook.app.core.common.auth.LogbookAccountAuthenticator;

public class SyncAuthenticatorService extends Service {

    private LogbookAccountAuthenticator authenticator;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns the binder of the authenticator created in onCreate, which runs before any
        // onBind.
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        authenticator = new LogbookAccountAuthenticator(this);
    }
}
