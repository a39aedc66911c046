/*
 * Resumes order download retain checks after a cold start. When the ad settings turn
 * order_download_message_retain_opt on, it reads the saved id-to-timestamp map on the executor and
 * looks up the download model for each id. Ids without a model are dropped with code 1, and
 * downloads still inside their delay are rescheduled through showAfterDelay for the time that is
 * left. Older ones are dropped with code 4 once past maxValidDays and are otherwise checked for
 * install at once, as the delayed check does. Removals go through removeModel on the shared
 * manager.
 */
package app.download2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.download.AppContext;
import com.ss.android.socialbase.paidownloader.downloader.Downloader;
import app.ad.download2.DownloadEventStore;
import app.ad.download2.DownloadRegistry;
import app.download.model.NativeDownloadModel;
import monitor.ErrorMonitor;
import ad.download.settings.AdDownloadSettings;
import ad.download.settings.DownloadUtils;
import ad.download.settings.SdkLogger;

public final class UninstalledMessageRecoverTask implements Runnable {
    public final OrderDownloadRetainManager manager;

    public UninstalledMessageRecoverTask(OrderDownloadRetainManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // Nothing is read unless ad settings are available.
        if (AdDownloadSettings.getAdSettings() != null) {
            JSONObject adSettings = DownloadGlobals.settingsJson.optJSONObject("ad");
            // The switch must be exactly 1; a missing ad section or any other value leaves the
            // saved records untouched.
            if (adSettings != null && adSettings.optInt("order_download_message_retain_opt", 0) == 1) {
                SdkLogger.reportError("i", "recoverUnInstalledOrderDownloadMessageTimeStamp", "开启开关,尝试展示站内信信息");
                // The preferences read and the per-id work run on the task executor, not on the
                // thread running this task.
                AppContext.TaskExecutor.INSTANCE.execute(new Runnable() {
                    @Override
                    public final void run() {
                        SharedPreferences prefs = DownloadEventStore.openPrefs("sp_order_download_retain");
                        if (prefs != null) {
                            try {
                                String savedJson = prefs.getString("order_download_uninstalled_message_models_timestamp", "");
                                SdkLogger.reportError("i", "recoverUnInstalledOrderDownloadMessageTimeStamp", "冷启恢复读sp得到的需要进行站内信检测的model信息为:" + savedJson);
                                // An empty or absent saved value means there are no records, so
                                // nothing is done.
                                if (!TextUtils.isEmpty(savedJson)) {
                                    JSONObject timestamps = new JSONObject(savedJson);
                                    // Iterates the parsed copy, so removeModel changing the
                                    // manager's map does not disturb this loop.
                                    Iterator<String> keys = timestamps.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        if (!TextUtils.isEmpty(key)) {
                                            JSONObject params = new JSONObject();
                                            int downloadId = Integer.parseInt(key);
                                            NativeDownloadModel model = DownloadRegistry.InstanceHolder.INSTANCE.findByStatus(downloadId);
                                            // download_info_id goes into params for every outcome,
                                            // including a missing model.
                                            DownloadUtils.putJsonValue(params, "download_info_id", downloadId);
                                            if (model != null) {
                                                SdkLogger.reportError("i", "recoverUnInstalledOrderDownloadMessageTimeStamp", "当前的下载任务的taskkey为:" + model.adDownloadModel.downloadHandlerTaskKey);
                                                // Each task can set its own delay; without one it is
                                                // 7,200,000 ms, as in tryShowMessage.
                                                long delayMillis = AdDownloadSettings.getTaskSettings(model).getLong(7200000L, "order_download_message_retain_delay_time");
                                                DownloadUtils.putJsonValue(params, "order_download_message_retain_delay_check_timestamp", delayMillis);
                                                DownloadUtils.putJsonValue(params, "order_download_message_retain_check_start_timestamp", model.adDownloadModel.downloadStartDate);
                                                // Time is measured from the download start date, not
                                                // from when the record was saved.
                                                if (System.currentTimeMillis() - model.adDownloadModel.downloadStartDate < delayMillis) {
                                                    // Example: a delay of 7,200,000 ms and a download
                                                    // started 1,800,000 ms ago give remainingMillis
                                                    // 5,400,000.
                                                    long remainingMillis = (model.adDownloadModel.downloadStartDate + delayMillis) - System.currentTimeMillis();
                                                    SdkLogger.reportError("i", "recoverUnInstalledOrderDownloadMessageTimeStamp", "冷启后的时间未到达延时检测的阈值,设置剩下的时间进行延时检测");
                                                    DownloadUtils.putJsonValue(params, "order_download_message_retain_check_scene", 2);
                                                    DownloadUtils.putJsonValue(params, "order_download_message_retain_delay_check_timestamp_for_reboot", remainingMillis);
                                                    // The pending flag is not set here, but
                                                    // showAfterDelay still clears it when it runs.
                                                    manager.showAfterDelay(model, downloadId, remainingMillis, params);
                                                } else {
                                                    SdkLogger.reportError("i", "recoverUnInstalledOrderDownloadMessageTimeStamp", "冷启的时间超过了原有的延时检测时间间隔,检查是否在指定天数内");
                                                    // Scene 3: the delay has passed, so expiry is judged
                                                    // from the saved value instead.
                                                    DownloadUtils.putJsonValue(params, "order_download_message_retain_check_scene", 3);
                                                    // With the -1 fallback, now minus -1 exceeds the
                                                    // threshold for any current clock, so the entry
                                                    // counts as expired.
                                                    String savedTime = timestamps.optString(key, "-1");
                                                    // Read from the ad section, with a default of 7
                                                    // days.
                                                    int maxValidDays = adSettings.optInt("order_download_message_retain_max_valid_days", 7);
                                                    // maxValidDays is promoted to long before multiplying, so
                                                    // the product cannot overflow int. Example: the
                                                    // default 7 days gives 604,800,000 ms. Entries at
                                                    // least that old are dropped and reported with code
                                                    // 4.
                                                    if (System.currentTimeMillis() - Long.parseLong(savedTime) >= maxValidDays * 86400L * 1000L) {
                                                        SdkLogger.reportError("i", "recoverUnInstalledOrderDownloadMessageTimeStamp", "超过指定天数,不能展示站内信");
                                                        OrderDownloadRetainManager.removeModel(manager, downloadId);
                                                        OrderDownloadRetainManager.reportRetainResult(manager, 4, params, model);
                                                    } else {
                                                        SdkLogger.reportError("i", "recoverUnInstalledOrderDownloadMessageTimeStamp", "在指定的天数内,可以展示站内信,访问站内信接口");
                                                        // The same install test as the delayed check in
                                                        // showAfterDelay, run at once; a null engine record
                                                        // also takes the installed branch.
                                                        com.ss.android.socialbase.paidownloader.model.DownloadInfo info = Downloader.getInstance().getDownloadInfo(downloadId);
                                                        manager.getClass();
                                                        if (OrderDownloadRetainManager.isNotInstalled(model.adDownloadModel, info)) {
                                                            // Not installed: the record stays, so the next cold
                                                            // start checks it again.
                                                            ErrorMonitor.reportDataError("getDownloadNetworkFactory == NULL", true, true);
                                                        } else {
                                                            SdkLogger.reportError("i", "realShowOrderDownloadUnInstalledMessage", "已完成安装, 无需展示站内信息");
                                                            OrderDownloadRetainManager.removeModel(manager, downloadId);
                                                            OrderDownloadRetainManager.reportRetainResult(manager, 3, params, model);
                                                        }
                                                    }
                                                }
                                            } else {
                                                SdkLogger.reportError("i", "recoverUnInstalledOrderDownloadMessageTimeStamp", "NativeDownloadModel为空,不执行相应的逻辑");
                                                // No model: the record is dropped and code 1 is
                                                // reported with a null model.
                                                OrderDownloadRetainManager.removeModel(manager, downloadId);
                                                OrderDownloadRetainManager.reportRetainResult(manager, 1, params, model);
                                            }
                                        } else {
                                            // An empty key is only logged, and its record is left
                                            // in place.
                                            SdkLogger.reportError("i", "recoverUnInstalledOrderDownloadMessageTimeStamp", "遍历得到了空的DownloadInfo的id, 不符合预期");
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                ErrorMonitor holder = ErrorMonitor.Holder.INSTANCE;
                                holder.reportException(e, "unInstalled order download message retain recover exception", false, true);
                            }
                        }
                    }
                });
            }
        }
    }
}
