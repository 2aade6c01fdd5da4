// Stands in for the ad SDK's platform ad unit, the source class that the (hidden, empty) platform names resolve to.
package com.xiang.yun.major.adunit.core;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import unnamed.AdContext;
import unnamed.AdLoaderCreator;
import unnamed.AdPlatformConfig;
import unnamed.AdSettings;

/** A platform ad unit on the class path where the source of the (hidden, empty) platform name is looked up. */
public class Source extends AdPlatformConfig implements AdLoaderCreator {
    public Source() {
        super("");
    }

    @Override
    public AdLoader createLoader(Context context, AdPlatformConfig source, PositionConfigBean.PositionConfigItem item,
                                 AdSettings settings, AdContext adContext, String positionKey) {
        return new AdLoader(context, source, item, settings, adContext, positionKey);
    }
}
