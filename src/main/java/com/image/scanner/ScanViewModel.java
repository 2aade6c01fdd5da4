/*
 * Writes bitmaps captured by the scanner to JPEG files in the app's cache folder, using the
 * context given at construction to find that folder.
 */
package com.image.scanner;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The scanner screen's data: the pictures it takes are saved as files. */
public class ScanViewModel {
    private final Context context;

    public ScanViewModel(Context context) {
        this.context = context;
    }

    /** Saves the bitmap as a JPEG in the cache folder; null when there is no bitmap or it can't be written. */
    public File bitmap2File(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The name is scan_ plus the current time in milliseconds, e.g. scan_123.jpg for a clock
        // reading of 123.
        File file = new File(context.getCacheDir(), "scan_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the top JPEG quality; try-with-resources closes the stream whether
            // the write succeeds or throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
