/*
 * On cold start, restores the push timestamps recorded for order downloads that finished but were
 * not installed, and reports each one. run checks the "order_download_push_retain_opt" ad setting.
 * When it is 1, the work moves to an executor task that reads a JSON object from preferences
 * mapping info ids to push timestamps. For each usable entry, that task calls
 * OrderDownloadRetainManager.checkRestartDiff and reportPushResult(5, ...), and at the end it
 * saves the object back. Otherwise run only reports result 2 with no model. One params object
 * gathers the recovered fields and goes with every report.
 */
package app.download2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import ad.download.settings.AdDownloadSettings;
import ad.download.settings.SdkLogger;
import app.ad.download2.DownloadEventStore;
import app.ad.download2.DownloadRegistry;
import app.download.AppContext;
import app.download.model.NativeDownloadModel;
import monitor.ErrorMonitor;

public final class OrderRetainRecovery implements java.lang.Runnable {
    public final OrderDownloadRetainManager manager;
    public final JSONObject params;

    public OrderRetainRecovery(OrderDownloadRetainManager manager, JSONObject clickInfoJson) {
        this.manager = manager;
        this.params = clickInfoJson;
    }

    @Override
    public final void run() {
        JSONObject adSettings = AdDownloadSettings.getAdSettings();
        // A missing settings object, or any value other than 1, takes the fallback report at the
        // end of run.
        if (adSettings != null && adSettings.optInt("order_download_push_retain_opt", 0) == 1) {
            SdkLogger.reportError("i", "recoverUnInstalledOrderDownloadPushTimeStamp", "开启开关，尝试恢复数据");
            AppContext.TaskExecutor.INSTANCE.execute(new Runnable() {
                @Override
                public final void run() {
                    OrderRetainRecovery recovery = OrderRetainRecovery.this;
                    SharedPreferences retainPrefs = DownloadEventStore.openPrefs("sp_order_download_retain");
                    if (retainPrefs != null) {
                        try {
                            final String uninstalledPushedModelsTs = retainPrefs.getString("order_download_uninstalled_pushed_models_timestamp", "");
                            final JSONObject coldStartJsonObject = recovery.params;
                            // The raw stored string goes into params before the empty check, so it
                            // is recorded even when there is nothing to recover; an empty value
                            // returns with no report and no save.
                            coldStartJsonObject.putOpt("order_download_recover_push_record_string", uninstalledPushedModelsTs);
                            SdkLogger.reportError("i", "recoverUnInstalledOrderDownloadPushTimeStamp", "冷启恢复读sp得到的下载完成弹过push的infoIds字符串为: " + uninstalledPushedModelsTs);
                            if (TextUtils.isEmpty(uninstalledPushedModelsTs)) {
                                return;
                            }
                            final JSONObject newUninstalledPushedModelsJsonObject = new JSONObject(uninstalledPushedModelsTs);
                            Iterator<String> infoIdIterator = newUninstalledPushedModelsJsonObject.keys();
                            while (infoIdIterator.hasNext()) {
                                // Each key is an info id and must be a decimal integer. An
                                // Integer.parseInt failure throws NumberFormatException, which the
                                // JSONException catch below does not handle.
                                String infoId = infoIdIterator.next();
                                if (!TextUtils.isEmpty(infoId)) {
                                    NativeDownloadModel model = DownloadRegistry.InstanceHolder.INSTANCE.findByStatus(Integer.parseInt(infoId));
                                    // A missing or null value reads as "-1", which marks the entry
                                    // as unusable; that entry gets no restart check and no report.
                                    String latestPushDownloadTimeStamp = newUninstalledPushedModelsJsonObject.optString(infoId, "-1");
                                    // These fields are overwritten for each id. Every report
                                    // carries the current entry's values, and after the loop
                                    // params holds the last entry processed.
                                    coldStartJsonObject.putOpt("order_download_first_push_record_timestamp", latestPushDownloadTimeStamp);
                                    coldStartJsonObject.putOpt("download_info_id", infoId);
                                    // The restart threshold comes from ad settings, defaults to 1,
                                    // and is both reported and passed to checkRestartDiff.
                                    int recoverTimestamp = adSettings.optInt("order_download_push_restart_recover_timestamp", 1);
                                    coldStartJsonObject.putOpt("order_download_push_restart_recover_timestamp", recoverTimestamp);
                                    if (!TextUtils.equals(latestPushDownloadTimeStamp, "-1")) {
                                        SdkLogger.reportError("i", "recoverUnInstalledOrderDownloadPushTimeStamp", "解析出当前的infoid为:" + infoId + " 对应的push时间戳为:" + latestPushDownloadTimeStamp);
                                        OrderDownloadRetainManager.checkRestartDiff(recovery.manager, Integer.parseInt(infoId), java.lang.Long.parseLong(latestPushDownloadTimeStamp), recoverTimestamp, recovery.params);
                                        recovery.manager.getClass();
                                        OrderDownloadRetainManager.reportPushResult(5, model, coldStartJsonObject);
                                    }
                                }
                            }
                            SdkLogger.reportError("i", "recoverUnInstalledOrderDownloadPushTimeStamp", "冷启恢复逻辑完成后的预约下载models字符串为: " + newUninstalledPushedModelsJsonObject);
                            // The loop never changes the parsed object, so the save writes back
                            // the same entries, re-serialized by JSONObject.toString, under the
                            // key they were read from.
                            final String modelsString = newUninstalledPushedModelsJsonObject.toString();
                            recovery.manager.getClass();
                            AppContext.TaskExecutor.INSTANCE.execute(new SaveRetainEntryTask("order_download_uninstalled_pushed_models_timestamp", modelsString));
                        } catch (JSONException e) {
                            ErrorMonitor.Holder.INSTANCE.reportException(e, "unInstalled order download push retain recover exception", false, true);
                        }
                    }
                }
            });
            return;
        }
        this.manager.getClass();
        OrderDownloadRetainManager.reportPushResult(2, null, this.params);
    }
}
