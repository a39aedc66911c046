/*
 * Handles the market app's download-status broadcast. After checking the action, it reads
 * statusCode and packageName from the extras, finds the matching download model by package name,
 * and reports one event for each recognized status with a JSON payload built by buildStatusJson.
 * An install-finished status can also queue StatusReportTask on the task executor, gated by
 * settings and by the model's hasSendInstallFinish flag. Unrecognized codes are only logged.
 */
package app.obrafen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.ad.download2.DownloadRegistry
import app.download.AppContext
import app.download.model.NativeDownloadModel
import app.download2.ServiceLocator
import ad.download.settings.SdkLogger
import settings.SettingsProvider
import download.metrics.EventReporter
import org.json.JSONObject

/**
 * 接收miui商店广播
 */
class ObraFenDownloadReceiver : BroadcastReceiver() {
    private val logTag = "ObraFenDownloadReceiver"
    
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null || !TextUtils.equals(intent.action, "com.xiaomi.market.DIRECT_MAIL_STATUS")) return
        val extras = intent.extras
        // Bundle.getInt returns 0 when the key is missing, so statusCode is null only when there
        // are no extras, and a code of 0 falls through to the final else branch.
        val statusCode = extras?.getInt("statusCode")
        val packageName = extras?.getString("packageName")
        SdkLogger.reportError(logTag,"onReceive","接收到小米商店的广播,包名为${packageName},对应的转化状态为${statusCode}")
        if (packageName == null || statusCode == null) return
        // An empty package name skips the lookup, so the model stays null and the reported JSON
        // then carries the error sign.
        val downloadModel = if (!TextUtils.isEmpty(packageName)) {
            // 根据包名搜索下载模型
            DownloadRegistry.InstanceHolder.INSTANCE.findByPackageName(packageName)
        } else {
            null
        }
        if (statusCode == 1001 || statusCode == 1004 || statusCode == 1005) {
            SdkLogger.reportError(logTag,"handleMiuiBroadcast","前置检查失败，未能成功开始下载")
            EventReporter.MarketUtilsHolder.INSTANCE.report(downloadModel, "bdal_miui_market_check_failed", buildStatusJson(statusCode, downloadModel,packageName))
        } else if (statusCode == 3001) {
            SdkLogger.reportError(logTag,"handleMiuiBroadcast","用户在商店内开始下载")
            EventReporter.MarketUtilsHolder.INSTANCE.report(downloadModel, "bdal_miui_market_download_start", buildStatusJson(statusCode, downloadModel,packageName))
        } else if (statusCode == 3002) {
            SdkLogger.reportError(logTag,"handleMiuiBroadcast","当前任务下载完成")
            EventReporter.MarketUtilsHolder.INSTANCE.report(downloadModel, "bdal_miui_market_download_finish", buildStatusJson(statusCode, downloadModel,packageName))
        } else if (statusCode == 3008) {
            SdkLogger.reportError(logTag,"handleMiuiBroadcast","当前任务安装完成")
            EventReporter.MarketUtilsHolder.INSTANCE.report(downloadModel, "bdal_miui_market_install_finish", buildStatusJson(statusCode, downloadModel,packageName))
            val config = ServiceLocator.get(SettingsProvider::class.java)?.getSettings()
            // Queues the install-finish task only when a model was found, its hasSendInstallFinish
            // is still false, settings exist and the "ad" switch equals 1; a missing "ad" object
            // or key counts as 0.
            if (downloadModel != null && downloadModel.hasSendInstallFinish.get().not() && config != null) {
                val adConfig = config.optJSONObject("ad")
                val enableWakeupThirdPart =
                    adConfig?.optInt("enable_send_install_finish_by_miui_market_broadcast", 0) ?: 0
                if (enableWakeupThirdPart == 1) {
                    // When it runs, the task looks the model up again by package name instead of
                    // reusing this one.
                    AppContext.TaskExecutor.INSTANCE.execute(StatusReportTask(packageName), false)
                }
            }
        } else if (statusCode == 5001) {
            SdkLogger.reportError(logTag,"handleMiuiBroadcast","用户在商店详情页内调起了应用")
            EventReporter.MarketUtilsHolder.INSTANCE.report(downloadModel, "bdal_miui_market_deeplink_success", buildStatusJson(statusCode, downloadModel,packageName))
        } else {
            SdkLogger.logError(logTag,"handleMiuiBroadcast","返回预期之外的状态码数据${statusCode}，不进行处理")
        }
    }
    
    companion object {
        private fun buildStatusJson(statusCode: Int, nativeDownloadModel: NativeDownloadModel?,packageName: String?): JSONObject {
            val statusJson = JSONObject()
            statusJson.putOpt("miui_market_download_status_code", statusCode)
            statusJson.putOpt("miui_market_download_real_package_name",packageName)
            // A null model means no download matched the package name, which is what the error
            // sign records here.
            if (nativeDownloadModel == null) {
                statusJson.putOpt("miui_market_package_name_error_sign", 1)
            }
            return statusJson
        }
    }
}
