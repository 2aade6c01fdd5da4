/*
 * Each add method registers a TaskHolder to run on the given executor and returns a Task, so calls
 * can chain.
 */
package unnamed;

import java.util.concurrent.Executor;

/** A piece of work that tells holders, on an executor, whether it succeeded, failed or was canceled. */
public abstract class Task {
    public abstract Task addOnSuccessListener(Executor executor, TaskHolder holder);

    public abstract Task addOnFailureListener(Executor executor, TaskHolder holder);

    public abstract Task addOnCanceledListener(Executor executor, TaskHolder holder);
}
