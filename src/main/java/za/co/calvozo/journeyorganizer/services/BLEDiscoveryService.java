/*
 * A JobScheduler service that keeps one job, id 321, pointed at itself. Each start command becomes
 * an INTENT_WAKEUP broadcast, which the service's own WakeupReceiver listens for. onCreate
 * registers that receiver and, if job 321 is not pending, schedules it with an interval read from
 * the default preferences. rescheduleJob uses a one-shot minimum latency on Android N and later
 * and a repeating period before N. onStartJob does no work itself; when the job runs, the system
 * creates the service, which runs onCreate.
 */
package za.co.calvozo.journeyorganizer.services;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.List;

import za.co.calvozo.journeyorganizer.utils.AppLog;
import za.co.calvozo.journeyorganizer.utils.TimingConstants;

public class BLEDiscoveryService extends JobService {

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, or
     * unregistering throws.
     */
    private final BroadcastReceiver wakeupReceiver = new WakeupReceiver(this);
    private WakeupTask wakeupTask;

    /**
     * Sends the wakeup broadcast off the main thread; onPostExecute adds nothing to the default.
     */
    private class WakeupTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // This action must match the IntentFilter built in onCreate, or the receiver never
            // sees the broadcast.
            Intent intent = new Intent("za.co.calvozo.journeyorganizer.INTENT_WAKEUP");
            intent.putExtra("message", "wakeup");
            sendBroadcast(intent);
            return null;
        }
    }

    public static void rescheduleJob(Context context, long periodicTimeInterval) {
        // Reschedule the JobScheduler job
        String durationStampString = String.valueOf(org.joda.time.DateTime.now());
        // The (int) cast affects only the logged target time: an interval above Integer.MAX_VALUE
        // ms would wrap in the log text, but not in the JobInfo.
        org.joda.time.DateTime dt = org.joda.time.DateTime.now();
        AppLog.log(durationStampString + " BLEDiscoveryService rescheduleJob, " +
                "periodicTimeInterval=" + periodicTimeInterval + ", " +
                "scheduling for " + dt.plusMillis((int) periodicTimeInterval));
        com.elvishew.xlog.XLog.d(org.joda.time.DateTime.now() + " BLEDiscoveryService rescheduleJob, " +
                "periodicTimeInterval=" + periodicTimeInterval + ", " +
                "scheduling for " + org.joda.time.DateTime.now().plusMillis((int) periodicTimeInterval));
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // With more than 80 pending jobs, cancelAll drops every job this app has scheduled, not
        // only 321, before the new one is added.
        if (scheduler.getAllPendingJobs().size() > 80) {
            com.elvishew.xlog.XLog.d(org.joda.time.DateTime.now() + " Cancelling all pending JobScheduler jobs");
            scheduler.cancelAll();
        }
        AppLog.log("JobScheduler job size=" + scheduler.getAllPendingJobs().size());
        JobInfo jobInfo;
        // From N onward the job runs once, at least periodicTimeInterval ms from now; earlier
        // versions get a job repeating with that period.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Scheduling with the fixed id 321 replaces any pending job that has the same id, so
            // repeated calls never pile up copies.
            jobInfo = new JobInfo.Builder(321,
                    new ComponentName(context, BLEDiscoveryService.class))
                    .setMinimumLatency(periodicTimeInterval).build();
        } else {
            jobInfo = new JobInfo.Builder(321,
                    new ComponentName(context, BLEDiscoveryService.class))
                    .setPeriodic(periodicTimeInterval).build();
        }
        scheduler.schedule(jobInfo);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.log("BLEDS onCreate()");
        IntentFilter filter = new IntentFilter("za.co.calvozo.journeyorganizer.INTENT_WAKEUP");
        registerReceiver(wakeupReceiver, filter);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing key reads as 0, and zero or negative values fall back to
        // uploadIntervalMillis. Scheduling happens only when job 321 is not pending, so
        // recreating the service does not restart a running timer.
        long periodicTimeInterval = prefs.getInt("BLE_FENCE_SEARCH_SLEEP", 0);

        // schedule the job if it is not pending yet
        if (!isJobScheduled(getApplicationContext())) {
            if (periodicTimeInterval <= 0) {
                periodicTimeInterval = TimingConstants.uploadIntervalMillis;
            }
            rescheduleJob(getApplicationContext(), periodicTimeInterval);
        }
    }

    @Override
    public void onDestroy() {
        AppLog.log("BLEDS onDestroy()");
        unregisterReceiver(wakeupReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // retainSelf is always true, so START_STICKY is returned and the system may restart the
        // service after killing it, calling this again with a null intent.
        boolean retainSelf = true;
        // A new task is made on each call, and an earlier one may still be running; each task
        // sends its own broadcast.
        wakeupTask = new WakeupTask();
        wakeupTask.execute();
        return (retainSelf ? START_STICKY : START_NOT_STICKY);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Returning false tells JobScheduler no work is still running, so the job ends here.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks JobScheduler not to retry the job when it is stopped early.
        return false;
    }

    /**
     * Matches pending jobs by id only; a null list counts as not scheduled.
     */
    public static boolean isJobScheduled(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        if (jobs == null)
            return false;
        for (int i = 0; i < jobs.size(); i++) {
            if (jobs.get(i).getId() == 321) {
                return true;
            }
        }
        return false;
    }
}
