/*
 * Always returns the same PositionFilter, made once with the class and typed as Object, so callers
 * must cast.
 */
package unnamed;

/** Hands out the app's shared services. */
public final class ServiceLocator {
    private static final PositionFilter POSITION_SERVICE = new PositionFilter();

    private ServiceLocator() {
    }

    public static Object getPositionService() {
        return POSITION_SERVICE;
    }
}
