/*
 * handles tells whether this decoder accepts a source; decode builds the resource at the requested
 * width and height.
 */
package unnamed;

import java.io.IOException;

/** Decodes a source (a stream, a file, ...) into a resource. */
public interface ResourceDecoder {
    boolean handles(Object source, Options options) throws IOException;

    Resource decode(Object source, int width, int height, Options options) throws IOException;
}
