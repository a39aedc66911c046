/*
 * Runs the retain check for order downloads that may finish without being installed.
 * tryShowMessage skips models that already have a check pending or a shown timestamp. Otherwise it
 * records the download id in modelTimestamps, saves the whole map as JSON through
 * SaveRetainEntryTask and hands off to showAfterDelay. After the delay an installed app has its
 * record removed and result code 3 reported, while a not-installed app leaves the record for
 * UninstalledMessageRecoverTask to resume after a restart.
 */
package app.download2;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.download.AppContext;
import admodel.DownloadInfo;
import com.ss.android.socialbase.paidownloader.downloader.Downloader;
import app.download.model.NativeDownloadModel;
import download.metrics.EventReporter;
import monitor.ErrorMonitor;
import ad.download.settings.AdDownloadSettings;
import ad.download.settings.DownloadUtils;
import ad.download.settings.SdkLogger;

public final class OrderDownloadRetainManager {
    public static final int defaultScene = 0;

    /**
     * Maps a download id string to the getTodayStartMillis value recorded for it, as a string;
     * shared between callers and executor tasks, and saved in full under
     * order_download_uninstalled_message_models_timestamp.
     */
    public final ConcurrentHashMap<String, String> modelTimestamps;

    public OrderDownloadRetainManager() {
        modelTimestamps = new ConcurrentHashMap<>();
    }

    public static void reportPushResult(int resultCode, NativeDownloadModel nativeDownloadModel, JSONObject params) {
        try {
            // Adds the result code and today's start millis to the caller's params object itself,
            // then reports the push retain event; JSON errors go to ErrorMonitor instead.
            params.putOpt("order_download_push_result_code", resultCode);
            params.putOpt("today_mills", DownloadUtils.getTodayStartMillis());
            EventReporter.reportEvent(nativeDownloadModel, "bdal_order_download_push_retain_result", params);
        } catch (JSONException e) {
            ErrorMonitor holder = ErrorMonitor.Holder.INSTANCE;
            holder.reportException(e, "order download push retain jsonobject exception", false, true);
        }
    }

    public static void removeModel(OrderDownloadRetainManager orderDownloadRetainManager, int downloadId) {
        ConcurrentHashMap<String, String> modelTimestamps = orderDownloadRetainManager.modelTimestamps;
        // Only an id present in the map causes a removal and a save; absent ids leave the
        // preferences untouched.
        if (!modelTimestamps.isEmpty() && modelTimestamps.containsKey(String.valueOf(downloadId))) {
            SdkLogger.reportError("i", "removeUnInstalledOrderDownloadMessageModel", "执行删除操作");
            modelTimestamps.remove(String.valueOf(downloadId));
            // The whole remaining map is serialized, so each save replaces the stored value with a
            // full snapshot; an empty map saves {}.
            String timestampsJson = new JSONObject(modelTimestamps).toString();
            SdkLogger.reportError("i", "removeUnInstalledOrderDownloadMessageModel", "完成删除操作后的整体记录为:" + timestampsJson);
            AppContext.TaskExecutor.INSTANCE.execute(new SaveRetainEntryTask("order_download_uninstalled_message_models_timestamp", timestampsJson));
        }
    }

    /**
     * Example: maxValidDays 7 gives the exclusive window 604,800,000 to 691,200,000 ms since time.
     * Only inside that window is the engine's record of the id looked up. Elapsed time and both bounds are
     * recorded in the JSON either way.
     */
    public static boolean checkRestartDiff(OrderDownloadRetainManager orderDownloadRetainManager, int id, long time, int maxValidDays, JSONObject params) {
        orderDownloadRetainManager.getClass();
        SdkLogger.reportError("i", "tryShowUnInstalledOrderDownloadPush", "当前检测的infoId为:" + id);
        long elapsed = System.currentTimeMillis() - time;
        SdkLogger.reportError("i", "tryShowUnInstalledOrderDownloadPush", "时间间隔为:" + elapsed);
        // maxValidDays is promoted to long by the long factors, while maxValidDays + 1 is added as
        // int first.
        long minDiff = maxValidDays * 86400L * 1000L;
        long maxDiff = (maxValidDays + 1) * 86400L * 1000L;
        DownloadUtils.putJsonValue(params, "order_download_push_restart_diff_time", elapsed);
        DownloadUtils.putJsonValue(params, "order_download_push_restart_diff_max_check_value", maxDiff);
        DownloadUtils.putJsonValue(params, "order_download_push_restart_diff_min_check_value", minDiff);
        DownloadUtils.putJsonValue(params, "order_download_push_show_scene", 1);
        // Both bounds are exclusive, and the method returns false on every path.
        if (elapsed > minDiff && elapsed < maxDiff) {
            Downloader.getInstance().getDownloadInfo(id);
        }
        return false;
    }

    public static boolean isNotInstalled(DownloadInfo downloadInfo, com.ss.android.socialbase.paidownloader.model.DownloadInfo info) {
        // True only when both records exist and the app is not installed; a null engine record or
        // ad model yields false, which sends callers down the installed branch.
        return info != null && downloadInfo != null && !DownloadUtils.isInstalled(downloadInfo);
    }

    public static void reportRetainResult(OrderDownloadRetainManager orderDownloadRetainManager, int resultCode, JSONObject params, NativeDownloadModel nativeDownloadModel) {
        orderDownloadRetainManager.getClass();
        try {
            // Callers pass 1 when the model is missing, 3 when the app is installed and 4 when the
            // record is past maxValidDays.
            params.putOpt("order_download_message_retain_result_code", resultCode);
            params.putOpt("today_mills", DownloadUtils.getTodayStartMillis());
            EventReporter.reportEvent(nativeDownloadModel, "bdal_order_download_message_retain_result", params);
        } catch (JSONException e) {
            ErrorMonitor holder = ErrorMonitor.Holder.INSTANCE;
            holder.reportException(e, "order download message retain jsonobject exception", false, true);
        }
    }

    public static final class InstanceHolder {
        public static final OrderDownloadRetainManager instance = new OrderDownloadRetainManager();
    }

    /**
     * Schedules the install check after delayMillis ms. When it runs, the in-progress flag is cleared so a
     * later tryShowMessage can check again.
     */
    public final void showAfterDelay(final NativeDownloadModel nativeDownloadModel, final int downloadId, final long delayMillis, final JSONObject params) {
        SdkLogger.reportError("i", "realShowOrderDownloadUnInstalledMessage", "当前检测站内信的延时时间为:" + delayMillis);
        // The engine record is fetched once at scheduling time; the delayed check only tests
        // whether it was null.
        final com.ss.android.socialbase.paidownloader.model.DownloadInfo info = Downloader.getInstance().getDownloadInfo(downloadId);
        AppContext.TaskExecutor.INSTANCE.executeDelayed(new Runnable() {
            @Override
            public final void run() {
                NativeDownloadModel model = nativeDownloadModel;
                model.isOrderMessageCheckPending = false;
                DownloadInfo downloadInfo = model.adDownloadModel;
                OrderDownloadRetainManager orderDownloadRetainManager = OrderDownloadRetainManager.this;
                if (OrderDownloadRetainManager.isNotInstalled(downloadInfo, info)) {
                    // Not installed: the record stays in the map and the preferences, so the
                    // restart recovery can check it again.
                    ErrorMonitor.reportDataError("getDownloadNetworkFactory == NULL", true, true);
                    return;
                }
                SdkLogger.reportError("i", "realShowOrderDownloadUnInstalledMessage", "已完成安装, 无需展示站内信息");
                // Installed, or no engine record: the id is dropped from memory and preferences
                // before code 3 is reported.
                OrderDownloadRetainManager.removeModel(orderDownloadRetainManager, downloadId);
                OrderDownloadRetainManager.reportRetainResult(orderDownloadRetainManager, 3, params, model);
            }
        }, delayMillis);
    }

    public final void tryShowMessage(int downloadId, NativeDownloadModel nativeDownloadModel) {
        SdkLogger.reportError("i", "showOrderDownloadUnInstalledMessage", "进入预约下载广告展示站内信的场景");
        SdkLogger.reportError("i", "showOrderDownloadUnInstalledMessage", "当前下载任务的taskKey为" + nativeDownloadModel.adDownloadModel.downloadHandlerTaskKey);
        // The pending flag stops a second check while one is scheduled; a positive retain
        // timestamp means the message was already shown.
        if (nativeDownloadModel.isOrderMessageCheckPending) {
            SdkLogger.reportError("i", "showOrderDownloadUnInstalledMessage", "正在进行预约下载站内信挽留的检测,不重复检测");
        } else if (nativeDownloadModel.uninstalledOrderDownloadMessageRetainTimestamp > 0L) {
            SdkLogger.reportError("i", "showOrderDownloadUnInstalledMessage", "有展示站内信的时间戳,代表已展示站内信,不再检测");
        } else {
            JSONObject params = new JSONObject();
            // Without a task setting, the delay falls back to 7,200,000 ms, that is two hours.
            long delayMillis = AdDownloadSettings.getTaskSettings(nativeDownloadModel).getLong(7200000L, "order_download_message_retain_delay_time");
            DownloadUtils.putJsonValue(params, "download_info_id", downloadId);
            DownloadUtils.putJsonValue(params, "order_download_message_retain_delay_check_timestamp", delayMillis);
            DownloadUtils.putJsonValue(params, "order_download_message_retain_check_start_timestamp", nativeDownloadModel.adDownloadModel.downloadStartDate);
            EventReporter.reportEvent(nativeDownloadModel, "bdal_try_show_order_download_message", params);
            // Set before scheduling; the delayed runnable clears it.
            nativeDownloadModel.isOrderMessageCheckPending = true;
            ConcurrentHashMap<String, String> timestamps = modelTimestamps;
            // An existing record keeps its first value, so repeated checks do not push back the
            // expiry that the restart recovery measures from it.
            if (!timestamps.containsKey(String.valueOf(downloadId))) {
                SdkLogger.reportError("i", "saveUnInstalledOrderDownloadMessageModel", "正式执行添加操作");
                // The restart recovery later subtracts this saved value from the current time to
                // test maxValidDays.
                timestamps.put(String.valueOf(downloadId), String.valueOf(DownloadUtils.getTodayStartMillis()));
                String timestampsJson = new JSONObject(timestamps).toString();
                SdkLogger.reportError("i", "saveUnInstalledOrderDownloadMessageModel", "添加后的整体记录信息为:" + timestampsJson);
                AppContext.TaskExecutor.INSTANCE.execute(new SaveRetainEntryTask("order_download_uninstalled_message_models_timestamp", timestampsJson));
            }
            // Scene 1 marks a check started in this run; the restart recovery uses scenes 2 and 3.
            DownloadUtils.putJsonValue(params, "order_download_message_retain_check_scene", 1);
            showAfterDelay(nativeDownloadModel, downloadId, delayMillis, params);
        }
    }
}
