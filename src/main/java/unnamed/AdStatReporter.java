/*
 * Turns a loader's StatisticsAdBean into one ad_load_stat event of key-value pairs sent through
 * EventReporter.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** Reports a loader's statistics event with its code. */
public final class AdStatReporter {
    private AdStatReporter() {
    }

    public static void report(AdLoader.StatisticsAdBean bean, int code, String message) {
        // The int fields are sent as strings, e.g. code 3 becomes "3".
        EventReporter.report("ad_load_stat", "source_id", bean.sourceId, "ad_id", bean.adId,
                "platform", bean.adPlatform, "position", bean.positionKey,
                "stat_type", String.valueOf(bean.statType), "code", String.valueOf(code), "message", message);
    }

    /**
     * Sends the same event with an empty message, for outcomes that need only a code.
     */
    public static void reportCode(AdLoader.StatisticsAdBean bean, int code) {
        report(bean, code, "");
    }
}
