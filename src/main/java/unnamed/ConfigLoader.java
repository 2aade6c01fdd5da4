/*
 * Singleton that requests the high-eCPM config from the backend path through HttpClientFactory and
 * forwards the outcome to a BidCallback: the parsed config goes to onSuccess and the message to
 * onFailure. The application passed to getInstance is not kept, and every caller gets the same
 * loader.
 */
package unnamed;

import android.app.Application;

import com.blizzard.tool.network.response.IResponse;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;

/** Loads ad configs from the ad config service (a backend route; its base URL is the backend setting). */
public final class ConfigLoader {
    /** Backend path of the high-eCPM ad pool config. */
    public static final String HIGH_ECPM_PATH = "api/ad/high-ecpm";
    private static final ConfigLoader INSTANCE = new ConfigLoader();

    /** One loader serves the whole app. */
    public static ConfigLoader getInstance(Application application) {
        return INSTANCE;
    }

    /** The callback gets the HighEcpmPositionConfigBean, or the error message, on the main thread. */
    public void fetchHighEcpmConfig(final BidCallback callback) {
        // Nothing is cached here; each call makes a new request.
        HttpClientFactory.newRequest(HttpClientFactory.buildUrl(HIGH_ECPM_PATH)).execute(new IResponse<HighEcpmPositionConfigBean>() {
            @Override
            public void onSuccess(HighEcpmPositionConfigBean config) {
                callback.onSuccess(config);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }
}
