// Stand-in for Glide's GifDrawable (com.bumptech.glide.load.resource.gif): its state's frame loader and the GIF's data.
package com.bumptech.glide.load.resource.gif;

import java.nio.ByteBuffer;

public class GifDrawable {
    public final GifState state;

    public GifDrawable(ByteBuffer data) {
        this.state = new GifState(new FrameLoader(data));
    }

    public static final class GifState {
        public final FrameLoader frameLoader;

        GifState(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    /** Loads the frames of one GIF from its encoded data. */
    public static final class FrameLoader {
        /**
         * Only holds the bytes, while Glide's frame loader decodes frames from them.
         */
        private final ByteBuffer data;

        FrameLoader(ByteBuffer data) {
            this.data = data;
        }

        public ByteBuffer getBuffer() {
            return data;
        }
    }
}
