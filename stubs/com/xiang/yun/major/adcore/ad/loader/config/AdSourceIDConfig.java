// Stands in for the ad SDK's online ad source config: one platform's ids.
package com.xiang.yun.major.adcore.ad.loader.config;

public class AdSourceIDConfig {
    public String appId;
    public String appKey;
    public String appSecret;
    public String platform;
}
