/*
 * Reads and writes ad configs as fastjson strings under fixed keys in KeyValueStore; a getter
 * returns null when its key has never been saved.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;

/** The last ad configs, kept as JSON in the app's key-value store. */
public final class ConfigStore {
    public static final String HIGH_ECPM_CONFIG_KEY = "high_ecpm_config";
    public static final String AD_CONFIG_KEY = "ad_config";

    private ConfigStore() {
    }

    public static HighEcpmPositionConfigBean getHighEcpmConfig() {
        String json = KeyValueStore.getString(HIGH_ECPM_CONFIG_KEY, null);
        return json == null ? null : JSON.parseObject(json, HighEcpmPositionConfigBean.class);
    }

    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean config) {
        // Overwrites the previously saved config; of the two configs, only the high-eCPM one has a
        // save method here.
        KeyValueStore.putString(HIGH_ECPM_CONFIG_KEY, JSON.toJSONString(config));
    }

    public static AdConfig getAdConfig() {
        String json = KeyValueStore.getString(AD_CONFIG_KEY, null);
        return json == null ? null : JSON.parseObject(json, AdConfig.class);
    }
}
