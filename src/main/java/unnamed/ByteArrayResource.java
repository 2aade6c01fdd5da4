/*
 * A Resource that returns the very array it was built with; no copy is made.
 */
package unnamed;

/** A resource holding bytes. */
public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] get() {
        return bytes;
    }
}
