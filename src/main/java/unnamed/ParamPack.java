/*
 * Holds a SparseArray of values keyed by int index for bridge calls. obtain makes a fresh pack on
 * every call, and build returns that same live array rather than a copy.
 */
package unnamed;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;

/** The indexed values handed to an ad SDK bridge call. */
public final class ParamPack {
    /** A bridge that takes every call and answers nothing. */
    public static final Bridge EMPTY_BRIDGE = new Bridge() {
        @Override
        public <T> T call(int id, SparseArray<Object> values, Class<T> type) {
            // Returns null whatever type is asked for, so callers must accept null results.
            return null;
        }
    };

    public final SparseArray<Object> values;

    private ParamPack(int capacity) {
        values = new SparseArray<>(capacity);
    }

    public static ParamPack obtain(int capacity) {
        return new ParamPack(capacity);
    }

    public SparseArray<Object> build() {
        return values;
    }
}
