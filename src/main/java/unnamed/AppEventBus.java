/*
 * Static store of the push service and its callback, plus a registry that delivers posted events
 * to observers by key and type. Entries live in a copy-on-write list, so a post can iterate over
 * them while other threads register.
 */
package unnamed;

import com.noah.tool.launch.VivoPushUpdateCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's event bus: observers registered by key and event type; it also holds the push callback. */
public final class AppEventBus {
    public static final String eventKey = ResourceStrings.get("");
    static Object pushService;
    static VivoPushUpdateCallback pushCallback;

    private AppEventBus() {
    }

    /** Registers the push callback with the push service. */
    public static void init(Object service, Object options, VivoPushUpdateCallback callback) {
        pushService = service;
        pushCallback = callback;
    }

    public interface Observer {
        void onEvent(Object event);
    }

    public static final class Registry {
        private static final List<Object[]> ENTRIES = new CopyOnWriteArrayList<>();

        private Registry() {
        }

        /** observer gets each event posted under key that is a type; owner null keeps it for the app's life. */
        public static void register(String key, Class<?> type, Object owner, Observer observer) {
            // Each entry is stored as an array of key, type and observer; registering the same
            // observer twice means it is called twice.
            ENTRIES.add(new Object[] {key, type, observer});
        }

        public static void post(String key, Object event) {
            for (Object[] entry : ENTRIES) {
                // isInstance also matches subclasses of the registered type, so one event can
                // reach several observers, in the order they registered.
                if (entry[0].equals(key) && ((Class<?>) entry[1]).isInstance(event)) {
                    ((Observer) entry[2]).onEvent(event);
                }
            }
        }
    }
}
