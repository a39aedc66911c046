/*
 * Schedules delayed checks that decide whether a paused download or a finished-but-not-installed
 * download should get a retain push. There are two paths. delayNotifyResume reads per-entry
 * settings and either hands off to the per-record check or posts a DelayNotifyResumeTask. The
 * per-record methods keep each model's check start time in two concurrent maps. They persist the
 * whole map as JSON through RetainStorePutTask and use flags on the model to avoid overlapping
 * checks. The restart methods rebuild the remaining delay from the saved start time after a cold
 * start.
 */
package app.download2;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import ad.download.settings.AdDownloadSettings;
import ad.download.settings.DownloadUtils;
import ad.download.settings.SdkLogger;
import app.ad.download2.DownloadEventStore;
import app.ad.download2.DownloadRegistry;
import app.download.AppContext;
import app.download.model.NativeDownloadModel;
import download.api.DownloadEntry;
import admodel.DownloadInfo;
import com.ss.android.socialbase.paidownloader.downloader.Downloader;

/**
 * 保活推送调度器
 * <p>
 * 对暂停后未下载完成、下载完成后未安装的任务做延时检测，满足条件时记录当天的 push。
 * 按下载任务维度检测时，每个任务每天最多发一次（未下载完成和未安装完成都算）。
 * 检测中的任务时间戳保存到 SharedPreferences，冷启后通过 {@link #restartUnfinishedRetain} 恢复检测。
 */
public final class DownloadRetainManager {

    /**
     * This is the default for every getInt and optInt lookup, so a missing setting counts as 0,
     * meaning disabled.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * 与 {@link #pendingInstallInfo} 任一不为 null 时视为已有弹 push 记录，不再弹 push。
     */
    public volatile com.ss.android.socialbase.paidownloader.model.DownloadInfo pendingResumeInfo = null;

    /**
     * 与 {@link #pendingResumeInfo} 任一不为 null 时视为已有弹 push 记录，不再弹 push。
     */
    public volatile com.ss.android.socialbase.paidownloader.model.DownloadInfo pendingInstallInfo = null;

    /**
     * 为 true 时 {@link #delayNotifyResume} 立即执行检测。
     */
    public volatile boolean pushReady = false;

    // ==================== 缓存时间戳 (未下载完成) ====================
    /**
     * 未下载完成检测的时间戳缓存：key = 下载模型 id, value = 开始检测的时间戳。
     * <ul>
     *   <li>添加时机：{@link #delayNotifyResumeDownloadPerRecord} 中开始延时检测时</li>
     *   <li>删除时机：延时检测时任务已不是暂停状态（{@link #removeUnfinishedTimestamp}）</li>
     *   <li>持久化：整体记录写入 SharedPreferences</li>
     * </ul>
     */
    public final ConcurrentHashMap<String, String> unfinishedTimestamps = new ConcurrentHashMap<>();

    // ==================== 缓存时间戳 (未安装完成) ====================
    /**
     * 未安装完成检测的时间戳缓存：key = 下载模型 id, value = 开始检测的时间戳。
     * <ul>
     *   <li>添加时机：{@link #delayNotifyInstall} 中开始延时检测时</li>
     *   <li>删除时机：延时检测时任务已不是未安装状态（{@link #removeUninstalledTimestamp}）</li>
     *   <li>持久化：整体记录写入 SharedPreferences</li>
     * </ul>
     */
    public final ConcurrentHashMap<String, String> uninstalledTimestamps = new ConcurrentHashMap<>();

    // ==================== 冷启动恢复：未下载完成 push 重启 ====================
    /**
     * 冷启后按保存的开始检测时间，恢复未下载完成任务的延时检测。
     */
    public static void restartUnfinishedRetain(DownloadRetainManager instance, long modelId, long timeStamp) {
        // Example: a check saved at 1,000,000 ms and restarted at 1,120,000 ms gives timePassed =
        // 120000.
        final long timePassed = System.currentTimeMillis() - timeStamp;
        SdkLogger.reportError("w0", "tryRestartUnFinishedPushRetainRunnable", "冷启后距离开始未下载完成检测的时间为:" + timePassed);
        // An id that no longer resolves to a model is skipped silently, and its persisted
        // timestamp is left in place.
        final NativeDownloadModel testPushRetainModel = DownloadRegistry.InstanceHolder.INSTANCE.getEntry(modelId);
        if (testPushRetainModel != null) {
            // 只恢复开启了按下载任务维度检测的任务
            if (AdDownloadSettings.getTaskSettings(testPushRetainModel).getInt("whether_unfinished_retain_push_per_download_record", DEFAULT_FLAG) == 1) {
                SdkLogger.reportError("w0", "tryRestartUnFinishedPushRetainRunnable", "检测的任务为:" + testPushRetainModel.adDownloadModel.getName());
                // The configured delay defaults to 300000 ms. With timePassed = 120000, the
                // rescheduled check waits 300000 − 120000 = 180000 ms, so the total wait stays
                // close to the original delay.
                final long timeDelay = AdDownloadSettings.getTaskSettings(testPushRetainModel).getLong(300000L, "unfinished_push_delay_time");
                // The engine's record of this download, which the rescheduled check reads.
                final com.ss.android.socialbase.paidownloader.model.DownloadInfo downloadInfo = Downloader.getInstance().getDownloadInfo(testPushRetainModel.downloadId);

                // 延时为剩余的检测时间
                instance.delayNotifyResumeDownloadPerRecord(testPushRetainModel.adDownloadModel, downloadInfo, testPushRetainModel.hasDoingInstallFinishEvent.get(), timeDelay - timePassed);
            }
        }
    }

    // ==================== 冷启动恢复：未安装完成 push 重启 ====================
    /**
     * 冷启后按保存的开始检测时间，恢复未安装完成任务的延时检测。
     */
    public static void restartUninstalledRetain(DownloadRetainManager instance, long modelId, long timeStamp) {
        // The timestamp comes from uninstalledTimestamps, so timePassed is measured from when the
        // install check first started.
        final long timePassed = System.currentTimeMillis() - timeStamp;
        SdkLogger.reportError("w0", "tryRestartUnInstalledPushRetainRunnable", "冷启后距离未安装完成开始检测的时间为:" + timePassed);
        final NativeDownloadModel testPushRetainModel = DownloadRegistry.InstanceHolder.INSTANCE.getEntry(modelId);
        if (testPushRetainModel != null) {
            if (AdDownloadSettings.getTaskSettings(testPushRetainModel).getInt("whether_uninstalled_retain_push_per_download_record", DEFAULT_FLAG) == 1) {
                SdkLogger.reportError("w0", "tryRestartUnInstalledPushRetainRunnable", "检测的任务为:" + testPushRetainModel.adDownloadModel.getName());
                // This mirrors the unfinished restart: the remaining delay is the configured
                // install delay minus the time already passed.
                final long timeDelay = AdDownloadSettings.getTaskSettings(testPushRetainModel).getLong(300000L, "uninstalled_push_delay_time");
                final com.ss.android.socialbase.paidownloader.model.DownloadInfo downloadInfo = Downloader.getInstance().getDownloadInfo(testPushRetainModel.downloadId);

                // 延时为剩余的检测时间
                instance.delayNotifyInstall(testPushRetainModel.adDownloadModel, downloadInfo, timeDelay - timePassed);
            }
        }
    }

    // ==================== 状态清除方法 ====================

    /**
     * 从未下载完成记录中移除该任务，并保存更新后的整体记录。
     */
    public final void removeUnfinishedTimestamp(final NativeDownloadModel model) {
        // Keys are the string form of adDownloadModel.id, the same form used when the per-record
        // check adds the entry.
        final String modelId = String.valueOf(model.adDownloadModel.id);
        // Storage is rewritten only when an entry was actually removed, which avoids a write on
        // every finished check.
        if (!unfinishedTimestamps.isEmpty() && unfinishedTimestamps.containsKey(modelId)) {
            SdkLogger.reportError("w0", "removeUnFinishedRetainTimeStamp", "---执行删除操作---");
            unfinishedTimestamps.remove(modelId);
            // The whole remaining map is serialized, for example {"42":"1000"}, so the stored
            // string always mirrors the full in-memory map.
            final String timestampsJson = new JSONObject(unfinishedTimestamps).toString();
            SdkLogger.reportError("w0", "removeUnFinishedRetainTimeStamp", "---进行删除未下载完成记录操作后的整体记录" + timestampsJson);
            // Each write replaces the previous value under this key. RetainRecoverTask reads the
            // same key after a cold start.
            AppContext.Holder.INSTANCE.post(new RetainStorePutTask("unfinished_push_retain_models_timestamp", timestampsJson));
        }
    }

    // ==================== 路径一：入口 delayNotifyResume ====================
    /**
     * 延时检测暂停的任务是否需要发送未下载完成 push。
     * <p>
     * unfinished_retain_with_push 为 0 时不做检测；
     * 开启按下载任务维度检测时交给 {@link #delayNotifyResumeDownloadPerRecord}；
     * 否则在任务数据齐全且没有弹 push 记录时延时投递 DelayNotifyResumeTask。
     */
    public final void delayNotifyResume(final DownloadEntry entry, final com.ss.android.socialbase.paidownloader.model.DownloadInfo downloadInfo, final boolean primaryDownloader) {

        // 1. 未开启未下载完成保活 push 时直接返回
        if (AdDownloadSettings.match(entry).getInt("unfinished_retain_with_push", DEFAULT_FLAG) == 0) {
            return;
        }

        // 2. 获取延时检测时间（默认 300000ms = 5分钟）
        final long delay = AdDownloadSettings.match(entry).getLong(300000L, "unfinished_push_delay_time");

        // 3. 按下载任务维度检测：每天每个下载任务可以弹一次 push
        if (AdDownloadSettings.match(entry).getInt("whether_unfinished_retain_push_per_download_record", DEFAULT_FLAG) == 1) {
            // Returning here means the per-record path and the DelayNotifyResumeTask path never
            // both run for one call.
            SdkLogger.reportError("w0", "delayNotifyResumeDownload", "---走入每天每个下载任务可以弹一次push的逻辑");
            delayNotifyResumeDownloadPerRecord(entry, downloadInfo, primaryDownloader, delay);
            return;
        }

        // 4. 检查任务数据与弹 push 记录，满足条件则延时投递 DelayNotifyResumeTask
        final RetainCallback executePushInternalMethod = new RetainCallback() {
            // The callback holds the actual scheduling, so it can run right away or later through
            // DeferredPostTask.
            @Override
            public void onComplete() {
                // 任务模型和 downloadInfo 都必须存在
                if (DownloadRegistry.InstanceHolder.INSTANCE.findByTaskInfo(downloadInfo) == null || downloadInfo == null) {
                    // Without a registered model or download info there is nothing to check, so no
                    // task is posted.
                    SdkLogger.reportError("w0", "realDelayNotifyResumeDownload", "---无法获取NativeDownloadModel / downloadInfo，缺少关键数据，检测结束---");
                    return;
                }
                // 已有弹 push 记录时不再弹 push
                if (pendingResumeInfo == null && pendingInstallInfo == null) {
                    // The same delay as the per-record path is used, read from
                    // unfinished_push_delay_time with a 300000 ms default.
                    AppContext.Holder.INSTANCE.postDelayed(new DelayNotifyResumeTask(DownloadRetainManager.this, downloadInfo, entry, primaryDownloader), delay);
                } else {
                    SdkLogger.reportError("w0", "realDelayNotifyResumeDownload", "---已有弹push记录，不弹push---");
                }
            }
        };

        // When pushReady is true the callback runs now. This does not skip the DeferredPostTask
        // step below, which is decided separately.
        if (pushReady) {
            executePushInternalMethod.onComplete();
        }

        // 开启了未下载完成或未安装完成保活 push 时，交给 UnfinishedRecordRecovery 处理
        JSONObject settings = AdDownloadSettings.getAdSettings();
        // These flags come from the global ad settings, not from match(entry). Either the
        // unfinished flag or the uninstalled flag being 1 is enough to post the deferred run.
        if (settings.optInt("unfinished_retain_with_push", DEFAULT_FLAG) == 1
                || settings.optInt("uninstalled_retain_with_push", DEFAULT_FLAG) == 1) {
            AppContext.Holder.INSTANCE.post(new DeferredPostTask(this, executePushInternalMethod));
        }
    }

    // ==================== 路径三：未安装完成 push（每天每个任务一次） ====================
    /**
     * 按下载任务维度延时检测跳安装页面后是否仍未安装。
     */
    public final void delayNotifyInstall(final DownloadInfo adDownloadModel, com.ss.android.socialbase.paidownloader.model.DownloadInfo downloadInfo, long delay) {
        // This runs both from live calls and from restartUninstalledRetain, where delay is the
        // remaining time.
        SdkLogger.reportError("w0", "delayNotifyInstallDownloadPerRecord", "---开始正式以下载任务维度，检测跳安装页面行为---");
        // The start of the current day serves as a per-day marker: a model whose push timestamp
        // equals this value has already been pushed today.
        long todayMillis = DownloadUtils.getTodayStartMillis();
        final NativeDownloadModel model = DownloadRegistry.InstanceHolder.INSTANCE.findByTaskInfo(downloadInfo);
        // This check must come before the flag and map updates below, otherwise a model that
        // cannot be found would be marked as pending.
        if (model == null || downloadInfo == null) {
            SdkLogger.reportError("w0", "delayNotifyInstallDownloadPerRecord", "---无法获取NativeDownloadModel / downloadInfo，缺少关键数据，检测结束---");
            return;
        }

        // 任务正在延时检测中，不重复添加
        if (model.isUninstalledCheckPending) {
            // One install check per model at a time. The flag is cleared only when
            // DelayedInstallNotifier runs.
            SdkLogger.reportError("w0", "delayNotifyInstallDownloadPerRecord", "---正在延时检测中，检测结束---");
            return;
        }

        // 任务当天还未发过 push（未下载完成和未安装完成都算）
        if (model.uninstalledPushRetainTimestamp != todayMillis && model.unfinishedPushRetainTimestamp != todayMillis) {
            // 标记任务正在延时检测中
            model.isUninstalledCheckPending = true;
            // The flag is set before posting, so a second call arriving during the delay hits the
            // pending branch above.
            final String lastUninstalledRetainModelId = String.valueOf(model.adDownloadModel.id);
            // An existing start time is kept, not overwritten, so a restart after a cold start
            // measures from the first time the check began.
            if (!uninstalledTimestamps.containsKey(lastUninstalledRetainModelId)) {
                SdkLogger.reportError("w0", "saveUnInstalledRetainTimeStamp", "---执行添加操作---");
                uninstalledTimestamps.put(lastUninstalledRetainModelId, String.valueOf(System.currentTimeMillis()));
                final String timestampsJson = new JSONObject(uninstalledTimestamps).toString();
                SdkLogger.reportError("w0", "saveUnInstalledRetainTimeStamp", "---进行添加未安装完成记录操作后的整体记录" + timestampsJson);

                AppContext.Holder.INSTANCE.post(new RetainStorePutTask("uninstalled_push_retain_models_timestamp", timestampsJson));
            }
            SdkLogger.reportError("w0", "delayNotifyInstallDownloadPerRecord", "延时检测时间为:" + delay);
            // todayMillis is passed in so that the task compares against the day the check was
            // scheduled.
            AppContext.Holder.INSTANCE.postDelayed(new DelayedInstallNotifier(this, model, downloadInfo, adDownloadModel, todayMillis), delay);
        } else {
            SdkLogger.reportError("w0", "delayNotifyInstallDownloadPerRecord", "---当前任务当天已经发过push了(未下载完成和未安装完成都算)，不能再发了---");
        }
    }

    /**
     * 从未安装完成记录中移除该任务，并保存更新后的整体记录。
     */
    public final void removeUninstalledTimestamp(final NativeDownloadModel model) {
        // This is the install-side twin of removeUnfinishedTimestamp and writes to the uninstalled
        // key.
        final String modelId = String.valueOf(model.adDownloadModel.id);
        if (!uninstalledTimestamps.isEmpty() && uninstalledTimestamps.containsKey(modelId)) {
            SdkLogger.reportError("w0", "removeUnInstalledRetainTimeStamp", "---执行删除操作---");
            uninstalledTimestamps.remove(modelId);
            final String timestampsJson = new JSONObject(uninstalledTimestamps).toString();
            SdkLogger.reportError("w0", "removeUnInstalledRetainTimeStamp", "---进行删除未安装完成记录操作后的整体记录" + timestampsJson);
            // The full remaining map replaces the stored value, so deleting the last entry stores
            // "{}".
            AppContext.Holder.INSTANCE.post(new RetainStorePutTask("uninstalled_push_retain_models_timestamp", timestampsJson));
        }
    }

    // ==================== 路径二：未下载完成 push（每天每个任务一次） ====================
    /**
     * 按下载任务维度延时检测任务是否仍处于暂停状态。
     * <p>
     * 任务不在延时检测中且当天还未发过 push 时，记录开始检测的时间戳并延时检测；
     * 到时仍为暂停状态（-2）则记录当天的未下载完成 push，否则清除检测记录。
     */
    public final void delayNotifyResumeDownloadPerRecord(final DownloadEntry entry, final com.ss.android.socialbase.paidownloader.model.DownloadInfo downloadInfo, boolean primaryDownloader, long delay) {
        // The day marker is taken once and captured by the runnable below, so a check that crosses
        // midnight still records the scheduling day.
        final long todayMillis = DownloadUtils.getTodayStartMillis();
        SdkLogger.reportError("w0", "delayNotifyResumeDownloadPerRecord", "---开始正式以下载任务维度，检测暂停行为---");
        // Found by download info, not by entry, so the model's flags and timestamps are the shared
        // state that later calls see.
        final NativeDownloadModel model = DownloadRegistry.InstanceHolder.INSTANCE.findByTaskInfo(downloadInfo);
        if (model == null || downloadInfo == null) {
            SdkLogger.reportError("w0", "delayNotifyResumeDownloadPerRecord", "---无法获取NativeDownloadModel / downloadInfo，缺少关键数据，检测结束---");
            return;
        }
        // This flag marks the unfinished check and is separate from the isUninstalledCheckPending
        // flag used by the install check. Both checks can therefore be pending for one model at once.
        if (!model.isUnfinishedCheckPending) {
            // 任务当天还未发过 push（未下载完成和未安装完成都算）
            if (model.unfinishedPushRetainTimestamp != todayMillis && model.uninstalledPushRetainTimestamp != todayMillis) {
                // 标记任务正在延时检测中
                model.isUnfinishedCheckPending = true;
                final String lastResumeModelId = String.valueOf(model.adDownloadModel.id);
                // The first start time is preserved, so restartUnfinishedRetain can compute how
                // much of the delay remains.
                if (!unfinishedTimestamps.containsKey(lastResumeModelId)) {
                    SdkLogger.reportError("w0", "saveUnFinishedRetainTimeStamp", "---执行添加操作---");
                    unfinishedTimestamps.put(lastResumeModelId, String.valueOf(System.currentTimeMillis()));
                    final String timestampsJson = new JSONObject(unfinishedTimestamps).toString();
                    SdkLogger.reportError("w0", "saveUnFinishedRetainTimeStamp", "---进行添加未下载完成记录操作后的整体记录" + timestampsJson);
                    AppContext.Holder.INSTANCE.post(new RetainStorePutTask("unfinished_push_retain_models_timestamp", timestampsJson));
                }

                SdkLogger.reportError("w0", "delayNotifyResumeDownloadPerRecord", "延时检测时间为:" + delay);
                // The runnable captures model, downloadInfo and entry. It reads the download
                // status when it fires, not when it is posted.
                AppContext.Holder.INSTANCE.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first so that a new check can be scheduled even when this run
                        // ends without a push.
                        model.isUnfinishedCheckPending = false;
                        // 判断任务当前是否还是 暂停状态
                        if (downloadInfo != null && downloadInfo.getStatus() == com.ss.android.socialbase.paidownloader.model.DownloadInfo.STATUS_PAUSED) {
                            // Guards against two runs on the same day; only the first paused
                            // result saves the model.
                            if (model.unfinishedPushRetainTimestamp != todayMillis) {
                                model.unfinishedPushRetainTimestamp = todayMillis;
                                if (TextUtils.isEmpty(entry.getAppIcon())) {
                                    SdkLogger.reportError("w0", "delayNotifyResumeDownloadPerRecord", "---model内传入的appIcon为空---");
                                }
                                // Unlike removeUnfinishedTimestamp, this branch leaves the
                                // persisted start time in unfinishedTimestamps.
                                DownloadEventStore.StoreHolder.INSTANCE.saveEntry(model);
                            }
                        } else {
                            // A download that is no longer paused, for example resumed or
                            // finished, ends the check and drops its persisted start time.
                            removeUnfinishedTimestamp(model);
                        }
                    }
                }, delay);

            } else {
                SdkLogger.reportError("w0", "delayNotifyResumeDownloadPerRecord", "---当前任务当天已经发过push了(未下载完成和未安装完成都算)，不能再发了---");
            }
        } else {
            SdkLogger.reportError("w0", "delayNotifyResumeDownloadPerRecord", "---正在延时检测中，检测结束---");
        }
    }

    /**
     * The holder idiom creates INSTANCE on first access to this class. Both timestamp maps belong
     * to that single instance.
     */
    public static final class SingletonHolder {
        public static final DownloadRetainManager INSTANCE = new DownloadRetainManager();
    }

    public static final int defaultScene = 0;

    /** Runs once the day's retain records are restored (DeferredPostTask). */
    public interface RetainCallback {
        void onComplete();
    }
}
