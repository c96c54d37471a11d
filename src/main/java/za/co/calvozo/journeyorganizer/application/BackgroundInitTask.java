package za.co.calvozo.journeyorganizer.application;

import b.d.a.a.b_2;

/**
 * Started from MyApp.onCreate through AsyncTask, so this call stays off the main thread.
 */
class BackgroundInitTask implements Runnable{
    final MyApp app;

    BackgroundInitTask(MyApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        b_2.a(app.getApplicationContext());
    }
}
