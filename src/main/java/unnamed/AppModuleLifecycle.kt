/*
 * Contract for a start-up module. onAppCreate through scheduleDelayedInit are the start-up steps;
 * the other methods report activation and events, ask for review status and set up ads, with
 * backend answers arriving through IResponse callbacks.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.blizzard.tool.network.response.IResponse

/** The start-up steps and backend calls a start-up module offers; CommonApp runs the first five. */
interface AppModuleLifecycle {
    fun onAppCreate(application: Application?)
    fun initLaunchConfig(application: Application?, isDebugFlag: Boolean)
    fun registerPushCallback(application: Application?)
    fun scheduleAdInit(application: Application)
    fun scheduleDelayedInit(application: Application, isDebugFlag: Boolean)
    fun reportActivationIfDue()
    fun reportEvent(context: Context, isSuccess: Boolean, source: String, flag: Boolean, response: IResponse<Any>)
    fun reportActivationOnce()
    fun requestActivation(response: IResponse<Any>)
    fun requestReviewStatus(response: IResponse<Any>)
    fun requestModuleReview(context: Context, response: IResponse<Any>)
    fun initAdManager(context: Context)
    fun initAdSdk(application: Application)
}
