/*
 * Singleton whose getters read the key-value store on every call, so a changed setting takes
 * effect at once; a missing key gives bid mode 0 and false for JSON bid requests.
 */
package unnamed;

/** How the ad SDK bids, from the app's settings: bid mode 1 is server-to-server bidding. */
public class AdSdkConfig {
    static final String BID_MODE_KEY = "ad_sdk_bid_mode";
    static final String JSON_BID_REQUEST_KEY = "ad_sdk_json_bid_request";
    private static final AdSdkConfig INSTANCE = new AdSdkConfig();

    public static AdSdkConfig getInstance() {
        return INSTANCE;
    }

    public int getBidMode() {
        return KeyValueStore.getInt(BID_MODE_KEY, 0);
    }

    public boolean isJsonBidRequest() {
        return KeyValueStore.getBoolean(JSON_BID_REQUEST_KEY, false);
    }
}
