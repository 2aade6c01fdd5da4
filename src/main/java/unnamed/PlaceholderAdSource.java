/*
 * An AdPlatformConfig that passes its source type up and whose init does nothing.
 */
package unnamed;

import android.content.Context;

/** Stands for a platform whose SDK is not in the app: it never becomes ready. */
public class PlaceholderAdSource extends AdPlatformConfig {
    public PlaceholderAdSource(String sourceType) {
        super(sourceType);
    }

    @Override
    public void init(Context context, LaunchConfig params) {
    }
}
