/*
 * Sends the event to EventReporter with the value under the fixed key value.
 */
package unnamed;

/** Reports a statistics event with one value. */
public final class StatsReporter {
    private StatsReporter() {
    }

    public static void report(String event, String value) {
        EventReporter.report(event, "value", value);
    }
}
