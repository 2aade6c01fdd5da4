// Stand-in for the ad SDK's Tencent (GDT) ad unit that takes part in server-to-server bidding.
package com.xiang.yun.major.adunit.gdtcore;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import unnamed.SimpleAdLoadListener;
import unnamed.AdPlatformConfig;
import unnamed.AdShowListener;
import unnamed.BiddingAdSource;

public class GDTBiddingAdSource extends BiddingAdSource {
    public String bidStatus;
    public int bidStatusPrice;

    public GDTBiddingAdSource(Context context, AdPlatformConfig platformConfig,
                              PositionConfigBean.PositionConfigItem positionItem, AdShowListener showListener,
                              SimpleAdLoadListener loadListener, String traceId) {
        super(context, platformConfig, positionItem, showListener, loadListener, traceId);
        biddingType = 5;
    }

    @Override
    public void reportBidStatus(String bidStatus, int bidResult) {
        this.bidStatus = bidStatus;
        this.bidStatusPrice = bidResult;
    }

    @Override
    public void startBidRequest() {
        requestBidding();
    }
}
