/*
 * Each ad platform supplies one creator, which builds an AdLoader for a source item at a position
 * from the request's settings, its context and the position key.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** Creates the loaders of one ad platform. */
public interface AdLoaderCreator {
    AdLoader createLoader(Context context, AdPlatformConfig source, PositionConfigBean.PositionConfigItem item,
                          AdSettings settings, AdContext adContext, String positionKey);
}
