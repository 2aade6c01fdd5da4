/*
 * Static helpers that join their string arguments with no separator and log them at warn or debug
 * level.
 */
package unnamed;

import android.util.Log;

/** Log of the ad modules, over android.util.Log. */
public final class AdLogger {
    private AdLogger() {
    }

    public static void warn(String tag, String message, String key, String value) {
        // For example, message "a", key "b" and value "c" are logged as "abc".
        Log.w(tag, message + key + value);
    }

    public static void debug(String tag, String message, String detail) {
        Log.d(tag, message + detail);
    }
}
