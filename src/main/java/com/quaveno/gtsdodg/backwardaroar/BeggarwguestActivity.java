/*
 * Shows a single fixed layout and forwards each Intent delivered to an existing instance to the
 * Sensors Data push tracking helper.
 */
package com.quaveno.gtsdodg.backwardaroar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaveno.gtsdodg.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class BeggarwguestActivity extends Activity {
    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qnbb);
    }

    @Override // android.app.Activity
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only reporting happens here; without setIntent, getIntent() still returns the Intent
        // that started the Activity.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
