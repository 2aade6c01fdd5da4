/*
 * Reads the disabled flag from KeyValueStore on every call with false as default, so the SDK
 * counts as on until the key is written true.
 */
package unnamed;

/** The switch that turns the ad SDK off, kept in the app's key-value store. */
public final class ToggleManager {
    public static final String KEY_DISABLED = "ad_sdk_disabled";
    private static final ToggleManager INSTANCE = new ToggleManager();

    public static ToggleManager getInstance() {
        return INSTANCE;
    }

    public boolean isDisabled() {
        return KeyValueStore.getBoolean(KEY_DISABLED, false);
    }
}
