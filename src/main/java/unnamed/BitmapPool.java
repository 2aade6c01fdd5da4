/*
 * put recycles the bitmap at once, so callers must not use it afterwards.
 */
package unnamed;

import android.graphics.Bitmap;

/** Takes back bitmaps nobody uses any more; it keeps none, so a bitmap put here is recycled. */
public class BitmapPool {
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }
}
