/*
 * Displays its fixed layout and passes each Intent delivered to an already running instance to the
 * Sensors Data push tracking helper.
 */
package com.quaveno.gtsdodg.behavepreveal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaveno.gtsdodg.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CollidegworkoutActivity extends Activity {
    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms9z);
    }

    @Override // android.app.Activity
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without a setIntent call, getIntent() goes on returning the launch Intent rather than
        // this new one.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
