/*
 * Displays one fixed layout and hands every Intent delivered to an already running instance to the
 * Sensors Data push tracking helper.
 */
package com.quaveno.gtsdodg.backwardaroar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaveno.gtsdodg.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class NeutralkincumbentActivity extends Activity {
    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msq9);
    }

    @Override // android.app.Activity
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() keeps the launch Intent, since this Intent is only reported and never passed
        // to setIntent.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
