/*
 * Base type for an ad platform. It is not ready until init runs, and the base init only marks it
 * ready without reading its arguments; subclasses can override init and isSupportAsynCallback.
 */
package unnamed;

import android.content.Context;

/** An ad platform (source) of the ad SDK: its type and whether its SDK is initialised. */
public class AdPlatformConfig {
    private final String sourceType;
    protected boolean ready;

    public AdPlatformConfig(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public boolean isReady() {
        return ready;
    }

    /** A platform that initialises itself and reports back when done; the manager does not init it. */
    public boolean isSupportAsynCallback() {
        return false;
    }

    public void init(Context context, LaunchConfig params) {
        ready = true;
    }
}
