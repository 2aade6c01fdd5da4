/*
 * Stateless helpers for the ad modules, reached through the single INSTANCE: building a platform
 * source's class name from its loader prefix, creating that class by reflection, reading the
 * Android ID and the bid host, and joining URL parts.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

/** Small helpers of the ad modules. */
public final class ProtoFieldHelper {
    public static final ProtoFieldHelper INSTANCE = new ProtoFieldHelper();
    /** The setting (system property) that holds the URL of the ad platform's bid service. */
    public static final String BID_HOST_SETTING = "bid.host";

    private ProtoFieldHelper() {
    }

    /** The class name of a platform's source: in its ad unit module, the platform name and "Source". */
    public String resolveKey(String adType) {
        // Plain concatenation: a loader prefix P and adType X give PXSource, a name that
        // instantiate can then create.
        return LoaderFactory.instance.getLoaderPrefix(adType) + adType + "Source";
    }

    /** A new instance of the named class, or null when the class is not in the app. */
    @SuppressWarnings("unchecked")
    public <T> T instantiate(String className) {
        try {
            // A missing class or one without an accessible no-argument constructor gives null, so
            // callers must check the result.
            return (T) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /** The host followed by each path part. */
    public String buildUrl(String host, String... paths) {
        StringBuilder url = new StringBuilder(host);
        for (String path : paths) {
            // Parts are joined with no separator, so each must bring its own slashes; with no
            // parts the host alone is returned.
            url.append(path);
        }
        return url.toString();
    }

    /** Where bid requests go: the setting BID_HOST_SETTING. */
    public String getHost() {
        // Null when the property is not set.
        return System.getProperty(BID_HOST_SETTING);
    }
}
