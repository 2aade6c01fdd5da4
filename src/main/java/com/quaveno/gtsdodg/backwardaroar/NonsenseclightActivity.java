/*
 * Shows a fixed layout and reports each Intent that reaches an existing instance to the Sensors
 * Data push auto-tracking helper.
 */
package com.quaveno.gtsdodg.backwardaroar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaveno.gtsdodg.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class NonsenseclightActivity extends Activity {
    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msw_);
    }

    @Override // android.app.Activity
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Because setIntent is not called with this Intent, getIntent() still returns the one that
        // launched the Activity.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
