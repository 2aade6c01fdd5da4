/*
 * Starts each listed activity under Robolectric and checks two things per screen. First, the first
 * child of the content view must carry the expected root ID, which shows the activity set its own
 * layout. Second, the analytics SDK's push auto-track helper must log nothing at launch, but must
 * log once a new intent is delivered to the running activity. A failure names the activity class
 * in its message.
 */
package com.quaveno.gtsdodg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.quaveno.gtsdodg.adorevderive.*;
import com.quaveno.gtsdodg.backwardaroar.*;
import com.quaveno.gtsdodg.behavepreveal.*;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Each row pairs an activity class with the ID of the root view its layout should put first
     * inside android.R.id.content.
     */
    private static final Object[][] SCREENS = {
            {BellytmodestActivity.class, R.id.qnuu_root}, {CutemlatelyActivity.class, R.id.qn77_root},
            {LubricationsolympicActivity.class, R.id.qnkr_root},
            {RespectablegsocializeActivity.class, R.id.qnr2_root}, {RestraingwearActivity.class, R.id.qn2b_root},
            {BeggarwguestActivity.class, R.id.qnbb_root}, {CasinotstemActivity.class, R.id.mshi_root},
            {NeutralkincumbentActivity.class, R.id.msq9_root}, {NonsenseclightActivity.class, R.id.msw__root},
            {SecondghandnsturdyActivity.class, R.id.msek_root}, {CollidegworkoutActivity.class, R.id.ms9z_root},
            {ConfessioncstackActivity.class, R.id.msvi_root}, {FlulplaygroundActivity.class, R.id.msst_root},
            {HallrserialActivity.class, R.id.ms_d_root}, {PesticidewsubmarineActivity.class, R.id.msxd_root},
    };

    @Test
    @SuppressWarnings("unchecked")
    public void eachScreenShowsItsLayoutAndHandsRedeliveredIntentsToTheSdk() {
        SensorsDataAPI.sharedInstance().enableLog(true);
        for (Object[] screen : SCREENS) {
            // Cleared for each screen so the log checks see only this activity's entries.
            ShadowLog.clear();
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup();
            ViewGroup content = controller.get().findViewById(android.R.id.content);
            assertEquals(screen[0].toString(), (int) screen[1], content.getChildAt(0).getId());
            // Launch alone must produce no push tracking entries.
            assertEquals(0, ShadowLog.getLogsForTag("SA.PushAutoTrackHelper").size());

            // newIntent delivers the intent to the running activity's onNewIntent; afterwards at
            // least one SA.PushAutoTrackHelper entry is required.
            controller.newIntent(new Intent(Intent.ACTION_VIEW));
            assertFalse(screen[0].toString(), ShadowLog.getLogsForTag("SA.PushAutoTrackHelper").isEmpty());
        }
    }
}
