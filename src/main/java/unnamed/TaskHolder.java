/*
 * Pairs a listener of any type with the TaskSource it completes; both are fixed at construction.
 */
package unnamed;

/** A task's listener together with the source that the listener's outcome completes. */
public class TaskHolder {
    public final Object listener;
    public final TaskSource source;

    public TaskHolder(Object listener, TaskSource source) {
        this.listener = listener;
        this.source = source;
    }
}
