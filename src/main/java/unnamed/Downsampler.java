/*
 * Reads an image stream twice: a first pass that reads only the image bounds, then a full decode
 * at a power-of-two sample size. DecodeCallbacks is told after each pass, and the pool is handed
 * over together with the decoded bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Decodes an image stream with BitmapFactory, sampled down towards the size asked for. */
public class Downsampler {
    private static final int MARK_LIMIT = 5 * 1024 * 1024;

    private final BitmapPool bitmapPool;

    public Downsampler(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    public Resource<Bitmap> decode(InputStream is, int width, int height, Options options,
            DecodeCallbacks callbacks) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // The stream must support mark so that reset can rewind it for the second decode. The
        // reset only works while the bounds pass reads no more than MARK_LIMIT (5 MiB).
        is.mark(MARK_LIMIT);
        BitmapFactory.decodeStream(is, null, opts);
        is.reset();
        callbacks.onObtainBounds();
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        // Doubles the sample size while one more doubling still meets both requested sides. E.g. a
        // 4000x3000 image asked for 900x700 gives 4 (1000x750), because 8 would give 500x375. A
        // width or height of zero or less keeps 1.
        while (width > 0 && height > 0
                && opts.outWidth / (opts.inSampleSize * 2) >= width
                && opts.outHeight / (opts.inSampleSize * 2) >= height) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opts);
        callbacks.onDecodeComplete(bitmapPool, bitmap);
        // A failed decode returns a null resource instead of throwing; the callbacks have already
        // been handed that null bitmap.
        return bitmap == null ? null : () -> bitmap;
    }

    public interface DecodeCallbacks {
        void onObtainBounds();

        void onDecodeComplete(BitmapPool bitmapPool, Bitmap bitmap) throws IOException;
    }
}
