// Stand-in for the XY ad SDK's ad loader (loads one ad of one source item, with its state and statistics).
package com.xiang.yun.major.adcore.ad.loader;

import android.content.Context;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import unnamed.AdContext;
import unnamed.AdPlatformConfig;
import unnamed.AdSettings;

public class AdLoader {
    public final Context context;
    public final AdPlatformConfig source;
    public final PositionConfigBean.PositionConfigItem item;
    public final AdSettings settings;
    public final AdContext adContext;
    public final String positionKey;
    public PositionConfigBean positionConfig;
    public boolean loaded;
    public boolean refresh;
    public boolean countShow;
    public XYAdRequest adRequest;
    public XYAdHandler adHandler;
    public final LoaderState state = new LoaderState();
    public String sourceId;
    public int loadIndex;
    private final StatisticsAdBean statisticsAdBean = new StatisticsAdBean();

    public AdLoader(Context context, AdPlatformConfig source, PositionConfigBean.PositionConfigItem item,
                    AdSettings settings, AdContext adContext, String positionKey) {
        this.context = context;
        this.source = source;
        this.item = item;
        this.settings = settings;
        this.adContext = adContext;
        this.positionKey = positionKey;
        statisticsAdBean.adId = item.getAdId();
        statisticsAdBean.adPlatform = item.getAdPlatform();
        statisticsAdBean.positionKey = positionKey;
    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    public AdPlatformConfig getSource() {
        return source;
    }

    /** What the statistics of this loader's events carry. */
    public static class StatisticsAdBean {
        public String sourceId;
        public String adId;
        public String adPlatform;
        public String positionKey;
        public int statType;

        public void setStatType(int statType) {
            this.statType = statType;
        }
    }

    /** The loader's place in its handler's request. */
    public static class LoaderState {
        public String tag;
        public int handlerHash;
        public int priority;
        public boolean cacheable;
        public Double evictEcpm;

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setHandlerHash(int handlerHash) {
            this.handlerHash = handlerHash;
        }

        public void setEvictEcpm(Double evictEcpm) {
            this.evictEcpm = evictEcpm;
        }
    }
}
