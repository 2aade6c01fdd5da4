/*
 * Forwards events to the analytics SDK's shared instance. The properties come either as a ready
 * JSONObject or as alternating key and value strings.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/** Sends an analytics event through the SensorsData SDK that CommonApp started. */
public final class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    /** An event whose properties are given as key, value, key, value, ... */
    static void report(String event, String... keysAndValues) {
        JSONObject properties = new JSONObject();
        try {
            // Reads two entries at a time, so an odd trailing key with no value is dropped. E.g.
            // (a, 1, b) sends only a=1.
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                properties.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (org.json.JSONException ignored) {
            // keys are never null here
        }
        INSTANCE.report(event, properties);
    }
}
