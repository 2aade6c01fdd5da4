/*
 * Decodes bitmaps from an input stream through the downsampler. A stream that is not already a
 * recyclable buffered stream is wrapped in one, and a pooled exception holder is attached. After
 * decoding, the callback rethrows any IOException found in the holder. The holder, and any stream
 * created here, are released once decode returns or throws.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.Queue;

public class StreamBitmapDecoder implements ResourceDecoder {
   public final Downsampler downsampler;
   public final ArrayPool byteArrayPool;

   public StreamBitmapDecoder(Downsampler downsampler, ArrayPool byteArrayPool) {
      this.downsampler = downsampler;
      this.byteArrayPool = byteArrayPool;
   }

   @Override
   public boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
      // This only checks that a downsampler is present; every source is reported as handled.
      Objects.requireNonNull(this.downsampler);
      return true;
   }

   @Override
   public Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
      InputStream inputStream = (InputStream) source;
      boolean ownsBufferedStream;
      RecyclableBufferedInputStream bufferedStream;
      // An existing recyclable buffered stream is used as is and is not released here; only a
      // stream created below is released.
      if (inputStream instanceof RecyclableBufferedInputStream) {
         ownsBufferedStream = false;
         bufferedStream = (RecyclableBufferedInputStream) inputStream;
      } else {
         ownsBufferedStream = true;
         bufferedStream = new RecyclableBufferedInputStream(inputStream, this.byteArrayPool);
      }

      Queue<ExceptionHolder> pool = ExceptionHolder.pool;
      ExceptionHolder holder;
      // The holder pool is shared statically, so polling is synchronized on it; an empty pool
      // yields null, and a new holder is created.
      synchronized (pool) {
         holder = pool.poll();
      }

      if (holder == null) {
         holder = new ExceptionHolder();
      }

      holder.stream = bufferedStream;
      WrappedInputStream wrappedStream = new WrappedInputStream(holder);
      ExceptionCapturingCallback callbacks = new ExceptionCapturingCallback(bufferedStream, holder);
      try {
         return this.downsampler.decode(wrappedStream, width, height, options, callbacks);
      } finally {
         // This runs on both success and failure, so a pooled holder and a created stream are
         // released even when the downsampler throws.
         holder.release();
         if (ownsBufferedStream) {
            bufferedStream.release();
         }
      }
   }

   /**
    * Callbacks the downsampler uses during decoding: one widens the stream's mark limit, and the
    * other rethrows an exception captured in the holder.
    */
   public static class ExceptionCapturingCallback implements Downsampler.DecodeCallbacks {
      public final RecyclableBufferedInputStream stream;
      public final ExceptionHolder exceptionHolder;

      public ExceptionCapturingCallback(RecyclableBufferedInputStream stream, ExceptionHolder holder) {
         this.stream = stream;
         this.exceptionHolder = holder;
      }

      @Override
      public void onObtainBounds() {
         synchronized (stream) {
            // A mark limit equal to the full buffer length allows a reset anywhere within the data
            // already buffered.
            stream.marklimit = stream.buf.length;
         }
      }

      @Override
      public void onDecodeComplete(BitmapPool bitmapPool, Bitmap bitmap) throws IOException {
         IOException exception = this.exceptionHolder.exception;
         if (exception != null) {
            if (bitmap != null) {
               // A decoded bitmap is returned to the pool before the exception is thrown, so it is
               // not lost when decoding fails.
               bitmapPool.put(bitmap);
            }

            throw exception;
         }
      }
   }
}
