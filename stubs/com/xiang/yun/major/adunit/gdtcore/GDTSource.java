// Stand-in for the ad SDK's Tencent (GDT) platform: its media (app) id, set by the caller.
package com.xiang.yun.major.adunit.gdtcore;

import unnamed.AdPlatformConfig;

public class GDTSource extends AdPlatformConfig {
    public String appId;

    public GDTSource() {
        super("GDT");
    }

    public String getAppId() {
        return appId;
    }
}
