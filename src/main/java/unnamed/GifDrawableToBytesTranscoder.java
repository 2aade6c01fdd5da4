/*
 * Converts a GIF drawable to its encoded bytes by reading the frame loader's ByteBuffer. The
 * backing array is reused when it covers the whole buffer, and the bytes are copied otherwise.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class GifDrawableToBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
   @Override
   @Nullable
   public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> resource, @NonNull Options options) {
      ByteBuffer buffer = resource.get().state.frameLoader.getBuffer();
      ByteBufferUtil.ByteBufferRange byteRange = null;
      // A range is only built for writable buffers with an accessible array; read-only or direct
      // buffers go to the copy path.
      if (!buffer.isReadOnly() && buffer.hasArray()) {
         byte[] array = buffer.array();
         int offset = buffer.arrayOffset();
         int limit = buffer.limit();
         byteRange = new ByteBufferUtil.ByteBufferRange(array, offset, limit);
      }
      byte[] bytes;
      // The array is reused only when the range starts at 0 and ends at the array length; for
      // example, offset 0 with limit 100 on a 120-byte array is copied.
      if (byteRange != null && byteRange.start == 0 && byteRange.end == byteRange.array.length) {
         bytes = buffer.array();
      } else {
         ByteBuffer buf = buffer.asReadOnlyBuffer();
         bytes = new byte[buf.limit()];
         ((Buffer) buf).position(0);
         buf.get(bytes);
      }

      return new ByteArrayResource(bytes);
   }

}
