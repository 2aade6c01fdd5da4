/*
 * Shows its fixed layout and passes each Intent delivered to an existing instance to the Sensors
 * Data push auto-tracking helper.
 */
package com.quaveno.gtsdodg.behavepreveal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaveno.gtsdodg.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PesticidewsubmarineActivity extends Activity {
    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msxd);
    }

    @Override // android.app.Activity
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new Intent is never handed to setIntent, so getIntent() keeps yielding the Intent
        // that launched the Activity.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
