package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public class GifDrawableToBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
   @Override
   @Nullable
   public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> resource, @NonNull Options options) {
      ByteBuffer buffer = resource.get().state.frameLoader.getBuffer();
      AtomicReference bufferRef = ByteBufferUtil.bufferRef;
      ByteBufferUtil.ByteBufferRange byteRange = null;
      if (!buffer.isReadOnly() && buffer.hasArray()) {
         byte[] array = buffer.array();
         int offset = buffer.arrayOffset();
         int limit = buffer.limit();
         byteRange = new ByteBufferUtil.ByteBufferRange(array, offset, limit);
      }
      byte[] bytes2;
      if (byteRange != null && byteRange.start == 0 && byteRange.end == byteRange.array.length) {
         bytes2 = buffer.array();
      } else {
         byte[] bytes1;
         ByteBuffer buf = buffer.asReadOnlyBuffer();
         bytes1 = new byte[buf.limit()];
         ((Buffer) buf).position(0);
         buf.get(bytes1);
         bytes2 = bytes1;
      }

      return new ByteArrayResource(bytes2);
   }

}
