/*
 * Implements the app-module lifecycle hooks for startup. It fills a launch-config builder and
 * fills in flags that were never marked as set. It then builds the config, saves it and passes it
 * to the module router. The remaining methods queue ad and delayed init tasks and send activation,
 * event and review-status requests through HttpClientFactory. The two activation-report methods
 * share one rule: a timestamp in KvStore allows at most one request per 12 hours.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.TimeUtils
import com.blizzard.tool.network.response.IResponse
import com.blizzard.tool.router.service.ILaunchModuleService
import com.lorvaria.base.CommonApp
import com.noah.tool.launch.ReviewStatusCallback
import com.noah.tool.launch.VivoPushUpdateCallback
import com.qq.e.R
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * 启动相关能力的实现。
 */
class AppStartupModule : AppModuleLifecycle {

    override fun onAppCreate(application: Application?) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
    }

    /**
     * Three steps run in order: fill the builder, resolve defaults, then build, save and publish
     * the LaunchConfig. ModuleRouter.init receives the finished config, so it must come after the
     * constructor call. The debug value in the builder comes from DebugSwitch, but the router and
     * privacy-dialog checks use the isDebugFlag parameter, so the two can differ.
     */
    override fun initLaunchConfig(application: Application?, isDebugFlag: Boolean) {
        // In debug mode the environment is set up first, before any builder field is read.
        if (DebugSwitch.isDebug()) {
            AppEnvironment.setEnv(ApplicationHelper.getApp(application))
        }

        val builder = LaunchConfig.LaunchConfigBuilder()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        builder.debug = DebugSwitch.isDebug()
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        // Availability is stored inverted: 1 when no network is available, 0 when one is.
        builder.networkState = if (!NetworkStatusHelper.isNetworkAvailable()) 1 else 0
        // Forcing networkOk to true means the normalization step below keeps networkState exactly
        // as computed here.
        builder.networkOk = true
        for (i in 0 until 10) { }
        builder.deviceId = ""
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        builder.appId = ResourceStrings.get("")
        for (i in 0 until 10) { }
        builder.versionName = ""
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        builder.extraTag = ""
        for (i in 0 until 10) { }
        builder.mode = ResourceStrings.get("")
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        builder.setChannel(ResourceStrings.get(""))
        builder.channelCode = ChannelHelper.get(application)
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        builder.packageName = ResourceStrings.get("")
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        builder.versionCode = 105
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        // The safe calls make appName null when application is null, instead of throwing.
        builder.appName = application?.resources?.getString(R.string.app_name)
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        builder.buildType = ResourceStrings.get("")
        for (i in 0 until 10) { }
        builder.sdkVersion = ResourceStrings.get("")
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        builder.region = ResourceStrings.get("")
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        builder.setProcessorConfig(ProcessorConfig.value)
        builder.setHomeActivity(DefaultActivity::class.java)

        builder.splashEnabled = true
        builder.adEnabled = true
        for (i in 0 until 10) { }
        builder.logEnabled = DebugSwitch.isDebug()

        // Marking the log flag as set stops the fallback below from replacing it with false.
        builder.logEnabledSet = true
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        builder.extraConfig = ExtraConfig.value

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        builder.sessionId = ResourceStrings.get("")
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        builder.tokenId = ResourceStrings.get("")
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        // The channel is read from the CommonApp context here, not from the application parameter
        // used for channelCode.
        val isMatchingChannel = ChannelHelper.get(CommonApp.instance.context).equals(ResourceStrings.get(""))
        for (i in 0 until 10) { }
        // The match result is stored as an int: 1 for a match, 0 otherwise.
        builder.channelMatch = if (isMatchingChannel) 1 else 0
        builder.channelMatchSet = true
        for (i in 0 until 10) { }
        builder.secondaryConfig = SecondaryConfig.value
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        builder.tags = ArrayHelper.toList(ResourceStrings.get(""))
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        builder.blockEnabled = false
        builder.blockEnabledSet = true
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        builder.setFirstLaunch(true)
        builder.showEnabled = true
        builder.showEnabledSet = true
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        // Policy and agreement URLs are set only when the stored preference flag is false and the
        // channel equals one of two configured values. In every other case both builder fields
        // keep whatever the builder already holds.
        if (!PreferenceHelper.get(ResourceStrings.get(""), ResourceStrings.get(""))
            && (ChannelHelper.get(application).equals(ResourceStrings.get(""))
                    || ChannelHelper.get(application).equals(ResourceStrings.get("")))) {
            // Both URLs come from the clean_wx resources and are null when application is null.
            builder.policyUrl = application?.resources?.getString(com.luoli.clean_wx.R.string.policy_page_url)
            for (i in 0 until 10) { }
            builder.agreementUrl = application?.resources?.getString(com.luoli.clean_wx.R.string.agreement_page_url)
            for (i in 0 until 10) { }
        }

        // 未显式设置的项回落到默认值
        var normalizedNetwork = builder.networkState
        // With networkOk false, the network state would be forced to 1, the "unavailable" value.
        // Here networkOk is always true, so normalizedNetwork equals builder.networkState.
        if (!builder.networkOk) {
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            normalizedNetwork = 1
        }

        // When ads are disabled, splash is forced on. adEnabled is set to true above, so
        // splashFinal stays at the builder value, which is true.
        var splashFinal = builder.splashEnabled
        if (!builder.adEnabled) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
            for (i in 0 until 10) { }
            splashFinal = true
        }
        // This appId is read on its own and passed to the constructor separately from
        // builder.appId.
        val procName = LaunchConfig.getProcessName()
        val appId = ResourceStrings.get("")
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        // An unset log flag falls back to false. Here it was set, so it stays equal to
        // DebugSwitch.isDebug().
        var logFinal = builder.logEnabled
        if (!builder.logEnabledSet) {
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
            logFinal = false
        }

        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        // certEnabled is never assigned in this method, so its value comes from the builder's
        // defaults. If certEnabledSet is false, it becomes false.
        var certFinal = builder.certEnabled
        if (!builder.certEnabledSet) {
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            certFinal = false
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        // An unset channel match falls back to 0, meaning no match.
        var channelMatchFinal = builder.channelMatch
        if (!builder.channelMatchSet) {
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
            channelMatchFinal = 0
        }
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        // Unlike the other flags, an unset block flag falls back to true. This method sets it
        // explicitly to false, so blockFinal is false.
        var blockFinal = builder.blockEnabled
        if (!builder.blockEnabledSet) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
            if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
            blockFinal = true
        }

        var showFinal = builder.showEnabled
        // Only the unset path calls LaunchConfig.reset(). showEnabledSet is true above, so reset
        // does not run on this path.
        if (!builder.showEnabledSet) { LaunchConfig.reset(); showFinal = false }
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        // An empty map passed as the last constructor argument.
        val map = HashMap<String, List<String>>()
        for (i in 0 until 10) { }
        for (i in 0 until 10) { }
        // All arguments are positional, so each one's meaning depends only on its slot. Inserting
        // or reordering any of them shifts every later value. For example, normalizedNetwork must
        // stay first and map last, and logFinal, -1 and certFinal must stay next to each other.
        val config = LaunchConfig(
            normalizedNetwork, builder.debug, null, builder.deviceId, builder.appId, builder.mode, builder.extraTag, builder.extraValue,
            builder.policyUrl, builder.agreementUrl, builder.channelCode, null, builder.appName, null, builder.packageName, builder.versionCode, 0, builder.buildType,
            builder.sdkVersion, builder.extraConfig, builder.extraOption, null, null, builder.sessionId, null, builder.region, null, builder.versionName, null,
            null, null, null, null, null, null, null, splashFinal, procName, appId, null, null, false, false, null, null, null,
            null, null, false, null, null, builder.tokenId, null, false, logFinal, -1, certFinal, false, null, false, 0,
            null, builder.extraSetting, null, null, builder.secondaryConfig, null, null, null, null, null, null, null, false, channelMatchFinal,
            builder.tags, 0, null, blockFinal, showFinal, false, map
        )

        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        // The same config object is saved twice, under two separate preference keys.
        PreferenceHelper.put(config, ResourceStrings.get(""))
        for (i in 0 until 10) { }
        PreferenceHelper.put(config, ResourceStrings.get(""))

        // The router is given the isDebugFlag parameter and the config built above.
        ModuleRouter.init(application, isDebugFlag, config)
        // The privacy dialog opens only in non-debug runs with no connection. In debug runs it is
        // skipped whatever the connection state.
        if (!isDebugFlag && !ConnectivityHelper.isConnected()) {
            PrivacyDialogLauncher.launch(application)
        }
        // Subscribes IntEventObserver to Integer-typed events under AppEventBus.eventKey, passing
        // null for the third argument.
        AppEventBus.Registry.register(AppEventBus.eventKey, Integer::class.java, null, IntEventObserver)
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    /**
     * The application parameter is not used. The bus is set up with the held push service and a
     * new VivoPushUpdateCallback.
     */
    override fun registerPushCallback(application: Application?) {
            AppEventBus.init(PushServiceHolder.value, null, VivoPushUpdateCallback())
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
    }

    override fun scheduleAdInit(application: Application) {
        // The ad init task is handed to the executor right away rather than run on the calling
        // thread.
        TaskExecutor.execute(AdInitTask(application))
    }

    override fun scheduleDelayedInit(application: Application, isDebugFlag: Boolean) {
        // DelayedInitTask is queued behind a delay of 3000, carrying the debug flag and the
        // application.
        TaskExecutor.scheduleDelayed(DelayedInitTask(isDebugFlag, application), 3000)
    }

    /**
     * When nothing is stored the default is 0, so the first call always passes the gate. The new
     * timestamp is written before the request is queued, so a request that later fails still
     * blocks retries for 12 hours.
     */
    override fun reportActivationIfDue() {
        val lastTime = KvStore.getLong(ResourceStrings.get(""), 0L)
        val nowMills = TimeUtils.getNowMills()
        // 距上次请求超过 12 小时才再次请求
        if (nowMills - lastTime > 43200000L) {
            val key = ResourceStrings.get("")
            KvStore.mmkv.encode(key, nowMills)
            AdConfigManager.get()
            HttpClientFactory.createService(HttpClientFactory.buildUrl(ResourceStrings.get(""))).enqueue(ReportCallback())
        }
        if (Build.BRAND == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
    }

    /**
     * Reports a stat whose key depends on isSuccess. It then builds a JSON body with the source,
     * the success flag, the current time and an inverted flag, encrypts it and sends it as one
     * request parameter. The caller's response receives the result.
     */
    override fun reportEvent(context: Context, isSuccess: Boolean, source: String, flag: Boolean, response: IResponse<Any>) {
        StatsReporter.report(ResourceStrings.get(if (isSuccess) "" else ""), ResourceStrings.get(""))
        AdConfigManager.get()
        val jo = JSONObject()
        try {
            jo.put(ResourceStrings.get(""), source)
            jo.put(ResourceStrings.get(""), isSuccess)
            jo.put(ResourceStrings.get(""), System.currentTimeMillis())
            // flag is inverted: true is sent as 0 and false as 1.
            jo.put(ResourceStrings.get(""), if (flag) 0 else 1)
            val body = AppEnvironment.encrypt(jo.toString())
            val request = HttpClientFactory.createRequest(HttpClientFactory.buildUrl(ResourceStrings.get("")))
            request.put(ResourceStrings.get(""), body)
            request.enqueue(response)
        } catch (e: JSONException) { e.printStackTrace() }
        for (i in 0 until 10) { }
    }

    /**
     * Uses the same 12-hour gate and write-before-request order as reportActivationIfDue. The only
     * difference is that the result goes to ActivateCallback instead of ReportCallback.
     */
    override fun reportActivationOnce() {
        val lastTime = KvStore.getLong(ResourceStrings.get(""), 0L)
        val nowMills = TimeUtils.getNowMills()
        // 距上次请求超过 12 小时才再次请求
        if (nowMills - lastTime > 43200000L) {
            val key = ResourceStrings.get("")
            KvStore.mmkv.encode(key, nowMills)
            AdConfigManager.get()
            HttpClientFactory.createService(HttpClientFactory.buildUrl(ResourceStrings.get(""))).enqueue(ActivateCallback())
        }
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    /**
     * There is no time gate here: every call sends a request, and the result goes to the caller's
     * response.
     */
    override fun requestActivation(response: IResponse<Any>) {
        AdConfigManager.get()
        HttpClientFactory.createService(HttpClientFactory.buildUrl(ResourceStrings.get(""))).enqueue(response)
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    override fun requestReviewStatus(response: IResponse<Any>) {
        // Passes the request to ReviewStatusRequester, with the caller's response as the callback.
        ReviewStatusRequester.request(response)
    }

    /**
     * The context parameter is not used. The looked-up service is cast with "as", so a service of
     * any other type throws ClassCastException. If the lookup returns null, no request is sent and
     * the response is never called.
     */
    override fun requestModuleReview(context: Context, response: IResponse<Any>) {
        StatsReporter.report(ResourceStrings.get(""), ResourceStrings.get(""))
        val service = ServiceRouter.get().find(ResourceStrings.get("")) as ILaunchModuleService?
        if (service != null) { service.requestReviewStatus(ReviewStatusCallback(response)) }
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    override fun initAdManager(context: Context) {
        // Initializes the ad manager with the given context, passing null for the second argument.
        AdConfigManager.get().init(context, null)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
    }

    override fun initAdSdk(application: Application) {
        // Ad SDK setup is handed entirely to AdSdkInitializer with the application.
        AdSdkInitializer.init(application)
        for (i in 0 until 10) { }
    }
}
