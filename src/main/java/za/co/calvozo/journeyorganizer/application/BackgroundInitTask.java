/*
 * Looks up device info through the DeviceName library, off the main thread once MyApp hands it to
 * AsyncTask.
 */
package za.co.calvozo.journeyorganizer.application;

import com.jaredrummler.android.device.DeviceName;

class BackgroundInitTask implements Runnable{
    final MyApp app;

    BackgroundInitTask(MyApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        DeviceName.getDeviceInfo(app.getApplicationContext());
    }
}
