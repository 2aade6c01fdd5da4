/*
 * Decides whether one ad source of a position gets a configured loader, and builds that loader.
 * loadAd runs its checks in a fixed order: the optional exclusion rule, the handler's evict eCPM
 * floor, loader creation, the refresh check, and then the per-key show-count cap; the stat type is
 * stamped only on a loader that passes all of them. createLoader looks up the platform's source,
 * builds the loader through createAdLoader and copies request, handler and state values onto it.
 * createAdLoader tries LoaderFactory, then a creator class found by name, then FallbackAdLoader.
 * Skipped sources are reported through AdStatReporter codes.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告加载器工厂
 * <p>
 * 负责根据策略、广告源配置等创建合适的广告加载器。
 * 管理加载器的创建、配置和初始化。
 */
public class AdLoaderFactory {

    /**
     * 加载参数封装
     */
    public static final class LoadParams {
        /**
         * Copied onto the built loader and its statistics bean, and used to look up the handler's
         * source info in createLoader.
         */
        public String sourceId;
        /**
         * When true, only a loader that already reports loaded is kept; any other is dropped with
         * code 508.
         */
        public boolean refresh;
        public Context context;
        public PositionConfigBean positionConfig;
        public XYAdHandler adHandler;
        public XYAdRequest adRequest;
        public long requestTime;
        public String positionKey;
    }

    /**
     * 加载结果
     */
    public static final class LoadResult {
        /**
         * Stays null on every early return, so a non-null loader marks a source that passed every
         * check.
         */
        public AdLoader loader;
        public String message;
        /**
         * Set to true only when the exclusion rule rejects the source; other exits, including a
         * returned loader, leave it false.
         */
        public boolean success;
    }

    /**
     * 为广告源创建并配置加载器，返回加载结果
     */
    public static LoadResult loadAd(
            LoadParams params,
            PositionConfigBean.PositionConfigItem sourceConfig,
            AdSlotConfig.SlotInfo slotConfig,
            @Nullable AdExclusionRule exclusionChecker) {
        // Starts with loader null, success false and message null; each check below may return it
        // early.
        LoadResult result = new LoadResult();
        String sourceId = params.sourceId;
        boolean isRefresh = params.refresh;
        Context context = params.context;
        PositionConfigBean positionConfig = params.positionConfig;
        XYAdHandler adHandler = params.adHandler;
        String positionKey = adHandler.getPositionKey();
        AdSettings settings = adHandler.getSettings();
        AdContext adContext = adHandler.getAdContext();
        XYAdRequest adRequest = params.adRequest;
        long requestTime = params.requestTime;
        // loadIndex is copied onto the loader in createLoader; statType is applied only at the
        // very end.
        int loadIndex = slotConfig.loadIndex;
        int statType = slotConfig.statType;
        // 排除规则过滤
        if (exclusionChecker != null && exclusionChecker.isExcluded(sourceConfig)) {
            result.success = true;
            result.message = StringHelper.get("");
            return result;
        }
        // 缓存驱逐检查
        Double ecpm = sourceConfig.getThirdEcpm();
        boolean evictEnabled = adHandler.isEvictEnabled();
        if (evictEnabled && adHandler.getEvictEcpm() != null) {
            if (ecpm != null && adHandler.getEvictEcpm() >= ecpm) {
                result.message = StringHelper.get("") + sourceConfig.getAdId() + StringHelper.get("") + ecpm + StringHelper.get("") + adHandler.getEvictEcpm() + StringHelper.get("");
                return result;
            }
        }
        // ====== 创建加载器 ======
        AdLoader loader = createLoader(sourceId, context, sourceConfig, settings, adContext, adRequest, requestTime, positionKey, adHandler, loadIndex);
        if (loader == null) {
            result.message = StringHelper.get("") + sourceConfig.getAdPlatform();
            return result;
        }
        // Set before the refresh check so the loader carries the position config even on the 508
        // path.
        loader.setPositionConfig(positionConfig);
        // ====== 刷新缓存跳过 ======
        if (isRefresh && !loader.isLoaded()) {
            loader.setRefresh(false);
            AdStatReporter.report(loader.getStatisticsAdBean(), 508, StringHelper.get(""));
            result.message = StringHelper.get("") + sourceConfig.getAdPlatform();
            return result;
        }
        // ====== 展示次数逻辑 ======
        StringHelper.get("");
        StringHelper.get("");
        StringHelper.get("");
        StringHelper.get("");
        StringHelper.get("");
        sourceConfig.getAdId();
        // 执行过滤规则检查
        LoadFilter loadFilter = new LoadFilter();
        loadFilter.isPlatformExcluded(sourceConfig);
        loadFilter.isPositionExcluded(sourceConfig);
        loadFilter.isDisabled();
        // 默认不算ecpm展示次数
        loader.countShow = false;
        StringHelper.get("");
        StringHelper.get("");

        // 展示次数记录key
        String shareRecordShowKey = sourceConfig.getRecordShowCountKey();
        if (shareRecordShowKey == null) {
            StringHelper.get("");
            StringHelper.get("");
        } else {
                StringHelper.get("");
                StringHelper.get("");
                int ecpmLimit = positionConfig.getEcpmLimit();
                StringHelper.get("");
                StringHelper.get("");
                // Integer.MAX_VALUE turns the eCPM threshold off, so the loader is neither counted
                // nor capped.
                if (ecpmLimit == Integer.MAX_VALUE) {
                    StringHelper.get("");
                    StringHelper.get("");
                } else {
                    StringHelper.get("");
                    StringHelper.get("");
                    StringHelper.get("");
                    String info = StringHelper.get("") + ecpm;
                    if (ecpm != null) {
                        // With limit 30, an eCPM of 35.5 is counted and capped; an eCPM of 20 only
                        // logs a warning and the loader continues uncounted.
                        if (ecpm >= ecpmLimit) {
                            StringHelper.get("");
                            StringHelper.get("");
                            int maxCount = sourceConfig.getMaxShowCount();
                            StringHelper.get("");
                            StringHelper.get("");
                            int currShowCount = 0;
                            // The store is initialised before its shared instance is read; counts
                            // are keyed by the record key, so sources sharing a key share one
                            // count.
                            ShowCountStore.init();
                            ConcurrentHashMap<String,Integer> map = ShowCountStore.instance.showCounts.getMap();
                            Integer storedCount;
                            // A missing key or a null value counts as zero shows.
                            if (!map.isEmpty() && map.containsKey(shareRecordShowKey) && (storedCount = map.get(shareRecordShowKey)) != null) {
                                currShowCount = storedCount;
                            }
                            StringHelper.get("");
                            StringHelper.get("");
                            loader.countShow = true;
                            // With maxCount 3, a stored count of 3 reports code 4 and skips the
                            // source, while 2 lets it through. A maxCount of 0 or below always
                            // skips.
                            if (currShowCount >= maxCount) {
                                AdStatReporter.reportCode(loader.getStatisticsAdBean(), 4);
                                StringHelper.get("");
                                StringHelper.get("");
                                StringHelper.get("");
                                StringHelper.get("");
                                StringHelper.get("");
                                StringHelper.get("");
                                StringHelper.get("");
                                StringHelper.get("");
                                // 达到最大次数，跳过
                                result.message = StringHelper.get("");
                                return result;
                            }
                        } else {
                            AdLogger.warn("", "", "", "");
                        }

                    } else {
                        StringHelper.get("");
                        StringHelper.get("");
                    }
                }
        }
        StringHelper.get("");
        StringHelper.get("");
        StringHelper.get("");
        StringHelper.get("");
        StringHelper.get("");
        StringHelper.get("");
        // ====== 展示次数逻辑结束 ======
        // 设置加载类型
        loader.getStatisticsAdBean().setStatType(statType);
        result.loader = loader;
        return result;
    }

    // 加载过滤规则
    public static final class LoadFilter {
        /**
         * The private constructor lets only AdLoaderFactory create filters.
         */
        private LoadFilter() {
        }
        public boolean isPlatformExcluded(PositionConfigBean.PositionConfigItem source) {
            StringHelper.get("");
            StringHelper.get("");
            if (source.getAdPlatform().equals(StringHelper.get(""))) {
                StringHelper.get("");
                StringHelper.get("");
                return false;
            }
            return false;
        }
        public boolean isPositionExcluded(PositionConfigBean.PositionConfigItem source) {
            StringHelper.get("");
            StringHelper.get("");
            String platform = source.getAdPlatform();
            source.getAdPositionType();
            if (platform.equals(StringHelper.get(""))) {
                StringHelper.get("");
                StringHelper.get("");
                return false;
            }
            return false;
        }
        public boolean isDisabled() {
            return false;
        }
    }

    /**
     * 创建广告加载器
     */
    public static AdLoader createLoader(
        String sourceId,
        Context context,
        PositionConfigBean.PositionConfigItem sourceConfig,
        AdSettings settings,
        AdContext adContext,
        XYAdRequest adRequest,
        long requestTime,
        String positionKey,
        XYAdHandler adHandler,
        int loadIndex
    ) {
        // The platform string is the key for the source lookup and the name given to a placeholder
        // source.
        String platform = sourceConfig.getAdPlatform();
        // 获取广告源实例
        AdPlatformConfig adSource = AdSourceManager.getInstance().getSource(platform);
        // For an unknown platform, a FallbackAdLoader on a placeholder source is built only so
        // that code 501 has a statistics bean to report on; the caller still gets null.
        if (adSource == null) {
            StringHelper.get("");
            // 创建占位加载器
            PlaceholderAdSource placeholderSource = new PlaceholderAdSource(platform);
            AdLoader placeholderLoader = new FallbackAdLoader(context, placeholderSource, sourceConfig, settings, adContext, positionKey);
            AdStatReporter.report(placeholderLoader.getStatisticsAdBean(), 501, StringHelper.get(""));
            return null;
        }
        // 创建广告加载器
        AdLoader adLoader = createAdLoader(context, adSource, sourceConfig, settings, adContext, positionKey);
        // 设置广告请求
        adLoader.adRequest = adRequest;
        // 设置策略句柄接引
        adLoader.adHandler = adHandler;
        // The first mode that matches wins, in the order evict, preload, bidding, cache, fill,
        // then the default tag, so eviction overrides all other modes.
        if (adHandler.isEvictEnabled())
            adLoader.state.setTag(StringHelper.get(""));
        else if (adLoader.adHandler.isPreloadMode())
            adLoader.state.setTag(StringHelper.get(""));
        else if (adLoader.adHandler.isBiddingMode())
            adLoader.state.setTag(StringHelper.get(""));
        else if (adLoader.adHandler.isCacheMode())
            adLoader.state.setTag(StringHelper.get(""));
        else if (adLoader.adHandler.isFillMode())
            adLoader.state.setTag(StringHelper.get(""));
        else
            adLoader.state.setTag(StringHelper.get(""));
        // Records which handler configured this loader, by its hash code.
        adLoader.state.setHandlerHash(adHandler.hashCode());
        // 设置状态信息
        adLoader.state.priority = adLoader.adHandler.getPriority();
        // getSourceInfo is dereferenced without a check, so the handler must know this sourceId.
        adLoader.state.cacheable = adLoader.adHandler.getSourceInfo(sourceId).isCacheable();
        adLoader.state.setEvictEcpm(adLoader.adHandler.getEvictEcpm());
        adLoader.sourceId = sourceId;
        adLoader.loadIndex = loadIndex;
        // 设置广告源ID
        adLoader.getStatisticsAdBean().sourceId = sourceId;
        // A fallback loader is fully configured, including its source id, before code 502 is
        // reported on its bean, and then null is returned in its place.
        if (adLoader instanceof FallbackAdLoader) {
            AdStatReporter.report(adLoader.getStatisticsAdBean(), 502, StringHelper.get(""));
            return null;
        }
        return adLoader;
    }

    /**
     * 创建广告策略
     */
    public static AdStrategy createStrategy(
        StrategyConfig config,
        boolean isDirect,
        boolean isBidding
    ) {
        AdStrategy strategy;
        // isDirect takes precedence over isBidding; when both are false the waterfall strategy is
        // used.
        if (isDirect) {
            strategy = new DirectStrategy(config);
        } else if (isBidding) {
            strategy = new BiddingStrategy(config);
        } else {
            strategy = new WaterfallStrategy(config);
        }
        return strategy;
    }

    /**
     * 创建广告加载器
     * <p>
     * This method uses LoaderFactory to create an appropriate AdLoader instance.
     * If the LoaderFactory returns null, it falls back to using the class naming convention.
     *
     * @param context Application context
     * @param source Ad source instance
     * @param sourceConfig Source configuration
     * @param settings Advertisement request options
     * @param adContext Advertisement context information
     * @param positionKey Position statistic key
     * @return An appropriate AdLoader instance
     */
    public static AdLoader createAdLoader(Context context,
                                           AdPlatformConfig source,
                                           PositionConfigBean.PositionConfigItem sourceConfig,
                                           AdSettings settings,
                                           AdContext adContext,
                                           String positionKey) {

        // First try the factory
        AdLoader loader = LoaderFactory.instance.createLoader(
            context, source, sourceConfig, settings, adContext, positionKey);

        // A non-null loader from LoaderFactory is returned without trying the name-based path.
        if (loader != null) {
            return loader;
        }

        // Fallback to the class naming convention
        String sourceType = source.getSourceType();
        // The class name joins the factory's prefix for the source type with the source type
        // itself.
        String clsName = LoaderFactory.instance.getLoaderPrefix(sourceType) + StringHelper.get("") + sourceType + StringHelper.get("");

        AdLogger.debug("", "", "");

        AdLoaderCreator creator;
        try {
            // Every Exception here, such as a missing class, a failed no-arg construction or a
            // class that is not an AdLoaderCreator, leaves creator null.
            Class<?> clz = Class.forName(clsName);
            creator = (AdLoaderCreator) clz.newInstance();
        } catch (Exception ex) {
            creator = null;
        }

        if (creator != null) {
            // Runs only in debug mode and does not change the loader that is built.
            if (AppEnvironment.isDebugMode()) {
                StringHelper.get("");
                StringHelper.get("");
                creator.getClass().getSimpleName();
                StringHelper.get("");
                sourceConfig.getAdId();
            }

            loader = creator.createLoader(context, source, sourceConfig, settings, adContext, positionKey);
        }

        // If still null, fall back to FallbackAdLoader
        if (loader == null) {
            // Because of this fallback, createAdLoader never returns null; createLoader detects
            // the result with instanceof.
            return new FallbackAdLoader(context, source, sourceConfig, settings, adContext, positionKey);
        }

        return loader;
    }
}
