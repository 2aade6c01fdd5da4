/*
 * Pairs an input stream with the IOException raised while reading it, and reuses holders through a
 * shared static queue.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

/** The stream being decoded and the exception its reading met; holders are pooled. */
public class ExceptionHolder {
    public static final Queue<ExceptionHolder> pool = new ArrayDeque<>();

    public InputStream stream;
    public IOException exception;

    /** Clears the holder and gives it back to the pool. */
    public void release() {
        // Clears both fields before pooling, so a reused holder never carries an old stream or
        // exception.
        stream = null;
        exception = null;
        // ArrayDeque is not thread-safe, so the offer is made under the pool's own lock.
        synchronized (pool) {
            pool.offer(this);
        }
    }
}
