/*
 * Starts the application: it records itself as the shared instance, starts Sensors Data analytics
 * against the backend URL system property plus /sa, and then runs AppStartupModule's start-up
 * steps in a fixed order, passing the debug flag from DebugSwitch.
 */
package com.lorvaria.base;

import android.app.Application;
import android.content.Context;

import unnamed.AppStartupModule;
import unnamed.DebugSwitch;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/** The Application: the app's start. */
public class CommonApp extends Application {
    /** Base URL of the app's backend; analytics events go to its /sa path. */
    public static final String BACKEND_URL_SETTING = "backend.url";

    /**
     * Set in onCreate, so it is null before the Application has been created.
     */
    public static CommonApp instance;
    public Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        SensorsDataAPI.startWithConfigOptions(this,
                new SAConfigOptions(System.getProperty(BACKEND_URL_SETTING, "") + "/sa"));
        boolean debug = DebugSwitch.INSTANCE.isDebug();
        // The module is created here and not kept; the five calls below run in this order inside
        // onCreate.
        AppStartupModule startup = new AppStartupModule();
        startup.onAppCreate(this);
        startup.initLaunchConfig(this, debug);
        startup.registerPushCallback(this);
        startup.scheduleAdInit(this);
        startup.scheduleDelayedInit(this, debug);
    }
}
