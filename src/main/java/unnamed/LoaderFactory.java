/*
 * A shared singleton that derives the package of a platform's ad unit module. It hands loader
 * creation to sources that implement AdLoaderCreator.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Locale;

/** Finds the loaders of the ad platforms. */
public class LoaderFactory {
    public static final LoaderFactory instance = new LoaderFactory();

    /** The package of a platform's ad unit module, where its source and loader classes are. */
    public String getLoaderPrefix(String sourceType) {
        // Lower-cased with the root locale so the result does not depend on the device language,
        // e.g. Abc gives com.xiang.yun.major.adunit.abccore.
        return "com.xiang.yun.major.adunit." + sourceType.toLowerCase(Locale.ROOT) + "core.";
    }

    /** A source that creates its own loaders makes the loader; otherwise none (null). */
    public AdLoader createLoader(Context context, AdPlatformConfig source, PositionConfigBean.PositionConfigItem item,
                                 AdSettings settings, AdContext adContext, String positionKey) {
        if (source instanceof AdLoaderCreator) {
            // The source is passed back to itself as an argument, along with all the other
            // arguments unchanged.
            return ((AdLoaderCreator) source).createLoader(context, source, item, settings, adContext, positionKey);
        }
        return null;
    }
}
