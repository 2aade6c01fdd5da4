/*
 * Reads version constants of a platform's ad unit module by reflection from the BuildConfig class
 * under that platform's loader prefix; both public methods go through read and differ only in the
 * field names they ask for.
 */
package unnamed;

/** Versions of a platform's ad unit module, read from its BuildConfig. */
public final class VersionUtil {
    private VersionUtil() {
    }

    /** The lowest module version the ad core accepts for the platform; null when the module names none. */
    public static VersionInfo getSourceMinVersion(String adType) {
        return read(adType, "MIN_VERSION_CODE", "MIN_VERSION_NAME");
    }

    public static VersionInfo getModuleVersion(String adType) {
        return read(adType, "VERSION_CODE", "VERSION_NAME");
    }

    private static VersionInfo read(String adType, String codeField, String nameField) {
        try {
            // A prefix P gives the class PBuildConfig; the fields are static, hence the null
            // target in getInt and get.
            Class<?> buildConfig = Class.forName(LoaderFactory.instance.getLoaderPrefix(adType) + "BuildConfig");
            return new VersionInfo(buildConfig.getField(codeField).getInt(null),
                    String.valueOf(buildConfig.getField(nameField).get(null)));
        } catch (ReflectiveOperationException e) {
            // A missing class or either missing field gives null, never a VersionInfo with only
            // one part filled.
            return null;
        }
    }

    public static class VersionInfo {
        private final int code;
        private final String name;

        public VersionInfo(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
