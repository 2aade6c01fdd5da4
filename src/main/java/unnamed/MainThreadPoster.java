package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main looper. */
public final class MainThreadPoster {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadPoster() {
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    public static void postDelayed(Runnable task, int delayMs) {
        HANDLER.postDelayed(task, delayMs);
    }
}
