/*
 * Registers as an application activity lifecycle callback in which every hook is empty, so
 * lifecycle events reach it without any effect; its only state is a constant count set to zero in
 * the static initializer.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Set once to zero by the static block and final, so it never changes after the class is
     * initialized.
     */
    public static final int INITIAL_COUNT;

    @Override
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {

    }

    static {
        INITIAL_COUNT = 0;
    }
}
