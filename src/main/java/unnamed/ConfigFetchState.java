/*
 * Singleton with two atomic flags: adEnabled starts true, and queueDrained starts false until
 * onQueueDrained sets it; nothing here clears it again.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** State of the ad pool's config and queue: whether ads are on, and whether the last queue has drained. */
public final class ConfigFetchState {
    private static final ConfigFetchState INSTANCE = new ConfigFetchState();

    public final AtomicBoolean adEnabled = new AtomicBoolean(true);
    public final AtomicBoolean queueDrained = new AtomicBoolean(false);

    public static ConfigFetchState getInstance() {
        return INSTANCE;
    }

    public void onQueueDrained() {
        queueDrained.set(true);
    }
}
