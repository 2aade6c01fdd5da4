/*
 * Static typed getters and setters over one private SharedPreferences file. Every caller writes
 * into the same key namespace, so keys from different tables must not clash. Writes use apply: the
 * in-memory value changes at once, while the disk write happens later in the background. The mmkv
 * instance only offers encode, which forwards to putLong.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvaria.base.CommonApp;

/** The app's key-value store: one SharedPreferences file shared by every table. */
public final class KeyValueStore {
    private static final String FILE = "app_kv";
    /** The store as an object, for callers that write through KvStore.mmkv. */
    public static final KeyValueStore mmkv = new KeyValueStore();

    private KeyValueStore() {
    }

    private static SharedPreferences prefs() {
        // Looked up again on every call, and needs CommonApp.instance and its context to be set
        // first.
        return CommonApp.instance.context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void encode(String key, long value) {
        putLong(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }
}
