/*
 * Decides whether and when to run a delayed install check on an ad download that was sent to an
 * app market but not yet installed, and reports each attempt and its outcome as events.
 * checkRetainStrategy reads the strategy from the ad's settings. Strategy 1 (per day) first
 * restores today's shown-push record from preferences through runOrRecover, then RetainDelayTask
 * schedules scheduleRetainCheck. Strategy 2 (per task) goes to checkPerTask, which is gated by the
 * task's own timestamp for today. recordMap, recoveryDone and retainDownloadId are shared across
 * calls and threads. The task's checkingMarketDownloadPushRetain flag is set before a delayed
 * check and cleared when it fires, which keeps checks on one task from overlapping.
 */
package app.download2

import ad.download.settings.AdDownloadSettings
import ad.download.settings.DownloadUtils
import ad.download.settings.SdkLogger
import app.ad.download2.DownloadEventStore
import app.ad.download2.DownloadRegistry
import app.download.AppContext
import app.download.DownloadBinder
import app.download.DownloadRunnable
import app.download.DownloadSdk
import app.download.model.NativeDownloadModel
import download.metrics.EventReporter
import java.util.concurrent.ConcurrentHashMap
import admodel.DownloadInfo
import org.json.JSONObject

object MarketRetainHelper {
    @JvmField
    val recordMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    @JvmField
    @Volatile
    var recoveryDone = false

    @JvmField
    @Volatile
    var retainDownloadId = 0L

    @JvmStatic
    fun saveRecord(id: Long, action: Int) {
        // Removal always acts; other actions only on an id not yet recorded, so repeat adds
        // change nothing.
        if (action == 2 || !recordMap.containsKey(id.toString())) {
            SdkLogger.reportError(
                "MarketDownloadRetainHelper", "saveMarketDownloadRecordPerRecord", "执行添加操作"
            )
            when (action) {
                1 -> {
                    recordMap[id.toString()] = System.currentTimeMillis().toString()
                }

                2 -> {
                    recordMap.remove(id.toString())
                }
            }

            // The JSON text is built here on the calling thread, so the queued writer stores this
            // snapshot and not whatever the map holds when it runs.
            val json = JSONObject(recordMap).toString()
            SdkLogger.reportError(
                "MarketDownloadRetainHelper",
                "saveMarketDownloadRecordPerRecord",
                "进行添加未安装完成商店直投任务后的整体记录为:$json"
            )
            AppContext.TaskExecutor.INSTANCE.execute(RetainRecordSaver(json))
        }
    }

    @JvmStatic
    fun scheduleRetainCheck(
        delayMillis: Long, task: NativeDownloadModel, settings: JSONObject, isReboot: Boolean?
    ) {
        // This guard runs after recovery, so it sees an id that runOrRecover has just restored for
        // today.
        if (retainDownloadId != 0L) {
            SdkLogger.reportError(
                "MarketDownloadRetainHelper",
                "delayNotifyMarketInstallPerDay",
                "经过检测发现当天已经展示过push了，不再展示"
            )
            return
        }

        // After delayMillis the check either records that the app is installed or, when isReboot
        // is true, posts a DownloadRunnable for the task's model from the binder's main handler.
        // RetainDelayTask passes false, so on that path the bind step is skipped.
        AppContext.TaskExecutor.INSTANCE.executeDelayed({
            if (!DownloadUtils.isPackageInstalledForAd(task)) {
                if (isReboot == true) {
                    SdkLogger.reportError(
                        "MarketDownloadRetainHelper",
                        "realShowRetainPushPerDay",
                        "冷启场景可能没有对任务进行bind,需要先进行bind"
                    )
                    val instance: DownloadBinder = DownloadBinder.getInstance()
                    instance.mainHandler.post {
                        val downloadSdk = DownloadSdk.getInstance(DownloadGlobals.appContext)
                        AppContext.Holder.INSTANCE.post(
                            DownloadRunnable(
                                downloadSdk, task.adDownloadModel
                            )
                        )
                    }
                }
            } else {
                // Result 2 marks the app as installed when the check fires; when it is not
                // installed, no result key is added.
                settings.putOpt("market_uninstall_push_retain_result", 2)
            }
            // The flag is cleared on both branches so that checkRetainStrategy can start a new
            // check for this task.
            task.checkingMarketDownloadPushRetain = false
            EventReporter.reportEvent(
                task, "bdal_market_download_push_retain_result", settings
            )
        }, delayMillis)
    }

    /**
     * 按广告settings中的挽留策略执行商店下载push挽留检测
     *
     * @param downloadInfo DownloadInfo数据类
     */
    @JvmStatic
    fun checkRetainStrategy(downloadInfo: DownloadInfo?) {

        if (downloadInfo == null) return
        val settings = AdDownloadSettings.resolveSettings(downloadInfo)
        if (settings == null) return
        SdkLogger.reportError("MarketDownloadRetainHelper", "delayNotifyMarketInstall", "获取到的广告settings为:$settings")

        // The feature is opt-in: a missing key counts as 0, which means off.
        if (settings.optInt("enable_market_download_push_retain_opt", 0) == 0) {
            return
        }

        // Only a download model that is registered under this download id can be checked.
        val task = DownloadRegistry.InstanceHolder.INSTANCE.getEntry(downloadInfo.id)
        if (task == null) return

        // A delayed check is already pending for this task, so it is not started twice.
        if (task.checkingMarketDownloadPushRetain) {
            SdkLogger.reportError(
                "MarketDownloadRetainHelper",
                "delayNotifyMarketInstall",
                "正在执行商店场景push挽留检测,不再次执行检测逻辑"
            )
            return
        }

        val delayMillis =
            settings.optLong("market_download_push_retain_delay_check_timestamp", 300000L)
        val enableMarketDownloadPushRetainStrategy =
            settings.optInt("market_download_push_retain_strategy")
        if (enableMarketDownloadPushRetainStrategy == 1) {
            SdkLogger.reportError(
                "MarketDownloadRetainHelper",
                "delayNotifyMarketInstall",
                "执行天级别的挽留策略,每天在正常途径展示1次，冷启兜底展示一次，总共算两次"
            )
            val json = JSONObject()
            json.putOpt("market_uninstall_push_retain_strategy", 1)
            SdkLogger.reportError(
                "MarketDownloadRetainHelper",
                "delayNotifyMarketInstallPerDay",
                "正式执行天级别的挽留策略检查,延时检测时间为:$delayMillis"
            )
            // This runs before recovery and sees only an id that is already in memory;
            // scheduleRetainCheck checks again after recovery.
            if (retainDownloadId != 0L) {
                SdkLogger.reportError(
                    "MarketDownloadRetainHelper",
                    "delayNotifyMarketInstallPerDay",
                    "当天已展示过挽留push，不再展示"
                )
                return
            }

            // The flag is set before recovery so that a concurrent call stops at the check above;
            // it is cleared when the delayed check fires, or in runOrRecover when the preferences
            // cannot be opened.
            task.checkingMarketDownloadPushRetain = true
            // isReboot is false, so recovery compares today against the normal-show timestamp key.
            runOrRecover(
                task, RetainDelayTask(task, delayMillis, json), settings, false
            )
        } else if (enableMarketDownloadPushRetainStrategy == 2) {
            SdkLogger.reportError(
                "MarketDownloadRetainHelper",
                "delayNotifyMarketInstall",
                "执行下载任务级别的挽留策略"
            )
            checkPerTask(
                task, delayMillis, JSONObject().putOpt("market_uninstall_push_retain_source", 1)
            )
        } else {
            SdkLogger.reportError("MarketDownloadRetainHelper", "delayNotifyMarketInstall", "策略读取错误,不执行后续逻辑")
        }
    }

    @JvmStatic
    fun checkPerTask(
        task: NativeDownloadModel, delayMillis: Long, settings: JSONObject?
    ) {
        // When settings is non-null it is the same object as jsonObj, so the strategy key added
        // next also goes with the events reported below.
        val jsonObj = settings ?: JSONObject()
        jsonObj.putOpt("market_uninstall_push_retain_strategy", 2)
        SdkLogger.reportError(
            "MarketDownloadRetainHelper",
            "delayNotifyMarketInstallPerDay",
            "正式执行下载任务级别的挽留策略检查,延时检测时间为:$delayMillis"
        )
        // Both sides are day-start millis, so equality means this task already ran its check
        // today; nothing is scheduled and the flag is left unchanged.
        if (task.showMarketDownloadPushTimestamp == DownloadUtils.getTodayStartMillis()) {
            SdkLogger.reportError(
                "MarketDownloadRetainHelper",
                "delayNotifyMarketInstallPerTask",
                "当前任务在当天已经发过商店挽留push了，不再进行检测"
            )
        } else {
            task.checkingMarketDownloadPushRetain = true

            val id = task.adDownloadModel.id
            // Action 1 adds the id only once, keeping the time of its first check.
            saveRecord(id, 1)
            EventReporter.reportEvent(
                task, "bdal_try_show_market_download_push_retain", settings
            )
            AppContext.TaskExecutor.INSTANCE.executeDelayed({
                task.checkingMarketDownloadPushRetain = false
                // Stamping today's start makes a second call on the same day stop at the
                // comparison above.
                task.showMarketDownloadPushTimestamp = DownloadUtils.getTodayStartMillis()
                if (DownloadUtils.isPackageInstalledForAd(task)) {
                    SdkLogger.reportError(
                        "MarketDownloadRetainHelper",
                        "delayNotifyMarketInstallPerTask",
                        "下载任务级别检测，到达检测时间时, 已完成安装"
                    )
                    settings?.putOpt("market_uninstall_push_retain_result", 2)
                }
                EventReporter.reportEvent(
                    task, "bdal_market_download_push_retain_result", settings
                )
            }, delayMillis)
        }
    }

    @JvmStatic
    fun runOrRecover(
        task: NativeDownloadModel, callback: Callback2, settings: JSONObject?, isReboot: Boolean
    ) {
        // Once recovery has run, the callback runs synchronously on the caller's thread.
        if (recoveryDone) {
            callback.onComplete()
            return
        }

        // A null settings falls back to the global ad settings only for this presence test; if
        // both are null, the callback never runs.
        if ((settings ?: AdDownloadSettings.getAdSettings()) == null) return
        // The opt-in switch is checked only on settings passed in by the caller.
        if (settings != null && settings.optInt(
                "enable_market_download_push_retain_opt", 0
            ) == 0
        ) return

        // Recovery runs on the task executor, so the callback is invoked from that thread.
        AppContext.TaskExecutor.INSTANCE.execute {
            SdkLogger.reportError(
                "MarketDownloadRetainHelper",
                "recoverMarketInstallRetainRecord",
                "开始恢复数据,确定展示挽留信息的下载任务,是否为冷启场景:$isReboot"
            )

            val timeStampInDays = DownloadUtils.getTodayStartMillis()
            if (timeStampInDays <= 0) return@execute
            // If the preferences cannot be opened, the flag is cleared so the task can be checked
            // again later.
            val prefs = DownloadEventStore.openPrefs("sp_market_install_retain") ?: run {
                task.checkingMarketDownloadPushRetain = false
                return@execute
            }

            // not installed and less than 7 days since the first market jump
            if (!DownloadUtils.isPackageInstalledForAd(task) && DownloadUtils.getTodayStartMillis() - task.firstMarketOpenSuccessTimestamp < 604800000) {
                // Stored timestamps are compared as decimal text of today's day-start millis; the
                // key that is read depends on whether this is a cold start.
                val dateToday: String = DownloadUtils.getTodayStartMillis().toString()
                //查看类型
                val shouldEnter = if (isReboot) {
                    prefs.getString(
                        "field_market_uninstalled_download_reboot_show_push_timestamp", "0"
                    ) == dateToday
                } else {
                    prefs.getString(
                        "field_market_uninstalled_download_normal_show_push_timestamp", "0"
                    ) == dateToday
                }

                if (shouldEnter) {
                    val downloadId = prefs.getString("filed_market_uninstalled_download_id", "0L")
                    SdkLogger.reportError(
                        "MarketDownloadRetainHelper",
                        "recoverMarketInstallRetainRecord",
                        "从持久化数据中读取的当天的下载任务id为:$downloadId"
                    )
                    // The default "0L" is not parsed by toLongOrNull, so a missing id gives 0.
                    retainDownloadId = downloadId?.toLongOrNull() ?: 0L
                }
                // This is set even when today's stamp does not match, so later calls skip the
                // preference read.
                recoveryDone = true
                callback.onComplete()
            } else {
                SdkLogger.reportError(
                    "MarketDownloadRetainHelper",
                    "recoverMarketInstallRetainRecord",
                    "目标应用已安装或距离首次跳商店超过7天,清理持久化数据"
                )

                // On this branch the callback is not called and recoveryDone stays false, so the
                // next call repeats this check.
                AppContext.TaskExecutor.INSTANCE.execute(RetainPrefsCleaner.instance)
            }
        }
    }

}
