/*
 * Sets the shared AppEnvironment fields, then registers the review-status request as a
 * launch-module service.
 */
package unnamed;

import android.app.Application;

import com.blizzard.tool.router.service.ILaunchModuleService;

/** Starts the app's modules: the environment they run in and the services they offer by name. */
public final class ModuleRouter {
    private ModuleRouter() {
    }

    /** The modules read config through AppEnvironment.getInitParams(), where PreferenceHelper keeps it. */
    public static void init(Application app, boolean debug, LaunchConfig config) {
        AppEnvironment.application = app;
        AppEnvironment.debug = debug;
        // The method reference acts as the ILaunchModuleService implementation, so that interface
        // must have exactly one abstract method.
        ServiceRouter.get().register(ResourceStrings.get(""), (ILaunchModuleService) ReviewStatusRequester::request);
    }
}
