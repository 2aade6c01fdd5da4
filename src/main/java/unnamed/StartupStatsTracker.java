/*
 * Passes the event name alone to EventReporter, like StartupEventLogger.
 */
package unnamed;

/** Reports a start-up statistics event. */
public final class StartupStatsTracker {
    private StartupStatsTracker() {
    }

    public static void track(String event) {
        EventReporter.report(event);
    }
}
