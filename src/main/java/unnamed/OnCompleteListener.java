/*
 * A single callback that receives the Task once it has finished.
 */
package unnamed;

/** Told when a task has finished. */
public interface OnCompleteListener {
    void onComplete(Task task);
}
