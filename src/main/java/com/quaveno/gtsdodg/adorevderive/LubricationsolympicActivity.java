/*
 * Shows its fixed layout on creation and forwards every Intent delivered to an existing instance
 * to the Sensors Data push tracking helper.
 */
package com.quaveno.gtsdodg.adorevderive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaveno.gtsdodg.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class LubricationsolympicActivity extends Activity {
    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qnkr);
    }

    @Override // android.app.Activity
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Since setIntent is never called with this Intent, getIntent() keeps returning the one
        // that launched the Activity.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
