/*
 * Singleton that holds the high-eCPM position config in a volatile field, so a config set on one
 * thread is seen by others; the field is null until it is set.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;

/** The ad configs in use in this process. */
public final class ConfigCache {
    private static final ConfigCache INSTANCE = new ConfigCache();

    public volatile HighEcpmPositionConfigBean highEcpmConfig;

    public static ConfigCache getInstance() {
        return INSTANCE;
    }

    public void setHighEcpmConfig(HighEcpmPositionConfigBean config) {
        this.highEcpmConfig = config;
    }
}
