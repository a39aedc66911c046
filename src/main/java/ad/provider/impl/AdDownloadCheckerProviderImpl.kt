/*
 * Answers whether the host app is in the background. When the runtime flag is on, the first call
 * registers a ForegroundCallbacks lifecycle listener on the Application, and each call returns
 * ForegroundMonitor.isBackground. When the flag is off, the answer is always false.
 */
package ad.provider.impl

import ad.download.settings.SdkLogger
import android.app.Application
import builtin.ForegroundCallbacks
import builtin.ForegroundMonitor
import app.download2.DownloadGlobals
import provider.AdDownloadCheckerProvider

/**
 * 应用前后台判断的实现类
 */
class AdDownloadCheckerProviderImpl(val mRuntimeEnabled: Boolean) :
    AdDownloadCheckerProvider {

    override fun onInit() {
    }

    override fun isAppBackground(): Boolean {
        if (mRuntimeEnabled) {
            SdkLogger.reportError(
                "AdDownloadCheckerProviderImpl",
                "isAppBackground",
                "闭环实现前后台监听逻辑"
            )
            val monitor = ForegroundMonitor.instance
            // If the context is not an Application, nothing is registered and the current monitor
            // flag is still returned.
            if (DownloadGlobals.getAppContext() is Application) {
                val application = DownloadGlobals.getAppContext() as Application
                // 生命周期监听只注册一次
                synchronized(monitor) {
                    if (!ForegroundMonitor.registered) {
                        application.registerActivityLifecycleCallbacks(ForegroundCallbacks())
                        // The static flag is checked and set inside the same lock, so two
                        // concurrent first calls cannot both add the callbacks.
                        ForegroundMonitor.registered = true
                    }
                }
            }
            return ForegroundMonitor.isBackground
        } else {
            SdkLogger.reportError(
                "AdDownloadCheckerProviderImpl",
                "isAppBackground",
                "使用端上注入的逻辑实现前后台监听"
            )
            return false
        }
    }

}
