/*
 * Reads boolean flags from named SharedPreferences files, and keeps launch configs by name in an
 * in-memory map that lasts only as long as the process.
 */
package unnamed;

import android.content.Context;

import com.lorvaria.base.CommonApp;

import java.util.HashMap;
import java.util.Map;

/** Stored flags and the launch config kept by name. */
public final class PreferenceHelper {
    private static final Map<String, LaunchConfig> CONFIGS = new HashMap<>();

    private PreferenceHelper() {
    }

    /** A flag from the preference file of that name; false until set. */
    public static boolean get(String file, String key) {
        return CommonApp.instance.context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static synchronized void put(LaunchConfig config, String name) {
        // Putting again under the same name replaces the earlier config.
        CONFIGS.put(name, config);
    }

    public static synchronized LaunchConfig getConfig(String name) {
        // Null when nothing has been put under that name.
        return CONFIGS.get(name);
    }
}
