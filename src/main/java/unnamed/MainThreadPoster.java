/*
 * Queues runnables on the main looper, optionally after a delay in milliseconds. A new Handler is
 * made for each call, so no Handler is kept through which posted tasks could be removed.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main looper. */
public final class MainThreadPoster {
    private MainThreadPoster() {
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }
}
