/*
 * A frame layout that prepare() shows and finishStartup() hides; state and ready are public fields
 * that the view never reads itself.
 */
package com.lorvaria.home.activity.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The view shown while the scanner starts; it goes away once the start-up is finished. */
public class ScannerStartupView extends FrameLayout {
    public int state;
    /** Set once what the start-up waits for is there. */
    public boolean ready;

    public ScannerStartupView(Context context) {
        super(context);
    }

    public void prepare() {
        setVisibility(VISIBLE);
    }

    public void finishStartup() {
        setVisibility(GONE);
    }
}
