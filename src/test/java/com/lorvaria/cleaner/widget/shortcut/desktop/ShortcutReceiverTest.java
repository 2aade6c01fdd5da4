/*
 * Runs ShortcutReceiver.onReceive under Robolectric and checks both of its effects: a flag that
 * reads back true from KeyValueStore, and an event that reached the analytics SDK. The SDK's
 * arrival is seen only through its exception log, so sdkTrackedAnEvent scans that log for a
 * trackEvent frame, and the test polls because the entry may appear after onReceive returns.
 */
package com.lorvaria.cleaner.widget.shortcut.desktop;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorvaria.base.CommonApp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import unnamed.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class ShortcutReceiverTest {
    /** The event reached the SDK's trackEvent; its hidden name is empty, which the SDK logs as invalid. */
    private static boolean sdkTrackedAnEvent() {
        // Looks at logs under the SA.Exception tag whose throwable carries a stack frame named
        // trackEvent.
        return ShadowLog.getLogsForTag("SA.Exception").stream().anyMatch(item -> item.throwable != null
                && Arrays.stream(item.throwable.getStackTrace())
                .anyMatch(frame -> frame.getMethodName().equals("trackEvent")));
    }

    @Test
    public void receivingReportsTheShortcutEventAndStoresTheFlag() throws Exception {
        // Logging must be on before the receiver runs or the SDK writes nothing to check; clearing
        // drops entries from earlier work.
        SensorsDataAPI.sharedInstance().enableLog(true);
        ShadowLog.clear();

        new ShortcutReceiver().onReceive(CommonApp.instance.context, new Intent());

        assertTrue(KeyValueStore.getBoolean("", false));
        // Polls up to 50 times at 100 ms, about five seconds, stopping as soon as the entry
        // appears.
        for (int i = 0; i < 50 && !sdkTrackedAnEvent(); i++) {
            Thread.sleep(100);
        }
        assertTrue(sdkTrackedAnEvent());
    }
}
