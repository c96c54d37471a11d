/*
 * Times how long each activity stays in the foreground and reports that time to Answers, and
 * broadcasts a wake-up intent on every resume. Resume records the start time under the activity's
 * local class name. Pause removes that entry and logs a content-view event with the whole seconds
 * elapsed. The other lifecycle callbacks do nothing.
 */
package za.co.calvozo.journeyorganizer.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.elvishew.xlog.XLog;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import timber.log.Timber;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Keyed by local class name, so two live instances of the same activity share one entry and a
     * later resume overwrites the earlier time.
     */
    Map<String, DateTime> activityStartTimes = new TreeMap<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityStartTimes.put(activity.getLocalClassName(), DateTime.now());

        Timber.i(DateTime.now() + " MyActivtyLifeCycleCallbacks Send Wake up broadcast");
        XLog.d(DateTime.now() + " MyActivtyLifeCycleCallbacks Send Wake up broadcast");
        Intent i = new Intent("za.co.calvozo.journeyorganizer.INTENT_WAKEUP");
        i.putExtra("message", "wakeup");
        // The broadcast is skipped until MyApp's constructor has set the static instance.
        if(null != MyApp.instance)
            MyApp.instance.sendBroadcast(i);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        DateTime start = activityStartTimes.remove(activity.getLocalClassName());
        int duration = 0;

        if (null != start) {
            duration = Seconds.secondsBetween(start, DateTime.now()).getSeconds();
            // Stays shorter than one whole second are dropped: resuming at 10:00:00.700 and
            // pausing at 10:00:01.500 gives 0 seconds, so nothing is logged.
            if (duration < 1) return;
        } else {

            // A pause with no recorded resume logs nothing.
            return;
        }

        final int finalDuration = duration;
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentType(activity.getLocalClassName())
                .putCustomAttribute("Duration", finalDuration)
                .putCustomAttribute(activity.getLocalClassName()+ " Duration", finalDuration)
        );
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
