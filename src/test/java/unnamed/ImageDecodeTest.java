/*
 * Tests the GIF-to-bytes transcoder and StreamBitmapDecoder together with its array and bitmap
 * pools. The GIF cases check when the transcoder can hand back the buffer's own backing array and
 * when it must copy. The decoder cases check the decoded sizes, that the stream buffer it creates
 * goes back to the ArrayPool, and that on an error the bitmap is recycled into the BitmapPool
 * before the exception is rethrown.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageDecodeTest {
    /**
     * The size of the stream buffer the decoder allocates; asking the pool for an array of size 1
     * returns one of this length only if the decoder gave its buffer back.
     */
    private static final int BUFFER = 64 * 1024;

    private static byte[] gifBytes(ByteBuffer buffer) {
        // Wraps the buffer in a GifDrawable and transcodes it with default Options.
        return new GifDrawableToBytesTranscoder().transcode(() -> new GifDrawable(buffer), new Options()).get();
    }

    @Test
    public void gifBytesComeFromTheBackingArrayWhenItSpansItElseACopy() {
        byte[] data = {'G', 'I', 'F', '8', '9', 'a'};
        // A buffer that spans its whole backing array is returned as that same array.
        assertSame(data, gifBytes(ByteBuffer.wrap(data)));

        ByteBuffer part = ByteBuffer.wrap(data, 1, 3).slice();
        // A slice at offset 1 of length 3 does not span its array, so the bytes 'I', 'F', '8' are
        // copied out.
        assertArrayEquals(new byte[]{'I', 'F', '8'}, gifBytes(part));

        // A read-only buffer gives no access to its array, so the result is an equal but separate
        // copy.
        byte[] copy = gifBytes(ByteBuffer.wrap(data).asReadOnlyBuffer());
        assertArrayEquals(data, copy);
        assertTrue(copy != data);
    }

    /**
     * A blank ARGB bitmap of the given size, compressed to PNG at quality 100.
     */
    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void decodesAStreamAndReleasesItsBuffers() throws IOException {
        ArrayPool arrays = new ArrayPool();
        StreamBitmapDecoder decoder = new StreamBitmapDecoder(new Downsampler(new BitmapPool()), arrays);

        Bitmap bitmap = (Bitmap) decoder.decode(new ByteArrayInputStream(png(40, 20)), 40, 20, new Options()).get();
        // A target equal to the source size keeps it at 40 by 20.
        assertEquals(40, bitmap.getWidth());
        assertEquals(20, bitmap.getHeight());
        assertEquals(BUFFER, arrays.get(1).length); // the stream's buffer went back to the pool

        Bitmap sampled = (Bitmap) decoder.decode(new ByteArrayInputStream(png(40, 20)), 10, 5, new Options()).get();
        // A target of 10 by 5 from a 40 by 20 source samples it down to width 10.
        assertEquals(10, sampled.getWidth());

        // A stream that is already buffered belongs to the caller: its buffer stays.
        RecyclableBufferedInputStream buffered =
                new RecyclableBufferedInputStream(new ByteArrayInputStream(png(8, 8)), arrays);
        assertNotNull(decoder.decode(buffered, 8, 8, new Options()).get());
        // The caller's stream still holds its buffer after decoding.
        assertNotNull(buffered.buf);
    }

    @Test
    public void anExceptionMetWhileDecodingIsThrownAfterTheBitmapGoesToThePool() {
        List<Bitmap> pooled = new ArrayList<>();
        // Records every bitmap the decoder puts back, then pools it as usual.
        BitmapPool bitmaps = new BitmapPool() {
            @Override
            public void put(Bitmap bitmap) {
                pooled.add(bitmap);
                super.put(bitmap);
            }
        };
        // Every read throws, so decoding meets the error mid-stream.
        InputStream failing = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection lost");
            }
        };
        ArrayPool arrays = new ArrayPool();
        StreamBitmapDecoder decoder = new StreamBitmapDecoder(new Downsampler(bitmaps), arrays);

        IOException e = assertThrows(IOException.class, () -> decoder.decode(failing, 40, 20, new Options()));
        // The original IOException and its message reach the caller unchanged.
        assertEquals("connection lost", e.getMessage());
        // The stream reads as empty; Robolectric's decoder still makes a placeholder bitmap of it.
        assertEquals(1, pooled.size());
        // The bitmap made before the error went back to the pool recycled, and the stream buffer
        // was returned as well.
        assertTrue(pooled.get(0).isRecycled());
        assertEquals(BUFFER, arrays.get(1).length);
    }
}
