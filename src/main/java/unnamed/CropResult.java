/*
 * Immutable carrier of the bitmap that a crop produced.
 */
package unnamed;

import android.graphics.Bitmap;

/** What a crop gives: the cropped bitmap. */
public class CropResult {
    public final Bitmap bitmap;

    public CropResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
