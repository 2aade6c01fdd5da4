/*
 * The user agent comes from the http.agent system property, and the device id comes from
 * DeviceUtils.getUniqueDeviceId.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.DeviceUtils;

/** The device's user agent and its lasting id. */
public final class DeviceIdentity {
    private DeviceIdentity() {
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils.getUniqueDeviceId();
    }
}
