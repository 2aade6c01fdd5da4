// Stand-in for the XY ad SDK's ad handler (one request of a position, with its load mode and settings).
package com.xiang.yun.major.adcore.core;

import android.app.Application;

import com.xiang.yun.common.base.common.ad.XYAdRequest;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdContext;
import unnamed.AdLoadListener2;
import unnamed.AdSettings;

public class XYAdHandler {
    public final XYAdRequest request;
    public AdLoadListener2 listener;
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

    public XYAdHandler(Application application, XYAdRequest request, AdLoadListener2 listener, AdSettings settings) {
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
