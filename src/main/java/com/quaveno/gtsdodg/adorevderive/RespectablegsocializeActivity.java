/*
 * Inflates one fixed layout and hands each Intent delivered to a running instance to the Sensors
 * Data push auto-tracking helper.
 */
package com.quaveno.gtsdodg.adorevderive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaveno.gtsdodg.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class RespectablegsocializeActivity extends Activity {
    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qnr2);
    }

    @Override // android.app.Activity
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Intent is reported but not passed to setIntent, so later getIntent() calls return
        // the launch Intent.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
