package unnamed;

import java.util.concurrent.Executor;

/** Executors for task callbacks. */
public final class TaskExecutors {
    /** Runs a callback at once, on the thread that finished the task. */
    public static final Executor executor = Runnable::run;
}
