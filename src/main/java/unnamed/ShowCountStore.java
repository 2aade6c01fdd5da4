/*
 * One lazily made store holding a concurrent map of show counts per record key.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** How often the ads of each show-count record key have been shown. */
public class ShowCountStore {
    public static volatile ShowCountStore instance;
    public final ShowCounts showCounts = new ShowCounts();

    /**
     * The null check is synchronized, so concurrent calls make only one store; before init runs,
     * instance is null.
     */
    public static synchronized void init() {
        if (instance == null) {
            instance = new ShowCountStore();
        }
    }

    public static class ShowCounts {
        private final ConcurrentHashMap<String, Integer> map = new ConcurrentHashMap<>();

        public ConcurrentHashMap<String, Integer> getMap() {
            return map;
        }
    }
}
