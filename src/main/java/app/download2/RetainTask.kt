/*
 * Restores market-download retain checks after a cold start, gated by ad settings. RetainTask runs
 * only when both the retain option and its reboot variant equal 1, and hands a RecoverTask to the
 * shared executor. RecoverTask chooses one download task by the configured strategy and hands it
 * to MarketRetainHelper. Strategy 1 takes the task from in-memory registry entries and reaches the
 * delayed check through a NotifyCallback. Strategy 2 takes it from id-to-timestamp JSON kept in
 * prefs and checks it directly. Any other strategy value does nothing.
 */
package app.download2

import ad.download.settings.AdDownloadSettings
import ad.download.settings.DownloadUtils
import ad.download.settings.SdkLogger
import android.text.TextUtils
import app.ad.download2.DownloadRegistry
import app.ad.download2.DownloadEventStore
import app.download.AppContext
import app.download.model.NativeDownloadModel
import download.metrics.EventReporter
import org.json.JSONObject

/**
 * Has no fields, so the shared companion instance can be run repeatedly.
 */
class RetainTask : Runnable {
    override fun run() {
        // Both flags default to 0, so a missing key disables recovery just like a null settings
        // object.
        val adSettings = AdDownloadSettings.getAdSettings() ?: return
        if (adSettings.optInt("enable_market_download_push_retain_opt", 0) != 1 ||
            adSettings.optInt("enable_market_download_push_retain_opt_for_reboot", 0) != 1
        ) return

        // The settings object read here is passed on, so RecoverTask sees the same values that
        // passed the gate.
        AppContext.TaskExecutor.INSTANCE.execute(RecoverTask(adSettings))
    }

    /** 数据恢复逻辑 + 冷启场景兜底机制 */
    private class RecoverTask(private val settings: JSONObject) : Runnable {
        override fun run() {
            // Only strategy 2 reads these prefs; it returns early when they are null.
            val sp = DownloadEventStore.openPrefs("sp_market_install_retain")
            val delayCheckTimestamp = settings.optLong(
                "market_download_push_retain_delay_check_timestamp_for_reboot",
                180000L
            ) // 3分钟
            // A missing key yields 0, which matches neither branch, so recovery is skipped.
            val strategy = settings.optInt("market_download_push_retain_strategy")
            when (strategy) {
                1 -> {
                    // 策略1：从内存中取时间戳最早且不晚于当日零点的任务
                    var minTime = DownloadUtils.getTodayStartMillis()
                    var needCheckTask: NativeDownloadModel? = null
                    for (task in DownloadRegistry.InstanceHolder.INSTANCE.downloadEntries.values) {
                        if (task != null) {
                            val retainTimestamp = task.firstMarketOpenSuccessTimestamp
                            if (retainTimestamp <= minTime) {
                                needCheckTask = task
                                minTime = retainTimestamp
                            }
                        }
                    }
                    if (null != needCheckTask) {
                        // Gets a fresh empty JSONObject rather than settings, so the callback's
                        // keys land in an object of their own.
                        MarketRetainHelper.runOrRecover(
                            needCheckTask,
                            NotifyCallback(needCheckTask, delayCheckTimestamp, JSONObject()),
                            settings,
                            true
                        )
                    }
                }

                2 -> {
                    // 策略2：从sp恢复未下载完成的记录，超过7天的记录标记后跳过，其余取最后一个可用任务进行检测
                    val minTime = DownloadUtils.getTodayStartMillis()
                    var maxTime = 0L
                    var needCheckTask: NativeDownloadModel? = null
                    // Returns from run when the prefs or the stored string are missing.
                    val marketInstallModelJson =
                        sp?.getString("field_market_uninstalled_download_models_timestamp", null) ?: return
                    SdkLogger.reportError(
                        "MarketDownloadRetainHelper",
                        "recoverMarketDownloadRecordForReboot",
                        "冷启后恢复，读sp得到的未下载完成models字符串为:$marketInstallModelJson"
                    )
                    if (!TextUtils.isEmpty(marketInstallModelJson)) {
                        // A malformed string makes the JSONObject constructor throw JSONException,
                        // which is not caught here.
                        val jsonObject = JSONObject(marketInstallModelJson)
                        val allModDownloadIds = jsonObject.keys()
                        while (allModDownloadIds.hasNext()) {
                            val downloadId = allModDownloadIds.next()
                            // Values that are missing or cannot be read as a long become -1 and
                            // are skipped.
                            val time = jsonObject.optLong(downloadId, -1L)
                            if (time == -1L) {
                                continue
                            }
                            var realNeedRecall = true
                            // 604800000 ms is 7 days. If today starts at D, a record at D minus 8
                            // days fails both tests, is passed to saveRecord and skipped. A record
                            // at D minus 2 days is kept.
                            if (time > minTime || minTime - time <= 604800000L) {
                                // 7天内的记录仍需召回
                            } else {
                                MarketRetainHelper.saveRecord(
                                    downloadId.toLong(),
                                    2,
                                )
                                realNeedRecall = false
                            }
                            if (!realNeedRecall) continue

                            // Keys are parsed with toLong, which throws NumberFormatException on
                            // non-numeric ids; ids missing from the registry are passed over.
                            val task =
                                DownloadRegistry.InstanceHolder.INSTANCE.getEntry(downloadId.toLong())
                            task?.let {
                                if (it.showMarketDownloadPushTimestamp != minTime && time > maxTime) {
                                    maxTime = time
                                }
                                // Overwritten on every kept, registered id, so the last one in the
                                // JSON's key order is checked, not the newest timestamp.
                                needCheckTask = task
                            }
                        }
                        if (null != needCheckTask) {
                            SdkLogger.reportError(
                                "MarketDownloadRetainHelper",
                                "recoverMarketDownloadRecordForReboot",
                                "需要在冷启阶段进行检测的任务为:" + needCheckTask!!.adDownloadModel.getName()
                            )
                            // Same keys that NotifyCallback writes, but with strategy set to 2
                            // instead of 1.
                            val params = JSONObject()
                            params.putOpt(
                                "market_uninstall_push_retain_source",
                                2
                            )
                            params.putOpt(
                                "market_uninstall_push_retain_strategy",
                                2
                            )
                            // Goes straight to the delayed check with the 3-minute default or the
                            // configured delay; it skips runOrRecover and the callback used by
                            // strategy 1.
                            MarketRetainHelper.checkPerTask(
                                needCheckTask!!,
                                delayCheckTimestamp,
                                params
                            )
                        }
                    }
                }
            }
        }

        /**
         * 数据恢复完成后上报事件并进入延时检测逻辑
         */
        private class NotifyCallback(
            private val model: NativeDownloadModel,
            private val delayCheckTimestamp: Long,
            private val settings: JSONObject,
        ) :
            Callback2 {
            override fun onComplete() {
                SdkLogger.reportError(
                    "MarketDownloadRetainHelper",
                    "delayNotifyMarketInstallPerDay",
                    "冷启兜底场景数据恢复完成，进入延时检测逻辑"
                )
                // Writes into the object given at construction, so the reported event and the
                // scheduled check both carry the strategy and source keys.
                DownloadUtils.putJsonValue(
                    settings,
                    "market_uninstall_push_retain_strategy",
                    1
                )
                DownloadUtils.putJsonValue(
                    settings,
                    "market_uninstall_push_retain_source",
                    2
                )

                EventReporter.reportEvent(
                    model, "bdal_try_show_market_download_push_retain",
                    settings
                )
                // Uses the delay captured when RecoverTask built this callback.
                MarketRetainHelper.scheduleRetainCheck(
                    delayCheckTimestamp,
                    model,
                    settings,
                    true
                )
            }
        }
    }

    companion object {
        /**
         * A single shared instance for callers to submit or run.
         */
        val instance = RetainTask()
    }
}
