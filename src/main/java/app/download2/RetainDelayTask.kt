/*
 * Callback that runOrRecover invokes after the per-day restore. It marks the source as 1, reports
 * the try event and schedules the delayed install check with isReboot false.
 */
package app.download2

import ad.download.settings.DownloadUtils
import ad.download.settings.SdkLogger
import app.download.model.NativeDownloadModel
import download.metrics.EventReporter
import org.json.JSONObject

class RetainDelayTask(
    val task: NativeDownloadModel,
    val delayMillis: Long,
    val settings: JSONObject
) : Callback2 {
    override fun onComplete() {
        SdkLogger.reportError(
            "MarketDownloadRetainHelper",
            "delayNotifyMarketInstallPerDay",
            "常规场景数据恢复完成，进入延时检测逻辑"
        )
        DownloadUtils.putJsonValue(settings, "market_uninstall_push_retain_source", 1)
        EventReporter.reportEvent(
            task, "bdal_try_show_market_download_push_retain", settings
        )

        // The retained id is checked again inside scheduleRetainCheck, now with the restored
        // value.
        MarketRetainHelper.scheduleRetainCheck(delayMillis, task, settings, false)
    }
}
