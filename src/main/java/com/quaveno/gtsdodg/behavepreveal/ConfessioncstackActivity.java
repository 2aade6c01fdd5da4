/*
 * Shows one fixed layout and hands every Intent that reaches an existing instance to the Sensors
 * Data push auto-tracking helper.
 */
package com.quaveno.gtsdodg.behavepreveal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaveno.gtsdodg.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ConfessioncstackActivity extends Activity {
    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msvi);
    }

    @Override // android.app.Activity
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This Intent is reported but never stored with setIntent, so getIntent() still yields the
        // launch Intent.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
