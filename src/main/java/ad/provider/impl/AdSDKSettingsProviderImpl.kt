/*
 * Supplies the download SDK's settings JSON read from DownloadGlobals.settingsJson. In Runtime
 * mode, the first getSettings call per process tries to merge a Runtime-provided ad node into it.
 * The companion flag is shared across instances, so only one instance does this step and keeps the
 * result in its mergedSettings. Each instance logs the final settings for at most its first eight
 * calls.
 */
package ad.provider.impl

import settings.SettingsProvider
import app.download2.DownloadGlobals
import monitor.ErrorMonitor
import org.json.JSONObject
import ad.download.settings.SdkLogger
import download.json.JsonUtils
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal class AdSDKSettingsProviderImpl(private val runtimeEnabled: Boolean) : SettingsProvider {

    companion object {
        private const val TAG = "AdSDKSettingsProviderImpl"
        private val initialized = AtomicBoolean(false)

    }

    private val runtimeSettings: JSONObject? = null

    private var mergedSettings: JSONObject? = null

    /**
     * Log budget: decrementAndGet returns 7 down to 0 on the first eight calls, which log. The
     * ninth returns -1, and later calls stay silent.
     */
    private val remainingLogs = AtomicInteger(8)

    override fun getSettings(): JSONObject {

        val settings: JSONObject = DownloadGlobals.settingsJson
        if (runtimeEnabled) {
            if (!initialized.get()) {
                SdkLogger.reportError(
                    TAG,
                    "getTTDownloaderSettings",
                    "使用Runtime能力,对初始化注入的settings做补充"
                )
                initialized.set(true)

                val runtimeSettings = this.runtimeSettings
                SdkLogger.reportError(
                    TAG,
                    "getTTDownloaderSettings",
                    "通过Runtime获取的Settings为:$runtimeSettings"
                )
                if (runtimeSettings != null) {
                    val adNode = settings.optJSONObject("ad")
                    // Runtime提供的ad节点与当前settings的ad节点做一次合并
                    val mergedAdNode: JSONObject = JsonUtils.mergeJson(
                        runtimeSettings,
                        adNode
                    )
                    // putOpt writes into the settings object that was just read; a null merged
                    // node leaves the ad key untouched.
                    settings.putOpt(
                        "ad",
                        mergedAdNode
                    ) // 重新putOpt进当前settings的ad节点
                } else {
                    // This is reported as a data error, not thrown, so the settings are still
                    // returned without the merge.
                    ErrorMonitor.reportDataError(
                        "指定了使用Runtime能力,但是没有从Runtime获取到Settings信息,不符合预期",
                        false,
                        true
                    )
                }

                mergedSettings = settings
            }
        }
        if (remainingLogs.decrementAndGet() >= 0) {
            SdkLogger.reportError(
                TAG,
                "getTTDownloaderSettings",
                "最终生成的settings值为:$settings"
            )
        }
        // Returns mergedSettings if this instance did the Runtime step; otherwise returns the
        // settings just read.
        return mergedSettings ?: settings
    }
}
