/*
 * A single static step that hands AppEnvironment's stored launch config to
 * AdSourceManager.initInstance.
 */
package unnamed;

import android.app.Application;

/** Starts the ad platforms with the stored LaunchConfig (AppEnvironment.getInitParams()). */
public final class AdSdkInitializer {
    private AdSdkInitializer() {
    }

    public static void init(Application app) {
        AdSourceManager.initInstance(AppEnvironment.getInitParams());
    }
}
