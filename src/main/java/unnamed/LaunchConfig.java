/*
 * An immutable record of launch parameters, filled by one long positional constructor that takes
 * the pN slots but stores none of them. Most values are public fields. The per-platform app ids
 * are private and read through getters, and pickId picks a platform id from a packed array first
 * and from idsBySource second. The process name is cached in a static field shared by all
 * instances until reset clears it. LaunchConfigBuilder is a separate mutable bag of the same
 * options and is not turned into a LaunchConfig here.
 */
package unnamed;

import android.app.Application;

import java.util.List;
import java.util.Map;

/** The app's launch parameters, built by AppStartupModule; ad platforms read their ids from it. */
public class LaunchConfig {
    /**
     * Static, so one cached value serves every LaunchConfig; null means it has not been read yet.
     */
    private static String processName;

    public final int networkState;
    public final boolean debug;
    public final String deviceId;
    public final String appId;
    public final String mode;
    public final String extraTag;
    public final String extraValue;
    public final String policyUrl;
    public final String agreementUrl;
    public final String channelCode;
    public final String appName;
    public final String packageName;
    public final int versionCode;
    public final String buildType;
    public final String sdkVersion;
    public final ExtraConfig extraConfig;
    public final String extraOption;
    public final String sessionId;
    public final String region;
    public final String versionName;
    public final boolean splashEnabled;
    public final String process;
    public final String productId;
    public final String tokenId;
    public final boolean logEnabled;
    public final boolean certEnabled;
    public final String extraSetting;
    public final SecondaryConfig secondaryConfig;
    public final int channelMatch;
    /**
     * Stored as passed, not copied, so later changes by the caller show through here.
     */
    public final List<String> tags;
    public final boolean blockEnabled;
    public final boolean showEnabled;
    /** Ad platform ids by platform key, read by pickId when no packed ids are given. */
    public final Map<String, List<String>> idsBySource;

    /**
     * The platform app ids are private and reached only through the getters below.
     */
    private final String firstAppId;
    private final String secondAppId;
    private final String fourthAppId;
    private final String fourthAppKey;
    private final String fifthAppId;
    private final String sixthAppId;
    private final String eighthAppId;
    private final String tenthAppId;
    private final String seventeenthAppId;
    /**
     * Public and stored without copying. pickId reads them by index before it falls back to
     * idsBySource.
     */
    public final String[] firstPackedIds;
    public final String[] secondPackedIds;
    public final String[] thirdPackedIds;

    // Slots named pN are options the app leaves at their defaults; they are not kept.
    public LaunchConfig(int networkState, boolean debug, String firstAppId, String deviceId, String appId, String mode,
            String extraTag, String extraValue, String policyUrl, String agreementUrl, String channelCode,
            String secondAppId, String appName, String fourthAppId, String packageName, int versionCode, int p16,
            String buildType, String sdkVersion, ExtraConfig extraConfig, String extraOption, String fourthAppKey,
            String fifthAppId, String sessionId, String sixthAppId, String region, String eighthAppId,
            String versionName, String tenthAppId, String seventeenthAppId, String[] firstPackedIds,
            String[] secondPackedIds, String[] thirdPackedIds, Object p33, Object p34, Object p35,
            boolean splashEnabled, String process, String productId, Object p39, Object p40, boolean p41,
            boolean p42, Object p43, Object p44, Object p45, Object p46, Object p47, boolean p48, Object p49,
            Object p50, String tokenId, Object p52, boolean p53, boolean logEnabled, int p55, boolean certEnabled,
            boolean p57, Object p58, boolean p59, int p60, Object p61, String extraSetting, Object p63, Object p64,
            SecondaryConfig secondaryConfig, Object p66, Object p67, Object p68, Object p69, Object p70,
            Object p71, Object p72, boolean p73, int channelMatch, List<String> tags, int p76, Object p77,
            boolean blockEnabled, boolean showEnabled, boolean p80, Map<String, List<String>> idsBySource) {
        // Every kept argument is stored unchanged, with no null checks or defaults. Callers must
        // match the argument order exactly: many neighbouring slots share a type, so swapping two
        // of them still compiles.
        this.networkState = networkState;
        this.debug = debug;
        this.firstAppId = firstAppId;
        this.deviceId = deviceId;
        this.appId = appId;
        this.mode = mode;
        this.extraTag = extraTag;
        this.extraValue = extraValue;
        this.policyUrl = policyUrl;
        this.agreementUrl = agreementUrl;
        this.channelCode = channelCode;
        this.secondAppId = secondAppId;
        this.appName = appName;
        this.fourthAppId = fourthAppId;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.buildType = buildType;
        this.sdkVersion = sdkVersion;
        this.extraConfig = extraConfig;
        this.extraOption = extraOption;
        this.fourthAppKey = fourthAppKey;
        this.fifthAppId = fifthAppId;
        this.sessionId = sessionId;
        this.sixthAppId = sixthAppId;
        this.region = region;
        this.eighthAppId = eighthAppId;
        this.versionName = versionName;
        this.tenthAppId = tenthAppId;
        this.seventeenthAppId = seventeenthAppId;
        this.firstPackedIds = firstPackedIds;
        this.secondPackedIds = secondPackedIds;
        this.thirdPackedIds = thirdPackedIds;
        this.splashEnabled = splashEnabled;
        this.process = process;
        this.productId = productId;
        this.tokenId = tokenId;
        this.logEnabled = logEnabled;
        this.certEnabled = certEnabled;
        this.extraSetting = extraSetting;
        this.secondaryConfig = secondaryConfig;
        this.channelMatch = channelMatch;
        this.tags = tags;
        this.blockEnabled = blockEnabled;
        this.showEnabled = showEnabled;
        // pickId dereferences this map whenever the packed array does not cover the index, so it
        // must not be null in that case.
        this.idsBySource = idsBySource;
    }

    /** The name of this process, read once until reset(). */
    public static String getProcessName() {
        // Application.getProcessName needs API level 28 or later. Without a lock, two threads may
        // both do the first read, which only repeats the same lookup.
        if (processName == null) {
            processName = Application.getProcessName();
        }
        return processName;
    }

    /**
     * The next getProcessName reads the name again.
     */
    public static void reset() {
        processName = null;
    }

    /** The id at index of packed, or else of the ids listed for the platform key. */
    public String pickId(String[] packed, String key, int index) {
        // The packed array wins whenever it is long enough, even if that entry is null. E.g. with
        // packed of length 2, index 1 returns packed[1] without looking at the map, while index 2
        // falls through. The index must not be negative.
        if (packed != null && index < packed.length) {
            return packed[index];
        }
        List<String> ids = idsBySource.get(key);
        // A missing key or a list that is too short gives null, so callers must handle a null id.
        return ids != null && index < ids.size() ? ids.get(index) : null;
    }

    /**
     * Plain getters; each returns null whenever its constructor argument was null.
     */
    public String getFirstAppId() {
        return firstAppId;
    }

    public String getSecondAppId() {
        return secondAppId;
    }

    public String getFourthAppId() {
        return fourthAppId;
    }

    public String getFourthAppKey() {
        return fourthAppKey;
    }

    public String getFifthAppId() {
        return fifthAppId;
    }

    public String getSixthAppId() {
        return sixthAppId;
    }

    public String getEighthAppId() {
        return eighthAppId;
    }

    public String getTenthAppId() {
        return tenthAppId;
    }

    public String getSeventeenthAppId() {
        return seventeenthAppId;
    }

    /** Collects the launch options before they are normalised into a LaunchConfig. */
    public static class LaunchConfigBuilder {
        /**
         * The fields are public and are meant to be written directly. Only four have setters, and
         * nothing here validates any of them.
         */
        public boolean debug;
        public int networkState;
        public boolean networkOk;
        public String deviceId;
        public String appId;
        public String versionName;
        public String extraTag;
        public String extraValue;
        public String mode;
        public String channel;
        public String channelCode;
        public String packageName;
        public int versionCode;
        public String appName;
        public String buildType;
        public String sdkVersion;
        public String region;
        public ProcessorConfig processorConfig;
        public Class<?> homeActivity;
        public boolean splashEnabled;
        public boolean adEnabled;
        public boolean logEnabled;
        public boolean logEnabledSet;
        public boolean certEnabled;
        public boolean certEnabledSet;
        public ExtraConfig extraConfig;
        public String extraOption;
        public String extraSetting;
        public String sessionId;
        public String tokenId;
        public int channelMatch;
        public boolean channelMatchSet;
        public SecondaryConfig secondaryConfig;
        public List<String> tags;
        public boolean blockEnabled;
        public boolean blockEnabledSet;
        public boolean firstLaunch;
        public boolean showEnabled;
        public boolean showEnabledSet;
        public String policyUrl;
        public String agreementUrl;

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setProcessorConfig(ProcessorConfig processorConfig) {
            this.processorConfig = processorConfig;
        }

        public void setHomeActivity(Class<?> homeActivity) {
            this.homeActivity = homeActivity;
        }

        public void setFirstLaunch(boolean firstLaunch) {
            this.firstLaunch = firstLaunch;
        }
    }
}
