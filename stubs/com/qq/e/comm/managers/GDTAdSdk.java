// Stand-in for the Tencent ad SDK (GDT) entry point: its ad manager, which gives the buyer id server bidding sends.
package com.qq.e.comm.managers;

import java.util.Map;

public class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public static class GDTAdManager {
        private String buyerId;

        /** The SDK's own state: the buyer id it holds once the caller has set it. */
        public void setBuyerId(String buyerId) {
            this.buyerId = buyerId;
        }

        public String getBuyerId(Map<String, Object> extras) {
            return buyerId;
        }
    }
}
