/*
 * Shared timing, size and feature-flag values. Durations are in milliseconds unless the name says
 * seconds. Every field is final except cacheEnabled, which is a mutable static flag.
 */
package za.co.calvozo.journeyorganizer.utils;

import java.util.concurrent.TimeUnit;

public final class TimingConstants {

    public static final CharSequence testTelLabel = "Test Tel";

    /**
     * The int casts do not truncate, because 10,000, 15,000 and 11,000 milliseconds all fit easily
     * in an int.
     */
    public static final long retryDelayMillis = (int) TimeUnit.SECONDS.toMillis(10);

    public static final long responseTimeoutMillis = (int) TimeUnit.SECONDS.toMillis(15);

    public static final int pollIntervalMillis = (int) TimeUnit.SECONDS.toMillis(11);

    public static final long uploadIntervalMillis = TimeUnit.MINUTES.toMillis(1);

    public static final long shortWaitMillis = TimeUnit.SECONDS.toMillis(2);

    public static final long refreshIntervalMillis = TimeUnit.MINUTES.toMillis(1);

    public static final long syncIntervalMillis = TimeUnit.MINUTES.toMillis(2);

    /**
     * Holds 300 seconds, not milliseconds, so multiply by 1,000 before using it with millisecond
     * APIs.
     */
    public static final long reportIntervalSeconds = TimeUnit.MINUTES.toSeconds(5);

    public static final long oneDayMillis = TimeUnit.DAYS.toMillis(1);

    public static final Integer batchSize = 50;

    /**
     * Converting milliseconds to milliseconds leaves the value at 80.
     */
    public static final long debounceMillis = TimeUnit.MILLISECONDS.toMillis(80);

    public static final long sessionTimeoutMillis = TimeUnit.MINUTES.toMillis(30);

    public static final long defaultTimeoutMillis = TimeUnit.MINUTES.toMillis(2);

    /**
     * Not final, so any code can change it at runtime, and the change is seen everywhere in the
     * process.
     */
    public static boolean cacheEnabled = false;
}
