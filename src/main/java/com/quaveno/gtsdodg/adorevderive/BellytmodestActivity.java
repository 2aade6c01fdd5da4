/*
 * Shows a single fixed layout and hands every Intent delivered to a running instance to the
 * Sensors Data push tracking helper.
 */
package com.quaveno.gtsdodg.adorevderive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaveno.gtsdodg.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class BellytmodestActivity extends Activity {
    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qnuu);
    }

    @Override // android.app.Activity
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() keeps returning the launch Intent, because the new one is never passed to
        // setIntent.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
