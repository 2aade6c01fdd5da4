// Stand-in for the XY ad SDK's ad request (the position an ad is asked for).
package com.xiang.yun.common.base.common.ad;

public class XYAdRequest {
    public final String positionId;

    public XYAdRequest(String positionId) {
        this.positionId = positionId;
    }
}
