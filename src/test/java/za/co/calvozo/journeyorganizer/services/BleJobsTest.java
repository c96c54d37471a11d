/*
 * Checks two Bluetooth job behaviours under Robolectric. Creating the discovery service must leave
 * job 321 pending with a 60000 ms minimum latency. An adapter state-change broadcast must start
 * the SanjiLogBook service only for STATE_OFF. startsTrackerService first drains earlier recorded
 * service starts, then sends the broadcast and runs the main looper. It scans only the starts
 * recorded after that.
 */
package za.co.calvozo.journeyorganizer.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 321 and the Bluetooth-state receiver of the manifest. */
@RunWith(RobolectricTestRunner.class)
public class BleJobsTest {

    @Test
    public void discoveryJobSchedulesItselfWithTheUploadInterval() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(BLEDiscoveryService.class).create();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertTrue(BLEDiscoveryService.isJobScheduled(app));
        // The latency is read from the scheduler's pending JobInfo. This checks what the service
        // actually scheduled, not only that isJobScheduled reports true.
        assertEquals(60000L, scheduler.getPendingJob(321).getMinLatencyMillis());
    }

    @Test
    public void adapterTurnedOffStartsTheTrackerService() {
        Application app = RuntimeEnvironment.getApplication();
        // ON is checked before OFF. The helper drains earlier starts on each call, so the OFF
        // result does not depend on what the ON broadcast started.
        assertEquals(false, startsTrackerService(app, BluetoothAdapter.STATE_ON));
        assertEquals(true, startsTrackerService(app, BluetoothAdapter.STATE_OFF));
    }

    static boolean startsTrackerService(Application app, int state) {
        // getNextStartedService removes each start it returns, so this empty loop empties the
        // queue. Without it, a start left by application setup or by a previous call could make
        // the check true.
        while (shadowOf(app).getNextStartedService() != null) {
            // earlier starts are not this broadcast's
        }
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        // Robolectric queues broadcast delivery on the main looper. Idling it runs the receiver
        // before the started-service queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            // Only the component's class name is compared. Other services started by the same
            // broadcast are consumed and ignored.
            if (SanjiLogBook.class.getName().equals(i.getComponent().getClassName())) return true;
        }
        return false;
    }
}
