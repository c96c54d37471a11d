package za.co.calvozo.journeyorganizer.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.journey.list.JourneySyncAdapter;

/**
 * Service to handle Account sync. It instantiates the syncadapter and returns its
 * IBinder.
 */
public class SyncService extends Service {

    // Storage for an instance of the sync adapter - ensuring this service cannot create race conditions by using synchronized
    private static JourneySyncAdapter syncAdapter = null;

    // Object to use as a thread-safe lock
    private static final Object syncLock = new Object();

    @Override
    public IBinder onBind(Intent intent) {
        //each time the sync adapter is attempting to bind to the framework, this method returns the IBinder for the syncadapter
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {

        super.onCreate();

        synchronized (syncLock) {
            //check that syncadapter hasnt been initialised already
            if (syncAdapter == null) {
                timber.log.Timber.d("SYNC: Adaptor created");
                com.elvishew.xlog.XLog.d("SYNC: Adaptor created");
                // The adapter is static and shared by every instance of this service. It gets the
                // application context because a service context would be held past this service's
                // lifetime.
                syncAdapter = new JourneySyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only clears the in-progress state. The shared adapter itself stays for the next
        // instance.
        syncAdapter.clearSyncInProgress();
        super.onDestroy();
    }
}
