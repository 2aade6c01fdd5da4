/*
 * The scanner camera activity owns a ScanViewModel built with itself as its context.
 */
package com.image.scanner;

import android.app.Activity;

/** The scanner's camera screen. */
public class ScanCameraActivity extends Activity {
    public final ScanViewModel vm = new ScanViewModel(this);
}
