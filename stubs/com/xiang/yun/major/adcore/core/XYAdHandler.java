// Stand-in for the XY ad SDK's ad handler (one request of a position, with its load mode and settings).
package com.xiang.yun.major.adcore.core;

import android.app.Application;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdContext;
import unnamed.AdLoadListener;
import unnamed.SimpleAdLoadListener;
import unnamed.AdPlatformConfig;
import unnamed.AdSettings;
import unnamed.AdSourceManager;
import unnamed.MainThreadPoster;
import unnamed.PlaceholderAdSource;

public class XYAdHandler {
    public final XYAdRequest request;
    public SimpleAdLoadListener listener;
    public final AdSettings settings;
    public final AdContext adContext;
    public boolean evictEnabled;
    public Double evictEcpm;
    public boolean preloadMode;
    public boolean biddingMode;
    public boolean cacheMode;
    public boolean fillMode;
    public int priority;
    public final Map<String, SourceInfo> sourceInfos = new HashMap<>();
    public AdLoadListener loadListener;
    public String tag;
    public AdPlatformConfig adSource;

    public XYAdHandler(Application application, XYAdRequest request, SimpleAdLoadListener listener, AdSettings settings) {
        this.request = request;
        this.listener = listener;
        this.settings = settings != null ? settings : new AdSettings();
        this.adContext = new AdContext(application);
    }

    public String getPositionKey() {
        return request.positionId;
    }

    public AdSettings getSettings() {
        return settings;
    }

    public AdContext getAdContext() {
        return adContext;
    }

    public boolean isEvictEnabled() {
        return evictEnabled;
    }

    public Double getEvictEcpm() {
        return evictEcpm;
    }

    public boolean isPreloadMode() {
        return preloadMode;
    }

    public boolean isBiddingMode() {
        return biddingMode;
    }

    public boolean isCacheMode() {
        return cacheMode;
    }

    public boolean isFillMode() {
        return fillMode;
    }

    public int getPriority() {
        return priority;
    }

    /** What the handler knows of one source of the position; a source it has not seen is cacheable in cache mode. */
    public SourceInfo getSourceInfo(String sourceId) {
        return sourceInfos.computeIfAbsent(sourceId, id -> new SourceInfo(cacheMode));
    }

    public void setLoadListener(AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** The source that filled the last load. */
    public AdPlatformConfig getAdSource() {
        return adSource;
    }

    /** Loads a pool position from its first ad (else bid) source item; fails when it has none. Answers on the main thread. */
    public void loadPosition(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long requestTime, long configTime) {
        final List<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        if (item.getAdConfig() != null) {
            items.addAll(item.getAdConfig());
        }
        if (item.getBidConfigs() != null) {
            items.addAll(item.getBidConfigs());
        }
        MainThreadPoster.post(() -> {
            AdLoadListener target = loadListener != null ? loadListener : listener;
            if (items.isEmpty()) {
                if (target != null) {
                    target.onAdFailed("no ad source for position " + item.getAdPositionType());
                }
                return;
            }
            String platform = items.get(0).getAdPlatform();
            AdPlatformConfig registered = AdSourceManager.instance == null ? null : AdSourceManager.instance.getSource(platform);
            adSource = registered != null ? registered : new PlaceholderAdSource(platform);
            if (target != null) {
                target.onAdLoaded();
            }
        });
    }

    public static class SourceInfo {
        public boolean cacheable;

        public SourceInfo(boolean cacheable) {
            this.cacheable = cacheable;
        }

        public boolean isCacheable() {
            return cacheable;
        }
    }
}
