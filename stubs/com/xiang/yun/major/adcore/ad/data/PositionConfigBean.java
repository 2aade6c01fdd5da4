// Stand-in for the XY ad SDK's position config (an ad position and the ad source items that can fill it).
package com.xiang.yun.major.adcore.ad.data;

public class PositionConfigBean {
    /** Lowest eCPM whose shows are counted against an item's cap; MAX_VALUE: no limit. */
    public int ecpmLimit = Integer.MAX_VALUE;
    public int adPositionType;

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    /** One ad source item of the position. */
    public static class PositionConfigItem {
        public Double thirdEcpm;
        public String adId;
        public String adPlatform;
        public int adPositionType;
        public String recordShowCountKey;
        public int maxShowCount;

        public Double getThirdEcpm() {
            return thirdEcpm;
        }

        public String getAdId() {
            return adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public String getRecordShowCountKey() {
            return recordShowCountKey;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }
    }
}
