/*
 * Static holder of app-wide state: setEnv records the Application and marks the test environment,
 * and later calls read these back. getContext needs setEnv to have run first, because it
 * dereferences the stored application. The launch config comes from PreferenceHelper, and
 * prepareOaid fills the OAID holder.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The running app's environment: its Application, debug state and launch config, set at start. */
public final class AppEnvironment {
    /** Holds the device's OAID; this host has no OAID provider, so it stays empty. */
    public static final OaidHelper oaidHelper = new OaidHelper();
    static Application application;
    /**
     * Package-visible and separate from testEnv: isDebug reads this flag, while isDebugMode reads
     * testEnv.
     */
    static boolean debug;
    private static boolean testEnv;

    private AppEnvironment() {
    }

    /** Switches to the test environment (debug builds). */
    public static void setEnv(Application app) {
        application = app;
        testEnv = true;
    }

    public static boolean isDebugMode() {
        return testEnv;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application.getApplicationContext();
    }

    /** The stored LaunchConfig the ad platforms start with. */
    public static LaunchConfig getInitParams() {
        return PreferenceHelper.getConfig(ResourceStrings.get(""));
    }

    public static void prepareOaid() {
        // Fills in only a missing value, so an OAID that is already set is kept.
        if (oaidHelper.oaid == null) {
            oaidHelper.oaid = "";
        }
    }

    /** The protocol encoding of a request body: Base64 of its UTF-8 bytes, which the backend reverses. */
    public static String encrypt(String text) {
        // NO_WRAP keeps the output on a single line, with no line breaks added.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static final class OaidHelper {
        String oaid;

        public String getOaid() {
            return oaid;
        }
    }
}
