/*
 * Displays a fixed layout and reports every Intent that arrives at an already running instance to
 * the Sensors Data push tracking helper.
 */
package com.quaveno.gtsdodg.adorevderive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaveno.gtsdodg.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class RestraingwearActivity extends Activity {
    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qn2b);
    }

    @Override // android.app.Activity
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() is left pointing at the launch Intent, because this one is never handed to
        // setIntent.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
