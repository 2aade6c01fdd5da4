/*
 * Synchronized first-fit pool: get removes and returns the first stored array that is at least as
 * long as asked, which may be longer, and otherwise allocates exactly size bytes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Keeps byte arrays given back so that later reads can use them again. */
public class ArrayPool {
    private final List<byte[]> arrays = new ArrayList<>();

    /** An array of at least size bytes, from the pool when one is there. */
    public synchronized byte[] get(int size) {
        for (int i = 0; i < arrays.size(); i++) {
            // With arrays of 8 and 32 bytes stored, get(16) returns the 32-byte one.
            if (arrays.get(i).length >= size) {
                return arrays.remove(i);
            }
        }
        return new byte[size];
    }

    public synchronized void put(byte[] array) {
        arrays.add(array);
    }
}
