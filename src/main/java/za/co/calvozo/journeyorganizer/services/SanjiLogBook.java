/*
 * Keeps a TrackerConnectionManager alive for the life of a job service. The manager is created and
 * its receivers registered in onCreate. In onDestroy the receivers are unregistered and
 * SchedulingHelper is asked for a wake-up 3000 ms later. onStartJob returns true, so the job
 * counts as running until the system stops it. onStopJob returns false, so a stopped job is not
 * rescheduled. onStartCommand asks for sticky restarts.
 */
package za.co.calvozo.journeyorganizer.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import za.co.calvozo.journeyorganizer.utils.SchedulingHelper;

public class SanjiLogBook extends JobService {

    public TrackerConnectionManager lifecycleManager;

    @Override
    public void onCreate() {
        timber.log.Timber.d("SLB onCreate");
        com.elvishew.xlog.XLog.d("SLB onCreate");

        super.onCreate();

        lifecycleManager = new TrackerConnectionManager(this, this);
        lifecycleManager.registerReceivers();
    }

    @Override
    public void onDestroy() {
        timber.log.Timber.d("SLB onDestroy()");
        com.elvishew.xlog.XLog.d("SLB onDestroy()");

        lifecycleManager.unregisterReceivers();

        SchedulingHelper.scheduleWakeUpAfter(getApplicationContext(), 3000L);

        super.onDestroy();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Return false to drop the job.
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
