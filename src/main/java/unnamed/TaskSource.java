/*
 * setException stores the failure in the public field, replacing any earlier one.
 */
package unnamed;

/** The outcome of a task as it is set by the code running it. */
public class TaskSource {
    public Exception exception;

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
