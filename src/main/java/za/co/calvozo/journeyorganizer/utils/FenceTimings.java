package za.co.calvozo.journeyorganizer.utils;

import java.util.concurrent.TimeUnit;

/**
 * The wake-up delay while the device dozes (stored as BLE_FENCE_SEARCH_SLEEP, read by
 * SchedulingHelper in place of syncIntervalMillis).
 */
public final class FenceTimings {

    public static final int sleepDuration = (int) TimeUnit.MINUTES.toMillis(15);

    private FenceTimings() {
    }
}
