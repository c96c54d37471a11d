/*
 * Passes the app's log calls on to Timber at debug, info or error level; a tag is either folded
 * into the message text or, in logError, set as Timber's tag for that one call.
 */
package za.co.calvozo.journeyorganizer.utils;

import timber.log.Timber;

/**
 * The app's one logger: every log call of the app's own classes lands here and goes on to Timber.
 */
public final class AppLog {

    private AppLog() {
    }

    public static void log(String message) {
        Timber.d(message);
    }

    public static void log(String tag, String message) {
        // The tag only prefixes the text, so tag "Sync" with message "done" logs the message "Sync
        // done".
        Timber.d("%s %s", tag, message);
    }

    /**
     * Unlike the other log overloads, this one logs at error level, with the throwable attached.
     */
    public static void log(String message, Throwable t) {
        Timber.e(t, message);
    }

    public static void logError(String tag, String message, Throwable t) {
        Timber.tag(tag).e(t, message);
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    public static void debug(String tag, String message) {
        Timber.d("%s %s", tag, message);
    }

    public static void debug(Throwable t, String message) {
        Timber.d(t, message);
    }

    public static void info(String message) {
        Timber.i(message);
    }

    public static void error(String message) {
        Timber.e(message);
    }

    public static void error(String message, Throwable t) {
        Timber.e(t, message);
    }
}
