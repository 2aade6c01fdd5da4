/*
 * Inflates a single fixed layout and forwards every Intent delivered to a running instance to the
 * Sensors Data push tracking helper.
 */
package com.quaveno.gtsdodg.backwardaroar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaveno.gtsdodg.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class SecondghandnsturdyActivity extends Activity {
    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msek);
    }

    @Override // android.app.Activity
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Intent is reported only; getIntent() keeps returning the launch Intent because
        // setIntent is never called.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
