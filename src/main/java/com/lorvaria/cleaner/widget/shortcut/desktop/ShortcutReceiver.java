/*
 * Handles a broadcast by passing it to the analytics push helper, recording one tracking event
 * through ShortcutTracker and then setting a boolean flag in ShortcutSettings, with every key and
 * label taken from ResourceStrings.decode.
 */
package com.lorvaria.cleaner.widget.shortcut.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.ResourceStrings;
import unnamed.ShortcutSettings;
import unnamed.ShortcutTracker;

public class ShortcutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Hands the receiver, context and intent to the analytics SDK before any other handling.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

        ResourceStrings.decode("");
        String description = ResourceStrings.decode("") + intent;
        // Records one event per received broadcast, using five decoded string arguments.
        ShortcutTracker.track(ResourceStrings.decode(""), ResourceStrings.decode(""),
                ResourceStrings.decode(""), ResourceStrings.decode(""),
                ResourceStrings.decode(""));
        // Sets the flag to true on every broadcast, so repeated broadcasts leave it unchanged.
        ShortcutSettings.setFlag(ResourceStrings.decode(""), true);
        // Compares the clock against a fixed small value, so this branch never runs.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
