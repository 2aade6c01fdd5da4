/*
 * Passes the event name alone to EventReporter, with no properties.
 */
package unnamed;

/** Reports a start-up event. */
public final class StartupEventLogger {
    private StartupEventLogger() {
    }

    public static void log(String event) {
        EventReporter.report(event);
    }
}
