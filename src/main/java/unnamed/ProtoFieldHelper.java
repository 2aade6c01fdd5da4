package unnamed;

/** Small helpers of the ad modules. */
public final class ProtoFieldHelper {
    public static final ProtoFieldHelper INSTANCE = new ProtoFieldHelper();

    private ProtoFieldHelper() {
    }

    /** The class name of a platform's source: in its ad unit module, the platform name and "Source". */
    public String resolveKey(String adType) {
        return LoaderFactory.instance.getLoaderPrefix(adType) + adType + "Source";
    }

    /** A new instance of the named class, or null when the class is not in the app. */
    @SuppressWarnings("unchecked")
    public <T> T instantiate(String className) {
        try {
            return (T) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
