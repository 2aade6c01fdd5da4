/*
 * Passes the event name and its two key-value pairs straight to EventReporter, in that order.
 */
package unnamed;

/** Reports a desktop-shortcut event: its name and two property pairs. */
public final class ShortcutTracker {
    private ShortcutTracker() {
    }

    public static void track(String event, String key1, String value1, String key2, String value2) {
        EventReporter.report(event, key1, value1, key2, value2);
    }
}
