/*
 * A plain holder whose two fields ErrorReporter sends as one analytics event.
 */
package unnamed;

/** An error to report: its name and message. */
public class ErrorEvent {
    public String name;
    public String message;
}
