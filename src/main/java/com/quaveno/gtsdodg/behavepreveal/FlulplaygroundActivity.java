/*
 * Inflates a fixed layout on creation and reports each Intent delivered to a running instance to
 * the Sensors Data push tracking helper.
 */
package com.quaveno.gtsdodg.behavepreveal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaveno.gtsdodg.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class FlulplaygroundActivity extends Activity {
    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msst);
    }

    @Override // android.app.Activity
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() keeps returning the Intent that started the Activity, because this one never
        // goes to setIntent.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
