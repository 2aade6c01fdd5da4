/*
 * Writes the boolean under the given key to KeyValueStore; nothing here reads it back.
 */
package unnamed;

/** Flags of the desktop shortcut, kept in the app's key-value store. */
public final class ShortcutSettings {
    private ShortcutSettings() {
    }

    public static void setFlag(String key, boolean value) {
        KeyValueStore.putBoolean(key, value);
    }
}
