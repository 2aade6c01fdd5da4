/*
 * Inflates its fixed layout on creation and passes each Intent reaching a running instance to the
 * Sensors Data push tracking helper.
 */
package com.quaveno.gtsdodg.backwardaroar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaveno.gtsdodg.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CasinotstemActivity extends Activity {
    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mshi);
    }

    @Override // android.app.Activity
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new Intent is never stored via setIntent, so getIntent() continues to return the
        // launch Intent.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
