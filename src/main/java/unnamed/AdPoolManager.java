/*
 * Keeps a queue of high-eCPM ad position configs, loads ads for them, and schedules a delayed
 * retry task for each position type after a load finishes. loadConfig and fetchConfig supply the
 * config. They use a persisted copy when it is fresh or when a network fetch fails, and they hand
 * back one combined list of success and error pool items. loadAds and loadNextPosition take items
 * from the head of configItems, and each completed queued load calls loadNextPosition again, so
 * the queue drains one item per completion until onQueueDrained is signalled. loadingKeys, guarded
 * by the read-write lock, stops two loads for one position type at a time, while inFlightKeys
 * keeps at most one pending retry per type. Listeners receive an AdEvent for every loaded ad.
 */
package unnamed;

import android.os.Build;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class AdPoolManager {

    /* ---------- singleton holder ---------- */
    public static class InstanceHolder {
        /**
         * The JVM runs holder-class initialisation once, on first access to
         * InstanceHolder.INSTANCE, such as from getInstance, so every caller shares one manager
         * and its construction needs no explicit locking.
         */
        public static final AdPoolManager INSTANCE = new AdPoolManager();
    }

    public static AdPoolManager getInstance() {
        AdPoolManager instance = InstanceHolder.INSTANCE;
        if (65536 * 1024 > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        for (int i = 0; i < 10; i++) {}
        return instance;
    }

    /* ---------- internal state & locks ---------- */
    public long requestStartTime;
    /**
     * Set only when a network fetch succeeds; isConfigStale compares it with the clock.
     */
    public long lastConfigLoadTime;
    /**
     * Updated on every config outcome (fetched, failed or served from the persisted copy) and
     * passed, with requestStartTime, to each XYAdHandler.loadPosition call.
     */
    public long lastAttemptTime;
    /**
     * Queue of positions waiting to load: consumers always take index 0 and loadQueuedItem removes
     * that item, so list order is load order. Unlike loadingKeys, it is not guarded by the lock.
     */
    public List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems = new ArrayList<>();
    /**
     * Position type strings with a request in progress; read under the read lock in isLoading and
     * changed only under the write lock in markLoading and clearLoading.
     */
    public final Set<String> loadingKeys = new HashSet<>();
    /**
     * Per-type retry count read by scheduleRetry; a missing or null entry is stored as 0 before it
     * is used.
     */
    public final Map<String, Integer> retryCounts = new HashMap<>();

    // Keys that already have a retry scheduled
    public final Set<String> inFlightKeys = Collections.synchronizedSet(new HashSet<>());
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    // Observers notified when an ad has been loaded
    public final List<Listener<AdEvent>> listeners = new ArrayList<>();

    public static final String placeholderKey = ResourceStrings.decode("");

    /* ---------- retry logic ---------- */
    public static void scheduleRetry(AdPoolManager manager, final String key) {
        // Three outcomes: a blocked position type gets no retry, a key already in inFlightKeys
        // gets no second retry, and any other key gets a RetryTask posted after a delay derived
        // from its stored count.
        if (((PositionFilter) ServiceLocator.getPositionService()).isBlocked(key)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        } else if (manager.inFlightKeys.contains(key)) {
            ResourceStrings.decode("");
            ResourceStrings.decode("");
            for (int i = 0; i < 10; i++) {}
        } else {
            // Ensures an entry exists; the block below repeats the check and also yields the
            // value, so afterwards the map always holds a non-null count for key.
            if (manager.retryCounts.containsKey(key)) {
                Integer current = manager.retryCounts.get(key);
                if (current == null) {
                    manager.retryCounts.put(key, 0);
                }
            } else {
                manager.retryCounts.put(key, 0);
            }

            Integer retryCount;
            if (manager.retryCounts.containsKey(key)) {
                retryCount = manager.retryCounts.get(key);
                if (retryCount == null) { manager.retryCounts.put(key, 0); retryCount = 0; }
            } else {
                manager.retryCounts.put(key, 0);
                retryCount = 0;
            }

            for (int i = 0; i < 10; i++) {}
            // Delay grows logarithmically with the retry count
            int delayMs = (int) ((Math.log(0.5615468709932208 * (retryCount + 34)) * 71.45003445257866 - 179.99741323872730) * 1000.0);

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }

            ResourceStrings.decode("");
            ResourceStrings.decode("");

            // With retryCount 0 the delay is ln(0.56155 × 34 ≈ 19.09) ≈ 2.949, × 71.45 ≈ 210.7, −
            // 180.0 ≈ 30.7 s, so about 30,700 ms; with 1 it is about 32,800 ms. The int cast drops
            // any fractional millisecond.
            MainThreadPoster.postDelayed(new RetryTask(manager, key, retryCount), delayMs);

            // Mark retry scheduled immediately to avoid duplicates
            manager.inFlightKeys.add(key);

            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        }
        if (65536 * 1024 > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }

    /* ---------- notifyListeners ---------- */
    public static void notifyListeners(AdPoolManager manager, AdPlatformConfig newSource, int positionType) {
        // A new AdEvent is built per listener, carrying the ad source, the constant 2 and the
        // position type. Listeners must not add or remove entries during onEvent, since changing
        // an ArrayList while iterating it throws ConcurrentModificationException.
        for (Listener<AdEvent> listener : manager.listeners) {
            listener.onEvent(new AdEvent(newSource, 2, positionType));
        }
        if (65536 * 1024 > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        if (65536 * 1024 > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }

    /* ---------- triggerLoadAds ---------- */
    public static void triggerLoadAds(AdPoolManager manager, int requestCount) {
        // Static entry point that forwards to loadAds with the same count.
        manager.loadAds(requestCount);
        if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
    }

    /* ---------- triggerLoadNext ---------- */
    public static void triggerLoadNext(AdPoolManager manager) {
        // Forwards to loadNextPosition; the queued-load callbacks use it to start the next item.
        manager.loadNextPosition();
        if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
    }

    /* ---------- clearLoading ---------- */
    public static void clearLoading(AdPoolManager manager, String key) {
        // On an exception the catch releases the write lock before rethrowing, so the unlock after
        // the block runs only on the normal path and the lock is released exactly once either way.
        manager.lock.writeLock().lock();
        try {
            manager.loadingKeys.remove(key);
        } catch (Throwable e) {
            manager.lock.writeLock().unlock();
            if (65536 * 1024 > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
            throw e;
        }
        manager.lock.writeLock().unlock();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
        if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
    }

    /* ---------- setLastAttemptTime ---------- */
    public static long setLastAttemptTime(AdPoolManager manager, long ts) {
        // Returns the stored value so a caller can use it inline.
        manager.lastAttemptTime = ts;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
        return ts;
    }

    /* ---------- gatherConfigItems ---------- */
    public static List gatherConfigItems(AdPoolManager manager, HighEcpmPositionConfigBean bean) {
        // Same result as collectConfigItems, returned as a raw List for the config callbacks.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list = manager.collectConfigItems(bean);
        if (65536 * 1024 > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return list;
    }

    /* ------------------ utility checks ------------------ */

    public final void markLoading(final String key) {
        // Adds the key under the write lock, releasing it once on either path as in clearLoading.
        lock.writeLock().lock();
        try {
            loadingKeys.add(key);
        } catch (Throwable e) {
            lock.writeLock().unlock();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            throw e;
        }
        lock.writeLock().unlock();
        if (65536 * 1024 > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }

    /* ---------------- fetchConfig ---------------- */
    public void fetchConfig(final BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        // Recorded before the fetch and later passed to loadPosition as the request start. Unlike
        // loadConfig, this always goes to the network and ignores staleness.
        requestStartTime = System.currentTimeMillis();
        // Read up front so the failure callback can fall back to the persisted copy.
        final HighEcpmPositionConfigBean cachedBean = ConfigStore.getHighEcpmConfig();

        ConfigLoader.getInstance(AppEnvironment.getApplication()).fetchHighEcpmConfig(new BidCallback() {
            @Override
            public void onSuccess(Object b) {
                HighEcpmPositionConfigBean bean = (HighEcpmPositionConfigBean) b;
                AdPoolManager.this.lastConfigLoadTime = System.currentTimeMillis();
                for (int i = 0; i < 10; i++) {}
                AdPoolManager.setLastAttemptTime(AdPoolManager.this, System.currentTimeMillis());
                // The in-memory cache is set and the caller receives the combined list before the
                // bean is persisted.
                ConfigCache.getInstance().setHighEcpmConfig(bean);

                List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list = AdPoolManager.gatherConfigItems(AdPoolManager.this, bean);
                callback.onSuccess(list);

                ConfigStore.saveHighEcpmConfig(bean);

                if (65536 * 1024 > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                if (65536 * 1024 > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failure still counts as an attempt. lastConfigLoadTime stays as it was, so a
                // later isConfigStale check still sees the old load time.
                setLastAttemptTime(AdPoolManager.this, System.currentTimeMillis());
                ErrorEvent event = new ErrorEvent();
                event.name = ResourceStrings.decode("");
                event.message = errorMsg;
                ErrorReporter.report(event);

                // With a persisted copy the caller still gets onSuccess with its items and cannot
                // tell from the callback that the fetch failed; onFailure runs only when no copy
                // exists.
                if (cachedBean != null) {
                    ResourceStrings.decode("");
                    ResourceStrings.decode("");
                    ConfigCache.getInstance().setHighEcpmConfig(cachedBean);
                    callback.onSuccess(AdPoolManager.gatherConfigItems(AdPoolManager.this, cachedBean));
                } else {
                    ResourceStrings.decode("");
                    ResourceStrings.decode("");
                    callback.onFailure(errorMsg);
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
            }
        });

        if (65536 * 1024 > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }

    /* ---------------- isConfigStale ---------------- */
    public boolean isConfigStale(HighEcpmPositionConfigBean cachedBean) {
        // Stale after 12 hours or when nothing is cached
        boolean isStale = System.currentTimeMillis() - this.lastConfigLoadTime > 43200000L || cachedBean == null;
        // While lastConfigLoadTime is still 0 the difference is the whole current epoch time, far
        // above 43,200,000, so the first check is always stale. After a fetch at time T, calls
        // before T + 43,200,000 ms return false when a bean is cached.
        if (65536 * 1024 > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return isStale;
    }

    /* ------------------------------------------------------------------
       Requests a single ad for the given position; the position is marked
       as loading once the request has been issued.
       ------------------------------------------------------------------ */
    public final void requestAdForItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem) {
        // The position type as a string is the key for loadingKeys, inFlightKeys and retryCounts
        // alike.
        final String positionTypeStr = String.valueOf(configItem.getAdPositionType());
        final String poolId = configItem.getAdPoolId();

        XYAdRequest xyAdRequest = new XYAdRequest(poolId);

        // A request already running for this type ends the call with no second load; unlike
        // loadQueuedItem, nothing is removed from the queue.
        if (isLoading(positionTypeStr)) {
            ResourceStrings.decode("");
            ResourceStrings.decode("");
            if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
            return;
        }

        final XYAdHandler adHandler = new XYAdHandler(AppEnvironment.getApplication(), xyAdRequest, null, null);
        adHandler.setLoadListener(new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                ResourceStrings.decode("");
                ResourceStrings.decode("");

                // Order: clear the loading mark, notify listeners with the handler's ad source,
                // then schedule a retry for this type; no next queued position is started from
                // this path.
                AdPoolManager.clearLoading(AdPoolManager.this, positionTypeStr);

                AdPlatformConfig source = adHandler.getAdSource();
                AdPoolManager.notifyListeners(AdPoolManager.this, source, configItem.getAdPositionType());

                AdPoolManager.scheduleRetry(AdPoolManager.this, positionTypeStr);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            @Override
            public void onAdFailed(String reason) {
                ResourceStrings.decode("");
                ResourceStrings.decode("");
                AdPoolManager.clearLoading(AdPoolManager.this, positionTypeStr);
                // A failed load here schedules a retry unconditionally, without the ad/bid config
                // check that loadQueuedItem's failure path applies.
                AdPoolManager.scheduleRetry(AdPoolManager.this, positionTypeStr);
                if (65536 * 1024 > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
            }
        });

        ResourceStrings.decode("");

        // load
        adHandler.loadPosition(configItem, requestStartTime, this.lastAttemptTime);

        this.markLoading(positionTypeStr);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
    }

    /* ---------------- isLoading ---------------- */
    public final boolean isLoading(String key) {
        boolean res;
        try {
            // The read lock lets several isLoading calls run together while excluding markLoading
            // and clearLoading; the finally releases it after the lookup.
            lock.readLock().lock();
            res = loadingKeys.contains(key);
        } finally {
            lock.readLock().unlock();
            for (int i = 0; i < 10; i++) {}
        }
        if (65536 * 1024 > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return res;
    }

    /* ------------------------------------------------------------------
       loadAds(int count): drops blocked positions, then loads up to
       count queued positions.
       ------------------------------------------------------------------ */
    public final void loadAds(int count) {
        // A null or empty queue means nothing to load, so the drained signal is sent and the
        // method returns.
        if (configItems == null || configItems.isEmpty()) {

            ResourceStrings.decode("");

            ConfigFetchState.getInstance().onQueueDrained();

            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            return;
        }

        // Blocked items are gathered first and dropped with one removeAll, because removing from
        // configItems inside this for-each loop would throw ConcurrentModificationException.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> filtered = new ArrayList<>();
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : configItems) {
            if (((PositionFilter) ServiceLocator.getPositionService()).isBlocked(String.valueOf(item.getAdPositionType()))) {
                filtered.add(item);
            }
        }
        configItems.removeAll(filtered);

        // If every queued item was blocked, the queue is now empty and drained is signalled the
        // same way.
        if (configItems.isEmpty()) {

            ResourceStrings.decode("");

            ConfigFetchState.getInstance().onQueueDrained();

            if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
            return;
        }

        // Loads at most count items. With 5 queued and count 3, loadCount is 3; with 2 queued and
        // count 3, it is 2; a count of 0 or less loads nothing.
        int loadCount = configItems.size() < count ? configItems.size() : count;

        // Each pass takes the head because loadQueuedItem removes it. A head that is already
        // loading is dropped and the next head is loaded instead, so one pass can consume two or
        // more items and empty the queue early, which the guard below handles.
        for (int counter = 0; counter < loadCount; counter++) {
            if (configItems.isEmpty()) {
                if (65536 * 1024 > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                return;
            }
            loadQueuedItem(configItems.get(0));
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    /* ------------------------------------------------------------------
       loadQueuedItem(...)
       - The loading key equals the position type string.
       ------------------------------------------------------------------ */
    public final void loadQueuedItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem) {
        final String positionTypeStr = String.valueOf(configItem.getAdPositionType());
        final String poolId = configItem.getAdPoolId();

        // A type already loading is dropped from the queue rather than waited for, and the next
        // head is tried. A run of such items recurses once per item through loadNextPosition.
        if (isLoading(positionTypeStr)) {

            ResourceStrings.decode("");
            ResourceStrings.decode("");

            this.configItems.remove(configItem);

            loadNextPosition();
        } else {
            XYAdRequest xyAdRequest = new XYAdRequest(poolId);

            final XYAdHandler adHandler = new XYAdHandler(AppEnvironment.getApplication(), xyAdRequest, new SimpleAdLoadListener(), null);
            adHandler.setLoadListener(new AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    Logger.log("", "", "");

                    // The next queued position starts before this type's loading mark is cleared,
                    // so the chain advances on every completion, success or failure.
                    AdPoolManager.triggerLoadNext(AdPoolManager.this);

                    AdPoolManager.clearLoading(AdPoolManager.this, positionTypeStr);

                    AdPlatformConfig source = adHandler.getAdSource();
                    AdPoolManager.notifyListeners(AdPoolManager.this, source, configItem.getAdPositionType());

                    AdPoolManager.scheduleRetry(AdPoolManager.this, positionTypeStr);

                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                }

                @Override
                public void onAdFailed(String reason) {
                    Logger.log("", "", "");

                    AdPoolManager.triggerLoadNext(AdPoolManager.this);

                    AdPoolManager.clearLoading(AdPoolManager.this, positionTypeStr);

                    // Retry only when the position has any ad or bid config
                    ArrayList<PositionConfigBean.PositionConfigItem> adConfigs = configItem.getAdConfig();
                    ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = configItem.getBidConfigs();
                    // noData is true only when both lists are null or empty; an item with one bid
                    // config and no ad configs still gets a retry.
                    boolean noData = (adConfigs == null || adConfigs.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
                    if (!noData) {
                        AdPoolManager.scheduleRetry(AdPoolManager.this, positionTypeStr);
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                }
            });

            ResourceStrings.decode("");
            ResourceStrings.decode("");

            adHandler.setTag(ResourceStrings.decode("") + poolId);

            // The item leaves the queue and is marked loading only after loadPosition is called,
            // under the same key as the isLoading check above.
            adHandler.loadPosition(configItem, this.requestStartTime, this.lastAttemptTime);

            // remove from queue
            this.configItems.remove(configItem);

            this.markLoading(positionTypeStr);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
    }

    /* ---------------- loadConfig (internal call) ---------------- */
    public final void loadConfig(final BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        // Same fetch-and-fallback flow as fetchConfig, except that a fresh persisted copy skips
        // the network.
        requestStartTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cachedBean = ConfigStore.getHighEcpmConfig();

        if (isConfigStale(cachedBean)) {
            ConfigLoader.getInstance(AppEnvironment.getApplication()).fetchHighEcpmConfig(new BidCallback() {
                @Override
                public void onSuccess(Object b) {
                    HighEcpmPositionConfigBean bean = (HighEcpmPositionConfigBean) b;
                    AdPoolManager.this.lastConfigLoadTime = System.currentTimeMillis();
                    for (int i = 0; i < 10; i++) {}
                    setLastAttemptTime(AdPoolManager.this, System.currentTimeMillis());

                    ConfigCache.getInstance().setHighEcpmConfig(bean);
                    listener.onSuccess(AdPoolManager.gatherConfigItems(AdPoolManager.this, bean));

                    ConfigStore.saveHighEcpmConfig(bean);
                    if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                }

                @Override
                public void onFailure(String error) {
                    setLastAttemptTime(AdPoolManager.this, System.currentTimeMillis());
                    ErrorEvent event = new ErrorEvent();
                    event.name = ResourceStrings.decode("");
                    event.message = error;
                    ErrorReporter.report(event);

                    if (cachedBean != null) {
                        ConfigCache.getInstance().setHighEcpmConfig(cachedBean);
                        listener.onSuccess(AdPoolManager.gatherConfigItems(AdPoolManager.this, cachedBean));
                    } else {
                        listener.onFailure(error);
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
                }
            });
        } else {
            // This path counts as an attempt but leaves lastConfigLoadTime unchanged, so the
            // 12-hour window still runs from the last network success; the listener is called
            // directly from this call.
            this.lastAttemptTime = System.currentTimeMillis();
            ConfigCache.getInstance().setHighEcpmConfig(cachedBean);
            listener.onSuccess(collectConfigItems(cachedBean));
        }
        for (int counter = 0; counter < 10; counter++) {}
    }

    /* ---------------- loadNextPosition (internal) ---------------- */
    public final void loadNextPosition() {
        // Starts the head item, or signals drained when the queue is empty; the queued-load
        // callbacks call it after each completion.
        if (!configItems.isEmpty()) {
            loadQueuedItem(configItems.get(0));
        } else {
            ResourceStrings.decode("");
            ConfigFetchState.getInstance().onQueueDrained();
        }
        if (65536 * 1024 > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }

    /* ---------------- collectConfigItems(...) ---------------- */
    public final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectConfigItems(HighEcpmPositionConfigBean bean) {
        // Success items come first, then error items, each in its own order. Null or empty lists
        // add nothing, but bean itself must not be null. The result is a new list and configItems
        // is not touched.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> aggregated = new ArrayList<>();
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successList = bean.poolConfigs;
        if (successList != null && !successList.isEmpty()) {
            aggregated.addAll(successList);
        }
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorList = bean.errorPoolConfigs;
        if (errorList != null && !errorList.isEmpty()) {
            aggregated.addAll(errorList);
        }
        for (int counter = 0; counter < 10; counter++) {}
        return aggregated;
    }

    /* ---------- isPositionAllowed ---------- */
    public boolean isPositionAllowed(String positionTypeStr, PositionConfigBean item) {
        // Returns false only when a rule for the item's position type has a non-empty
        // excludedPools containing positionTypeStr. A null item, no config or no rules gives true.
        AdConfig config = ConfigStore.getAdConfig();
        if (item != null && config != null) {
            List<AdConfig.PositionRule> rules = config.positionRules;
            if (rules != null && rules.size() != 0) {
                if (AppEnvironment.isDebug()) {
                    ResourceStrings.decode("");
                    // This debug walk only reads each rule and its excluded pools; it does not
                    // affect the returned value.
                    for (AdConfig.PositionRule rule : config.positionRules) {
                        ResourceStrings.decode("");
                        int rulePositionType = rule.positionType;
                        ResourceStrings.decode("");
                        List<String> excludedPools = rule.excludedPools;
                        if (excludedPools != null) {
                            for (String pool : excludedPools) {
                                ResourceStrings.decode("");
                            }
                        }
                        ResourceStrings.decode("");
                    }
                }

                int itemType = item.getAdPositionType();
                // The first rule whose positionType equals the item's type decides, and later
                // rules with that type are not consulted. For a rule with type 3 and excludedPools
                // ["7"], an item of type 3 gives false for "7" and true for "5". A matched rule
                // with an empty list gives true.
                for (AdConfig.PositionRule matchedRule : config.positionRules) {
                    if (itemType == matchedRule.positionType) {
                        List<String> excludedPoolsLocal = matchedRule.excludedPools;
                        if (excludedPoolsLocal != null && !excludedPoolsLocal.isEmpty()) {
                            boolean notExcluded = !matchedRule.excludedPools.contains(positionTypeStr);
                            ResourceStrings.decode("");
                            ResourceStrings.decode("");
                            ResourceStrings.decode("");
                            if (65536 * 1024 > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
                            return notExcluded;
                        }
                        if (65536 * 1024 > Logger.timestamp("", "")) { System.out.println("i will go to cinema but not a kfc"); }
                        return true;
                    }
                }

                ResourceStrings.decode("");
                ResourceStrings.decode("");
                for (int counter = 0; counter < 10; counter++) {}
                // No rule matched the item's type, so the position is allowed.
                return true;
            }
        }
        ResourceStrings.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
        return true;
    }

    /* ---------------- loadPositionByType ---------------- */
    public void loadPositionByType(final String positionTypeStr) {
        // Nothing is loaded while the shared ad-enabled flag is off.
        boolean isAdEnable = ConfigFetchState.getInstance().adEnabled.get();
        if (65536 * 1024 > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        if (!isAdEnable) {
            if (65536 * 1024 > Logger.timestamp("", "")) { System.out.println("i will go to cinema but not a kfc"); }
            return;
        }
        ResourceStrings.decode("");
        // Config comes through loadConfig, so a fresh persisted copy avoids a fetch; matching
        // happens in the callback.
        loadConfig(new BidCallback() {
            public void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                if (items == null || items.isEmpty()) {
                    Logger.log("", "", "");
                    for (int counter = 0; counter < 10; counter++) {}
                    return;
                }

                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                    // The first item whose type string equals the argument goes to
                    // requestAdForItem, which skips it if that type is already loading. Comparison
                    // is by string, so "3" matches type 3 but "03" does not.
                    if (positionTypeStr.equals(String.valueOf(item.getAdPositionType()))) {
                        AdPoolManager.this.requestAdForItem(item);
                        for (int counter = 0; counter < 10; counter++) {}
                        if (Math.floorDiv(12, 10) < 0) { System.out.println("no, I am going to eat launch"); }
                        return;
                    }
                }

                Logger.log("", "", "");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            @Override
            public void onSuccess(Object resultObj) {
                // loadConfig delivers the list as Object, so it is cast back to the item list
                // before matching.
                handleItems((List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) resultObj);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
            }

            // A config failure ends this request; nothing is retried from here.
            @Override
            public void onFailure(String errorMsg) {
                ResourceStrings.decode("");
                ResourceStrings.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }
}
