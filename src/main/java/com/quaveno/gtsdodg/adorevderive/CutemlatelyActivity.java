/*
 * Displays one fixed layout and reports each Intent that reaches an already running instance to
 * the Sensors Data push tracking helper.
 */
package com.quaveno.gtsdodg.adorevderive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaveno.gtsdodg.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CutemlatelyActivity extends Activity {
    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qn77);
    }

    @Override // android.app.Activity
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new Intent is only reported, never stored with setIntent, so getIntent() still
        // yields the launch Intent.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
