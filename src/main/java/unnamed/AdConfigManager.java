/*
 * Process-wide singleton that fetches the ad config map from the backend path and keeps the latest
 * map in a volatile field. On success it stores the map, asks the AdSourceManager instance to load
 * ad sources, and only then tells the caller's listener, so sources are already triggered when the
 * listener runs. On failure it logs the message and passes it on, and the previously stored map
 * stays in place.
 */
package unnamed;

import android.content.Context;

import com.blizzard.tool.network.response.IResponse;
import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.Collections;
import java.util.Map;

/** The online ad config: ad source ids by platform key, loaded from the backend. */
public final class AdConfigManager {
    /** Backend path of the ad config. */
    public static final String PATH = "api/ad/config";
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    /**
     * Starts as an empty map, so getAdSourceConfigs called before any load returns an empty map
     * rather than null.
     */
    private volatile Map<String, AdSourceIDConfig> adSourceConfigs = Collections.emptyMap();

    private AdConfigManager() {
    }

    public static AdConfigManager get() {
        return INSTANCE;
    }

    /**
     * Returns the same instance as get().
     */
    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /** Loads the ad config and hands it on to the started AdSourceManager; listener (may be null) gets the answer. */
    public void init(Context context, IResponse<Map<String, AdSourceIDConfig>> listener) {
        HttpClientFactory.newRequest(HttpClientFactory.buildUrl(PATH)).execute(new IResponse<Map<String, AdSourceIDConfig>>() {
            @Override
            public void onSuccess(Map<String, AdSourceIDConfig> data) {
                adSourceConfigs = data;
                AdSourceManager.getInstance().loadAdSources();
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String message) {
                Logger.log("AdConfigManager", "ad config not loaded", message);
                if (listener != null) {
                    listener.onFailure(message);
                }
            }
        });
    }

    public Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        return adSourceConfigs;
    }
}
