/*
 * Tests the shared AdPoolManager singleton against a local BackendServer that serves a high-eCPM
 * pool config. It covers loading one position type, queue-driven batch loading, fetching the
 * config with a fall back to the stored copy, and position exclusion rules. setUp routes the
 * config path to a handler that counts fetches, then clears the manager's shared collections and
 * load timestamp, because the singleton carries state from one test to the next. A listener
 * records every AdEvent. waitFor polls while idling the main looper, since the work finishes on
 * other threads and posts results back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;
import com.alibaba.fastjson.JSON;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean.HighEcpmPositionConfigItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdPoolManagerTest {
    /**
     * Lenient JSON with unquoted keys and single quotes: one pool item of type 3 on CSJ and one
     * error item of type 4 with a GDT bid config. The handler re-serialises it through fastjson,
     * so the server sends strict JSON.
     */
    private static final String CONFIG = "{poolConfigs:[{adPositionType:3,adPoolId:'p3',adConfig:[{adPlatform:'CSJ',adId:'a3'}]}],"
            + "errorPoolConfigs:[{adPositionType:4,adPoolId:'p4',bidConfigs:[{adPlatform:'GDT'}]}]}";
    /**
     * A process-wide instance, which is why setUp empties every collection it keeps.
     */
    private final AdPoolManager manager = AdPoolManager.getInstance();
    private final List<AdEvent> events = new ArrayList<>();
    private final AtomicInteger fetches = new AtomicInteger();
    /**
     * Volatile because the server's handler thread reads it while the test thread changes it.
     */
    private volatile int status = 200;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        BackendServer.route(BackendServer.HIGH_ECPM_CONFIG_PATH, ex -> {
            fetches.incrementAndGet();
            // Any status other than 200 answers with an empty object, which the manager treats as
            // a failed fetch.
            BackendServer.reply(ex, status, status == 200 ? JSON.parseObject(CONFIG).toJSONString() : "{}");
        });
        server = new BackendServer().start();
        manager.configItems.clear();
        manager.loadingKeys.clear();
        manager.inFlightKeys.clear();
        manager.retryCounts.clear();
        manager.listeners.clear();
        manager.listeners.add(events::add);
        // A zero load time makes the first load fetch, as the single counted fetch in the first
        // test shows.
        manager.lastConfigLoadTime = 0;
        ConfigFetchState.getInstance().adEnabled.set(true);
        ConfigFetchState.getInstance().queueDrained.set(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Up to 500 rounds of 10 ms, about 5 s in all, idling the main looper each round so posted
     * callbacks run; the final assert fails the test on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The pool id is "p" plus the type, so type 5 gives "p5". A null platform leaves adConfig
     * unset, which loadAds treats as an item with nothing to load.
     */
    private static HighEcpmPositionConfigItem item(int type, String platform) {
        HighEcpmPositionConfigItem item = new HighEcpmPositionConfigBean.SuccessPositionConfigItem();
        item.adPositionType = type;
        item.adPoolId = "p" + type;
        if (platform != null) {
            item.adConfig = new ArrayList<>();
            item.adConfig.add(new com.xiang.yun.major.adcore.ad.data.PositionConfigBean.PositionConfigItem());
            item.adConfig.get(0).adPlatform = platform;
        }
        return item;
    }

    @Test
    public void loadPositionByType_fetchesStaleConfigLoadsItsItemAndRetriesFromTheStore() throws Exception {
        manager.loadPositionByType("3");
        waitFor(() -> events.size() == 1);
        // One event of type 2 for position 3, whose source comes from the config's CSJ entry; the
        // fetched config was also written to ConfigStore.
        assertEquals(2, events.get(0).type);
        assertEquals(3, events.get(0).positionType);
        assertEquals("CSJ", events.get(0).source.getSourceType());
        assertEquals("p3", ConfigStore.getHighEcpmConfig().poolConfigs.get(0).getAdPoolId());
        // Key "3" stays in flight after the load, holding it for the scheduled retry.
        assertTrue(manager.inFlightKeys.contains("3"));

        // the retry waits ~30.7 s for its first run, then loads from the fresh stored config
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 30 s the retry has not run yet; one more second lets it fire.
        assertEquals(1, events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> events.size() == 2);
        // The retry loads from the stored config without a second fetch, so the fetch count stays
        // at one and the retry count is 1.
        assertEquals(Integer.valueOf(1), manager.retryCounts.get("3"));
        assertEquals(1, fetches.get());
    }

    @Test
    public void loadPositionByType_doesNothingWhenAdsOffAndFallsBackToStoreWhenFetchFails() throws Exception {
        ConfigFetchState.getInstance().adEnabled.set(false);
        manager.loadPositionByType("3");
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // With ads disabled the call returns before any request is made.
        assertEquals(0, fetches.get());

        ConfigFetchState.getInstance().adEnabled.set(true);
        status = 500;
        KeyValueStore.putString(ConfigStore.HIGH_ECPM_CONFIG_KEY, null);
        manager.loadPositionByType("4");
        waitFor(() -> fetches.get() == 1);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // A failed fetch with nothing stored gives no event and still releases the loading key.
        assertTrue(events.isEmpty() && manager.loadingKeys.isEmpty());

        // The fetch still fails with 500, so this load can only succeed from the stored copy,
        // which yields the GDT error item for type 4.
        KeyValueStore.putString(ConfigStore.HIGH_ECPM_CONFIG_KEY, JSON.parseObject(CONFIG).toJSONString());
        manager.loadPositionByType("4");
        waitFor(() -> events.size() == 1);
        assertEquals("GDT", events.get(0).source.getSourceType());
        // Each load fetched once, so two fetches in all.
        assertEquals(2, fetches.get());
    }

    @Test
    public void loadAds_dropsBlockedLoadsQueueInTurnRetriesOnlyItemsWithConfigs() throws Exception {
        manager.loadAds(1);
        // With no items the queue drains at once; getAndSet resets the flag for the second part.
        assertTrue(ConfigFetchState.getInstance().queueDrained.getAndSet(false));

        ((PositionFilter) ServiceLocator.getPositionService()).blockedTypes.add("5");
        // Type 5 is blocked by the filter, type 6 is loadable and type 7 has no adConfig.
        manager.configItems.add(item(5, "CSJ"));
        manager.configItems.add(item(6, "CSJ"));
        manager.configItems.add(item(7, null));
        manager.loadAds(1);
        // Checked straight after the call: 6 is already loading, and 7 was never queued.
        assertTrue(manager.isLoading("6") && !manager.isLoading("7"));
        waitFor(() -> ConfigFetchState.getInstance().queueDrained.get());
        assertEquals(1, events.size());
        assertEquals(6, events.get(0).positionType);
        // 6 stays in flight for its retry; 7 never entered, and the loading set empties once the
        // queue drains.
        assertTrue(manager.inFlightKeys.contains("6"));
        assertFalse(manager.inFlightKeys.contains("7"));
        assertTrue(manager.loadingKeys.isEmpty());
        ((PositionFilter) ServiceLocator.getPositionService()).blockedTypes.clear();
    }

    @Test
    public void fetchConfig_givesPoolAndErrorItemsOrFallsBack() throws Exception {
        List<Object> answers = new ArrayList<>();
        // Collects, in call order, either the item list or the failure message.
        BidCallback<List<HighEcpmPositionConfigItem>> callback = new BidCallback<List<HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(Object result) {
                answers.add(result);
            }

            @Override
            public void onFailure(String message) {
                answers.add(message);
            }
        };
        manager.fetchConfig(callback);
        waitFor(() -> answers.size() == 1);
        // The pool item comes first, then the error item, two in all.
        assertEquals(2, ((List<?>) answers.get(0)).size());
        assertEquals(3, ((List<HighEcpmPositionConfigItem>) answers.get(0)).get(0).getAdPositionType());

        status = 500;
        manager.fetchConfig(callback);
        // A failed fetch falls back to the config stored by the first call, giving the same two
        // items.
        waitFor(() -> answers.size() == 2);
        assertEquals(2, ((List<?>) answers.get(1)).size());

        KeyValueStore.putString(ConfigStore.HIGH_ECPM_CONFIG_KEY, null);
        manager.fetchConfig(callback);
        waitFor(() -> answers.size() == 3);
        // With nothing stored either, the callback gets a failure message.
        assertTrue(answers.get(2) instanceof String);
    }

    @Test
    public void isPositionAllowed_followsTheRuleOfTheItemsType() {
        // With no rules stored every position is allowed.
        assertTrue(manager.isPositionAllowed("3", item(3, null)));
        KeyValueStore.putString(ConfigStore.AD_CONFIG_KEY,
                "{positionRules:[{positionType:3,excludedPools:['3']},{positionType:4,excludedPools:[]}]}");
        // The rule is chosen by the item's type and checked against the position key: key "3" with
        // a type 3 item is excluded, key "9" with the same item is not, a type 4 item meets an
        // empty list, type 5 has no rule, and a null item is allowed.
        assertFalse(manager.isPositionAllowed("3", item(3, null)));
        assertTrue(manager.isPositionAllowed("9", item(3, null)));
        assertTrue(manager.isPositionAllowed("3", item(4, null)));
        assertTrue(manager.isPositionAllowed("3", item(5, null)));
        assertTrue(manager.isPositionAllowed("3", null));
    }
}
