/*
 * Thin static wrappers over debug-level Log output, plus two string-building helpers.
 */
package unnamed;

import android.util.Log;

/** The app's log, over android.util.Log. */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message, String detail) {
        // Message and detail are joined with no separator, so callers add their own, e.g. ": ".
        Log.d(tag, message + detail);
    }

    /** Logs the message and returns the time it was logged at. */
    public static long timestamp(String tag, String message) {
        log(tag, message);
        // The time is taken after logging, in epoch milliseconds.
        return System.currentTimeMillis();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String appendTo(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }
}
