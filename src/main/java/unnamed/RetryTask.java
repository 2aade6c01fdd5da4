/*
 * Runs one scheduled retry for a pool key against AdPoolManager's shared state.
 */
package unnamed;

/** A scheduled reload of one ad pool position: frees the position's retry slot, counts the retry and reloads it. */
public class RetryTask implements Runnable {
    private final AdPoolManager manager;
    private final String key;
    private final int retryCount;

    public RetryTask(AdPoolManager manager, String key, int retryCount) {
        this.manager = manager;
        this.key = key;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        // The key leaves inFlightKeys and its count is stored before loadPositionByType runs, so
        // the reload sees both; a task built with 2 stores 3.
        manager.inFlightKeys.remove(key);
        manager.retryCounts.put(key, retryCount + 1);
        manager.loadPositionByType(key);
    }
}
