/*
 * An AdLoader subclass that only passes its construction arguments to AdLoader and overrides
 * nothing, so all of its behaviour comes from the base class.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** The loader of a source item for which no platform loader exists: it loads nothing. */
public class FallbackAdLoader extends AdLoader {
    public FallbackAdLoader(Context context, AdPlatformConfig source, PositionConfigBean.PositionConfigItem item,
                            AdSettings settings, AdContext adContext, String positionKey) {
        super(context, source, item, settings, adContext, positionKey);
    }
}
