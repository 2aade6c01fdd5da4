/*
 * One process-wide map from name to service: a later register under the same name replaces the
 * earlier service, and find gives null for unknown names.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Module services by name. */
public final class ServiceRouter {
    private static final ServiceRouter INSTANCE = new ServiceRouter();
    private final Map<String, Object> services = new ConcurrentHashMap<>();

    public static ServiceRouter get() {
        return INSTANCE;
    }

    public void register(String name, Object service) {
        services.put(name, service);
    }

    public Object find(String name) {
        return services.get(name);
    }
}
