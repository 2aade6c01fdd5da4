/*
 * Prepares the startup view and sets its state to 3. If the view is then ready, it logs and tracks
 * a startup event before finishing startup.
 */
package unnamed;

import com.lorvaria.home.activity.view.ScannerStartupView;

public final class StartupViewRunnable implements Runnable {
    public final ScannerStartupView view;

    public StartupViewRunnable(ScannerStartupView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.prepare();
        // The state is set after prepare() and before the ready check, whether or not startup
        // finishes in this run.
        view.state = 3;
        if (view.ready) {
            StartupEventLogger.log(ResourceStrings.get(""));
            StartupStatsTracker.track(ResourceStrings.get(""));
            view.finishStartup();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
