/*
 * Small start-up singletons built around CommonApp.instance: build and network checks, the install
 * channel, the privacy-consent launch, event reporting, a background executor and main-thread
 * scheduling. AdInitTask and DelayedInitTask are the Runnables that start-up work runs through;
 * the first sets up the ad SDK and then the ad manager on a fresh AppStartupModule, the second
 * logs its inputs and asks the module to send the activation report when due.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import com.lorvaria.base.CommonApp
import java.util.concurrent.Executors

/** The key-value store under the name the start-up module uses. */
typealias KvStore = KeyValueStore

/**
 * Reads FLAG_DEBUGGABLE from the running app's ApplicationInfo, so the answer follows the
 * installed build.
 */
object DebugSwitch {
    /** Whether this is a debuggable build. */
    fun isDebug(): Boolean = CommonApp.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}

object ApplicationHelper {
    /**
     * A null application falls back to CommonApp.instance.
     */
    fun getApp(application: Application?): Application = application ?: CommonApp.instance
}

object NetworkStatusHelper {
    /**
     * False when there is no ConnectivityManager, no active network, or it is not connected.
     */
    fun isNetworkAvailable(): Boolean =
        CommonApp.instance.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
}

object ConnectivityHelper {
    fun isConnected(): Boolean = NetworkStatusHelper.isNetworkAvailable()
}

object ChannelHelper {
    /** The install channel, from the manifest's meta-data; empty when none is set. */
    fun get(context: Context?): String {
        // A null context falls back to CommonApp's context; only the app's own package is read.
        val ctx = context ?: CommonApp.instance.context
        val info = ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString(ResourceStrings.get("")) ?: ""
    }
}

/** Option sets the launch builder takes; the app sets none of their options. */
object ProcessorConfig { val value get() = this }
/**
 * Like ProcessorConfig, value returns the object itself, so each option set is one constant
 * singleton.
 */
object ExtraConfig { val value get() = this }
object SecondaryConfig { val value get() = this }

/**
 * Empty items are dropped: "a,,b," gives [a, b], and an empty text gives an empty list.
 */
object ArrayHelper {
    /** The comma-separated items of text. */
    fun toList(text: String): List<String> = text.split(",").filter { it.isNotEmpty() }
}

object PrivacyDialogLauncher {
    /** Opens the launcher activity, which asks for the privacy consent. */
    fun launch(application: Application?) {
        val app = ApplicationHelper.getApp(application)
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from an application context,
        // not an activity.
        app.startActivity(Intent(app, DefaultActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Reports each int event posted on the app's event bus. */
object IntEventObserver : AppEventBus.Observer {
    override fun onEvent(event: Any?) {
        // A null event becomes the text null through Kotlin's toString rather than throwing.
        StatsReporter.report(ResourceStrings.get(""), event.toString())
    }
}

object PushServiceHolder {
    /** The context the push service runs in. */
    val value: Context get() = CommonApp.instance.context
}

object TaskExecutor {
    /**
     * One worker thread, so tasks given to execute run one at a time in the order submitted.
     */
    private val background = Executors.newSingleThreadExecutor()

    fun execute(task: Runnable) {
        background.execute(task)
    }

    /** Runs task on the main thread after delayMillis. */
    fun scheduleDelayed(task: Runnable, delayMillis: Long) {
        MainThreadPoster.postDelayed(task, delayMillis)
    }
}

/** The start-up module's ad init. */
class AdInitTask(private val application: Application) : Runnable {
    override fun run() {
        // A new AppStartupModule is made on each run; the SDK init runs before the ad manager
        // init.
        val module = AppStartupModule()
        module.initAdSdk(application)
        module.initAdManager(application)
    }
}

/** The start-up work left for later: the activation report. */
class DelayedInitTask(private val isDebugFlag: Boolean, private val application: Application) : Runnable {
    override fun run() {
        // The debug flag reaches only this log line; the report itself is decided by the module.
        Logger.log("DelayedInitTask", "debug: $isDebugFlag, app: ", application.packageName)
        AppStartupModule().reportActivationIfDue()
    }
}
