/*
 * Forwards monitoring events to SdkMonitorHelper and, in Runtime mode, adds a one-time
 * registration step. The companion's initialized flag is shared by every instance, so per process
 * at most one monitorEvent call wins the compareAndSet and registers the MonitorService it gets
 * from the service locator. Runtime events are reported with the final argument false; all other
 * events use true.
 */
package ad.provider.impl

import downloadapi.EventListener
import monitorapi.MonitorService
import org.json.JSONObject
import ad.download.settings.SdkLogger
import ad.download.settings.SdkMonitorHelper
import service.locator.Services
import java.util.concurrent.atomic.AtomicBoolean

internal class AdSDKMonitorProviderImpl(private val runtimeEnabled: Boolean) : EventListener {


    companion object {
        private const val TAG = "AdSDKMonitorProviderImpl"
        /**
         * Process-wide flag shared by every instance; monitorEvent can switch it from false to
         * true only once.
         */
        private val initialized = AtomicBoolean(false)
    }

    override fun monitorEvent(
        serviceName: String,
        metric: JSONObject,
        extraLog: JSONObject
    ) {
        if (runtimeEnabled) {
            // compareAndSet lets only the first caller, on any thread, run registration; later
            // events skip straight to reporting.
            if (initialized.compareAndSet(false, true)) {
                SdkLogger.reportError(
                    TAG,
                    "ttMonitorEvent",
                    "发送埋点时发现还没有初始化,重新进行初始化,只有接入Runtime的场景需要类似逻辑"
                )
                registerExtraMonitorService()
            }
            SdkMonitorHelper.getInstance()
            SdkMonitorHelper.reportEvent(serviceName, metric, extraLog, false)
        } else {
            SdkMonitorHelper.getInstance()
            SdkMonitorHelper.reportEvent(serviceName, metric, extraLog, true)
        }
    }

    private fun registerExtraMonitorService() {
        if (runtimeEnabled) {
            if (!initialized.get()) {
                SdkLogger.reportError(
                    TAG,
                    "registerSDKMonitor",
                    "采用Runtime提供的能力对Slardar进行初始化"
                )
                initialized.set(true)
            }

            SdkLogger.reportError(
                TAG,
                "registerSDKMonitor",
                "测试:1.2.0.0.0.normal-SNAPSHOT,1,1.2.0.0.0.normal-SNAPSHOT"
            )
            // If the locator returns null, registration is skipped and no error is raised.
            val monitorService = Services.ServiceLookup.resolve(MonitorService::class.java)
            monitorService?.registerMonitor()
        } else {
            if (!initialized.get()) {
                SdkLogger.reportError("AdSDKMonitorProviderImpl", "registerSDKMonitor", "未采用Runtime能力,由TTDownloader本地进行Slardar能力的初始化")
                SdkMonitorHelper.getInstance()
                // 双重检查,保证只初始化一次
                if (!SdkMonitorHelper.initialized) {
                    synchronized(SdkMonitorHelper::class.java) {
                        if (!SdkMonitorHelper.initialized) {
                            SdkMonitorHelper.init()
                        }
                    }
                }
                initialized.set(true)
            }
        }
    }

}
