/*
 * Holds a single registry of ad platform sources, built from a launch config and later extended
 * from the online config held by AdConfigManager. The constructor registers each platform whose
 * ids are all present, so its sources map is filled before anything else uses it. It then
 * initialises the sources named in sourceIds once init params exist and ToggleManager is not
 * disabled. loadAdSources adds platforms from the online config, and initSources does the one-time
 * synchronous init. loadedIds records, upper-cased, the types that produced a real,
 * version-checked source, and so is narrower than the keys of sources.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdSourceManager {
    /**
     * Set only by initInstance; getInstance throws until that has run once.
     */
    public static AdSourceManager instance;
    public LaunchConfig config;
    /**
     * Upper-cased type names of sources that got past the placeholder and version checks, plus the
     * default source's type.
     */
    public Set<String> loadedIds;
    /**
     * Maps type to source config; may also hold PlaceholderAdSource entries, which registerSource
     * stores but does not count as loaded.
     */
    public Map<String, AdPlatformConfig> sources;
    public static final Map<String, Class<? extends AdPlatformConfig>> sourceClasses = new HashMap();
    public boolean initialized = false;
    /**
     * The only source types initSources tries to initialise; sources under other keys are never
     * initialised here.
     */
    public final String[] sourceIds = {ResourceStrings.decode("")};

    public static AdSourceManager getInstance() {
        if (instance != null) {
            return instance;
        }
        // Reached when getInstance is called before initInstance.
        throw new RuntimeException(ResourceStrings.decode(""));
    }

    public static AdSourceManager initInstance(LaunchConfig config) {
        if (instance != null) {
            return instance;
        }
        // The second null check inside the lock stops two racing callers from each building a
        // manager, which would register sources twice.
        synchronized (AdSourceManager.class) {
            AdSourceManager adSourceManager = instance;
            if (adSourceManager != null) {
                return adSourceManager;
            }
            AdSourceManager sourceManager = new AdSourceManager(config);
            instance = sourceManager;
            return sourceManager;
        }
    }

    public AdSourceManager(LaunchConfig config) {
        this.config = config;
        this.loadedIds = new HashSet();
        // No field initializer sets sources, so this always starts from a fresh empty map.
        this.sources = this.sources == null ? new HashMap<>() : this.sources;
        this.sources.clear();

        // Each call below is skipped if any id it passes is null or empty (see hasEmptyValue), so
        // a platform missing an id in the config is simply absent from sources.
        registerSource(ResourceStrings.decode(""), config.getFirstAppId());
        registerSource(ResourceStrings.decode(""), config.getSecondAppId());
        registerSource(ResourceStrings.decode(""), config.pickId(config.firstPackedIds, ResourceStrings.decode(""), 0));
        registerSource(ResourceStrings.decode(""), config.getFourthAppId(), config.getFourthAppKey());
        registerSource(ResourceStrings.decode(""), config.getFifthAppId());
        registerSource(ResourceStrings.decode(""), config.getSixthAppId(), config.pickId(null, ResourceStrings.decode(""), 1));
        String cpuId = config.pickId(config.secondPackedIds, ResourceStrings.decode(""), 1);
        if(Build.BRAND.equals("")) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        registerSource(ResourceStrings.decode(""), cpuId);
        registerSource(ResourceStrings.decode(""), config.getEighthAppId());
        // this source has no ids in the launch config, so its registration is always skipped
        registerSource(ResourceStrings.decode(""), null, null);
        registerSource(ResourceStrings.decode(""), config.getTenthAppId());
        String str = Build.BRAND;
        if (str.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        }
        registerSource(ResourceStrings.decode(""), config.pickId(config.thirdPackedIds, ResourceStrings.decode(""), 0));
        registerSource(ResourceStrings.decode(""), ResourceStrings.decode(""));
        registerSource(ResourceStrings.decode(""), config.pickId(null, ResourceStrings.decode(""), 0), config.pickId(null, ResourceStrings.decode(""), 1));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        // The default source is added without the emptiness or version checks. It is keyed by
        // whatever getSourceType returns, while loadedIds gets this decoded name upper-cased.
        String defaultSourceType = ResourceStrings.decode("");
        AdPlatformConfig defaultAdSource;
        try {
            // A reflection failure only prints the stack trace and leaves the default source out;
            // construction carries on.
            defaultAdSource = DefaultAdSource.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            defaultAdSource = null;
        }
        if (defaultAdSource != null) {
            this.sources.put(defaultAdSource.getSourceType(), defaultAdSource);
            this.loadedIds.add(defaultSourceType.toUpperCase());
        }
        registerSource(ResourceStrings.decode(""), config.pickId(null, ResourceStrings.decode(""), 1), config.pickId(null, ResourceStrings.decode(""), 0));
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        registerSource(ResourceStrings.decode(""), config.pickId(null, ResourceStrings.decode(""), 0));
        registerSource(ResourceStrings.decode(""), config.getSeventeenthAppId());
        registerSource(ResourceStrings.decode(""), ResourceStrings.decode(""));
        registerSource(ResourceStrings.decode(""), ResourceStrings.decode(""));
        registerSource(ResourceStrings.decode(""), config.pickId(null, ResourceStrings.decode(""), 0));
        if (str.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        }

        // Runs last so every registration above is already in sources when initSources looks them
        // up.
        if (canInit()) {
            initSources();
        }
    }

    /**
     * Checks only in debug mode and otherwise always passes. It throws when the source's minimum
     * version code is below the module's, e.g. min code 3 against module code 5, so that bad
     * pairing fails at registration instead of later.
     */
    public final boolean checkVersion(String adType) {
        try {
            if (!AppEnvironment.isDebugMode()) {
                return true;
            }
            VersionUtil.VersionInfo sourceMinVersion = VersionUtil.getSourceMinVersion(adType);
            VersionUtil.VersionInfo moduleVersion = VersionUtil.getModuleVersion(adType);
            if (sourceMinVersion != null && sourceMinVersion.getCode() < moduleVersion.getCode()) {
                throw new RuntimeException(ResourceStrings.decode("") + adType + ResourceStrings.decode("") + moduleVersion.getName());
            }
            return true;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * A null or zero-length array counts as not empty, so registerSource(type) with no ids still
     * registers. Example: ("a", "") returns true because the second value is empty; ("a", "b")
     * returns false.
     */
    public final boolean hasEmptyValue(String... infos) {
        if (infos == null || infos.length == 0) {
            return false;
        }
        boolean emptyValue = false;
        for (String info : infos) {
            if (TextUtils.isEmpty(info)) {
                emptyValue = true;
            }
        }
        return emptyValue;
    }

    /**
     * The ids are only checked for emptiness here and are not handed to the source. Returns true
     * only when a real source was created and passed checkVersion.
     */
    public final boolean registerSource(String adType, String... infos) {
        try {
            boolean ret = hasEmptyValue(infos);
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            AdPlatformConfig source = null;
            // An empty id rejects the platform before anything is created, so sources keeps no
            // entry for it.
            if (ret) {
                return false;
            }
            source = createSource(adType);
            // Stored even when createSource fell back to a placeholder, so getSource can return a
            // placeholder for this type.
            this.sources.put(adType, source);
            int InstVar = System.currentTimeMillis() > (1024<<12) ? 0 : 1;
            if (1 == InstVar) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // A placeholder skips both checkVersion and loadedIds, leaving it registered but not
            // loaded.
            ret = !(source instanceof PlaceholderAdSource);
            if (!ret) {
                return false;
            }
            // May throw in debug mode, after the source is already in sources but before the type
            // reaches loadedIds.
            checkVersion(adType);
            this.loadedIds.add(adType.toUpperCase());
            String str = Build.BRAND;
            if (!str.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }
            return ret;
        } finally {
        }
    }

    /**
     * Adds platforms from the online config that this manager has not loaded yet. Their ids go in
     * the fixed order appId, appKey, appSecret, with empty ones dropped.
     */
    public void loadAdSources() {
        Map<String, AdSourceIDConfig> onlineConfig = AdConfigManager.getInstance().getAdSourceConfigs();
        for (String apiKey : onlineConfig.keySet()) {
            AdSourceIDConfig idConfig = onlineConfig.get(apiKey);
            // Null configs and keys already in loadedIds go to the log branch instead of being
            // registered again.
            if (!this.loadedIds.contains(apiKey) && idConfig != null) {
                List<String> infos = new ArrayList<>();
                if (!TextUtils.isEmpty(idConfig.appId)) {
                    infos.add(idConfig.appId);
                }
                if (!TextUtils.isEmpty(idConfig.appKey)) {
                    infos.add(idConfig.appKey);
                }
                if (!TextUtils.isEmpty(idConfig.appSecret)) {
                    infos.add(idConfig.appSecret);
                }
                String[] paramsList = infos.toArray(new String[0]);
                if (AppEnvironment.isDebugMode()) {
                    ResourceStrings.decode("");
                    ResourceStrings.decode("");
                    idConfig.toString();
                    ResourceStrings.decode("");
                    ResourceStrings.decode("");
                    Arrays.toString(paramsList);
                }
                // The membership test uses the map key, but the class lookup below uses
                // idConfig.platform; a platform with no class there throws
                // IllegalArgumentException and ends the whole loop.
                if (sourceClasses.containsKey(apiKey)) {
                    ResourceStrings.decode("");
                    ResourceStrings.decode("");
                    AdPlatformConfig result = null;
                    Class<? extends AdPlatformConfig> sourceClass = sourceClasses.get(idConfig.platform);
                    if (sourceClass == null) {
                        throw new IllegalArgumentException(ResourceStrings.decode(""));
                    }
                    if (!hasEmptyValue(paramsList)) {
                        try {
                            // A reflection failure only prints the stack trace; result stays null
                            // and nothing is stored.
                            result = sourceClass.newInstance();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ResourceStrings.decode("");
                        }
                        if (result != null) {
                            // Stored under the type the new instance reports, while loadedIds gets
                            // the platform name upper-cased.
                            this.sources.put(result.getSourceType(), result);
                            this.loadedIds.add(idConfig.platform.toUpperCase());
                            ResourceStrings.decode("");
                            result.getClass().getSimpleName();
                        }
                    } else {
                        ResourceStrings.decode("");
                        ResourceStrings.decode("");
                    }
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                } else {
                    ResourceStrings.decode("");
                    ResourceStrings.decode("");
                    // Types without a registered class go through the same path the constructor
                    // uses.
                    registerSource(idConfig.platform, paramsList);
                }
            } else {
                Logger.log("", "", "");
            }
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    /**
     * True only when init params exist and ToggleManager reports not disabled; a missing init
     * params object wins over the toggle.
     */
    public final boolean canInit() {
        int flag;
        if (AppEnvironment.getInitParams() == null) {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            flag = 0;
        } else if (!ToggleManager.getInstance().isDisabled()) {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            flag = 1;
        } else {
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            flag = 0;
        }
        return flag != 0;
    }

    /**
     * Never returns null: when ProtoFieldHelper yields no instance for the resolved key, a
     * PlaceholderAdSource carrying adType is returned instead.
     */
    public AdPlatformConfig createSource(String adType) {
        try {
            AdPlatformConfig source = ProtoFieldHelper.INSTANCE.instantiate(ProtoFieldHelper.INSTANCE.resolveKey(adType));
            int sysVar = System.currentTimeMillis() > (1024<<12) ? 0 : 1;
            if (1 == sysVar) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (source != null) {
                ResourceStrings.decode("");
                ResourceStrings.decode("");
            } else {
                ResourceStrings.decode("");
                ResourceStrings.decode("");
                ResourceStrings.decode("");
                ResourceStrings.decode("");
                ResourceStrings.decode("");
                source = new PlaceholderAdSource(adType);
            }
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            return source;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns null for types never registered, including those rejected for empty ids.
     */
    public AdPlatformConfig getSource(String adType) {
        AdPlatformConfig source = this.sources.get(adType);
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return source;
    }

    /**
     * Runs at most once to completion per manager. A failure is rethrown before initialized is
     * set, so a later call retries the remaining sources.
     */
    public void initSources() {
        Throwable failure = null;

        try {
            if (this.initialized) {
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                return;
            }
            String[] ids = this.sourceIds;

            for (int i = 0; i < ids.length; i++) {
                String sourceId = ids[i];
                AdPlatformConfig source = getSource(sourceId);
                // The ready check is repeated inside the lock so two threads do not both init the
                // same source.
                if (source != null && !source.isReady()) {
                    synchronized (sourceId) {
                        try {
                            if (!source.isReady()) {
                                // Sources that support async callback are left to be initialised
                                // elsewhere; only synchronous ones are started here.
                                if (!source.isSupportAsynCallback()) {
                                    source.init(AppEnvironment.getContext(), AppEnvironment.getInitParams());
                                }
                            }
                        } catch (Throwable th) {
                            if (Build.BRAND.equals("")) {
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                            }
                            // The throwable is saved and rethrown after the lock is released, so
                            // the monitor is not held while it propagates.
                            failure = th;
                        }
                    }
                    if (failure != null) {
                        throw sneakyThrow(failure);
                    }
                }
            }

            // Reached only after every listed source was skipped, already ready, or initialised
            // without throwing.
            this.initialized = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } catch (Throwable th) {
            throw th;
        }
    }

    // rethrows any throwable without wrapping or declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the declared
        // RuntimeException return only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
