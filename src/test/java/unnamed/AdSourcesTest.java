/*
 * Tests how AdSourceManager registers ad platform sources, both at SDK start and from an online
 * config, and how AdLoaderFactory builds loaders. It covers exclusion, eviction, show-count caps,
 * statistics reporting and the choice of strategy. setUp rebuilds the manager from scratch and
 * fills a standard LoadParams and PositionConfigItem, which each load test then changes in one
 * place. reported reads the analytics SDK's own log lines to see which event code was tracked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.lorvaria.base.CommonApp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;
import com.xiang.yun.major.adunit.core.Source;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class AdSourcesTest {
    private AdLoaderFactory.LoadParams params;
    private PositionConfigBean.PositionConfigItem item;

    @Before
    public void setUp() throws Exception {
        // the app start's ad init runs on the background executor: let it finish, then start again here
        CountDownLatch started = new CountDownLatch(1);
        TaskExecutor.INSTANCE.execute(started::countDown);
        started.await();
        // Nulling the instance makes getInstance build a fresh manager, and clearing the class map
        // removes classes put there by earlier tests.
        AdSourceManager.instance = null;
        AdSourceManager.sourceClasses.clear();
        SensorsDataAPI.sharedInstance().enableLog(true);
        // Logging on and the log cleared, so reported sees only this test's events.
        ShadowLog.clear();
        params = new AdLoaderFactory.LoadParams();
        params.sourceId = "s1";
        params.context = CommonApp.instance.context;
        params.positionConfig = new PositionConfigBean();
        params.adRequest = new XYAdRequest("pos1");
        params.adHandler = new XYAdHandler(CommonApp.instance, params.adRequest, null, null);
        item = new PositionConfigBean.PositionConfigItem();
        item.adId = "ad1";
        item.adPlatform = "P";
        // The eviction test compares this price with the handler's evict threshold.
        item.thirdEcpm = 50.0;
    }

    @Test
    public void sdkStartRegistersPlatformsWithIdsAndInitialisesThem() {
        // Two ids for the platform key "", which init registers and starts.
        AppEnvironment.getInitParams().idsBySource.put("", Arrays.asList("id0", "id1"));
        AdSdkInitializer.init(CommonApp.instance);

        AdSourceManager manager = AdSourceManager.getInstance();
        assertTrue(manager.getSource("") instanceof Source);
        // The "" source has been initialised and counted as loaded.
        assertTrue(manager.getSource("").isReady());
        assertTrue(manager.loadedIds.contains(""));
        assertTrue(manager.getSource(DefaultAdSource.TYPE) instanceof DefaultAdSource);
        // a platform without a class is kept as a placeholder, not counted
        assertFalse(manager.registerSource("NONE", "id"));
        assertTrue(manager.getSource("NONE") instanceof PlaceholderAdSource);
        assertFalse(manager.loadedIds.contains("NONE"));
    }

    @Test
    public void sourcesStayUninitialisedWhenTheToggleIsOff() {
        // With the toggle set, sources are still registered but not initialised.
        KeyValueStore.putBoolean(ToggleManager.KEY_DISABLED, true);
        AppEnvironment.getInitParams().idsBySource.put("", Arrays.asList("id0", "id1"));
        AdSdkInitializer.init(CommonApp.instance);

        assertFalse(AdSourceManager.getInstance().getSource("").isReady());
    }

    @Test
    public void onlineSourcesAreRegisteredWhenTheConfigArrivesAndAnUnknownClassThrows() throws Exception {
        BackendServer server = new BackendServer().start();
        // Three entries: key "k" with platform "k", key "n" with platform NONE, and key "" with
        // platform X.
        server.serve("/" + AdConfigManager.PATH, "{\"k\":{\"appId\":\"1\",\"platform\":\"k\"},"
                + "\"n\":{\"appId\":\"2\",\"platform\":\"NONE\"},\"\":{\"appId\":\"3\",\"platform\":\"X\"}}");
        AdSourceManager.sourceClasses.put("k", Source.class);
        new AdInitTask(CommonApp.instance).run();
        // Waits for the "k" entry, whose class was registered just before, to show up in loadedIds
        // as "K".
        StartupModuleTest.await(() -> AdSourceManager.getInstance().loadedIds.contains("K"));
        server.stop();

        AdSourceManager manager = AdSourceManager.getInstance();
        assertTrue(manager.getSource("") instanceof Source);
        assertTrue(manager.getSource("NONE") instanceof PlaceholderAdSource);
        assertFalse(manager.loadedIds.contains("NONE"));
        // Platform X was never registered under its own name.
        assertNull(manager.getSource("X"));

        AdSourceManager.sourceClasses.put("n", Source.class);
        // Once "n" has a class mapped, reloading the sources throws.
        assertThrows(IllegalArgumentException.class, manager::loadAdSources);
    }

    private AdLoaderFactory.LoadResult load(AdExclusionRule rule) {
        // SlotInfo(3, 7) becomes the loader's loadIndex 3 and statType 7.
        return AdLoaderFactory.loadAd(params, item, new AdSlotConfig.SlotInfo(3, 7), rule);
    }

    /** The SDK logged the tracked statistics event with this code. */
    private static boolean reported(int code) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            if (ShadowLog.getLogsForTag("SA.SensorsDataAPI").stream()
                    .anyMatch(log -> log.msg.contains("\"code\":\"" + code + "\""))) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    private void startWithPlatformP() {
        AdSdkInitializer.init(CommonApp.instance);
        // Registers a source directly under "P", the item's platform, so loads can resolve it.
        AdSourceManager.getInstance().sources.put("P", new Source());
    }

    @Test
    public void loadAdReturnsTheConfiguredLoader() {
        startWithPlatformP();
        params.adHandler.priority = 4;
        params.adHandler.evictEcpm = 10.0;
        params.adHandler.cacheMode = true;

        // The rule excludes only 9, which does not match this load.
        AdLoader loader = load(new PositionExclusionRule(Collections.singleton(9))).loader;

        assertSame(AdSourceManager.getInstance().getSource("P"), loader.getSource());
        assertEquals(7, loader.getStatisticsAdBean().statType);
        assertEquals("s1", loader.getStatisticsAdBean().sourceId);
        assertEquals(3, loader.loadIndex);
        assertSame(params.adHandler, loader.adHandler);
        assertSame(params.adRequest, loader.adRequest);
        assertSame(params.positionConfig, loader.positionConfig);
        // The loader state copies the handler's hash, priority, cache mode as cacheable, and evict
        // eCPM.
        assertEquals(params.adHandler.hashCode(), loader.state.handlerHash);
        assertEquals(4, loader.state.priority);
        assertTrue(loader.state.cacheable);
        assertEquals(10.0, loader.state.evictEcpm, 0);
    }

    @Test
    public void exclusionAndEvictionSkipTheSource() {
        startWithPlatformP();
        AdLoaderFactory.LoadResult excluded = load(new PositionExclusionRule(Collections.singleton(0)));
        // An excluded load counts as a success that carries no loader, so it is a skip rather than
        // a failure.
        assertTrue(excluded.success);
        assertNull(excluded.loader);

        params.adHandler.evictEnabled = true;
        // Eviction is on and the threshold equals the item's thirdEcpm of 50.0, so the source is
        // skipped.
        params.adHandler.evictEcpm = 50.0;
        AdLoaderFactory.LoadResult evicted = load(null);
        assertNull(evicted.loader);
        // The message joins adId "ad1" with the two 50.0 prices.
        assertEquals("ad150.050.0", evicted.message);
    }

    @Test
    public void unknownPlatformAndUnloadedRefreshGiveNoLoader() throws Exception {
        startWithPlatformP();
        item.adPlatform = "Q";
        assertNull(load(null).loader);
        // An unknown platform "Q" gives no loader and tracks code 501.
        assertTrue(reported(501));

        item.adPlatform = "P";
        params.refresh = true;
        // A refresh load on platform P gives the platform name as its message and tracks code 508.
        assertEquals("P", load(null).message);
        assertTrue(reported(508));
    }

    @Test
    public void showCountCapSkipsOnlyWhenReached() throws Exception {
        startWithPlatformP();
        params.positionConfig.ecpmLimit = 20;
        item.recordShowCountKey = "k";
        item.maxShowCount = 2;
        ShowCountStore.init();
        ShowCountStore.instance.showCounts.getMap().put("k", 1);
        AdLoader loader = load(null).loader;
        // One show recorded against a cap of 2 is under the cap, so the loader is built and counts
        // its show.
        assertTrue(loader.countShow);

        ShowCountStore.instance.showCounts.getMap().put("k", 2);
        // Two shows reach the cap, so the source is skipped and code 4 is tracked.
        assertNull(load(null).loader);
        assertTrue(reported(4));
    }

    @Test
    public void createStrategyPicksDirectBiddingOrWaterfall() {
        StrategyConfig config = new StrategyConfig();
        // The first flag chooses direct loading whatever the second says; otherwise the second
        // flag chooses bidding over waterfall.
        assertTrue(AdLoaderFactory.createStrategy(config, true, true) instanceof DirectStrategy);
        assertTrue(AdLoaderFactory.createStrategy(config, false, true) instanceof BiddingStrategy);
        assertTrue(AdLoaderFactory.createStrategy(config, false, false) instanceof WaterfallStrategy);
    }
}
