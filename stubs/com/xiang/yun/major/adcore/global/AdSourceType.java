// Stand-in for the ad SDK's kinds of ad source: the platform an ad unit belongs to.
package com.xiang.yun.major.adcore.global;

public enum AdSourceType {
    GDT,
    OTHER
}
