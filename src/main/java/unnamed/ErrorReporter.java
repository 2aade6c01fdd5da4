/*
 * Static helpers. report turns an ErrorEvent into an event named after it, with a single message
 * property. newId returns a random UUID string.
 */
package unnamed;

import java.util.UUID;

/** Reports errors as analytics events, and makes the ids that requests carry. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(ErrorEvent event) {
        EventReporter.report(event.name, "message", event.message);
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }
}
