/*
 * Holds ByteBufferRange, an immutable record of a backing array together with a start index and an
 * exclusive end index.
 */
package unnamed;

public final class ByteBufferUtil {
    private ByteBufferUtil() {
    }

    /** The part [start, end) of an array that backs a buffer. */
    public static final class ByteBufferRange {
        public final byte[] array;
        public final int start;
        /**
         * Exclusive, so start 2 and end 5 cover three bytes.
         */
        public final int end;

        public ByteBufferRange(byte[] array, int start, int end) {
            this.array = array;
            this.start = start;
            this.end = end;
        }
    }
}
