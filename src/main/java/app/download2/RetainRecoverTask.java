/*
 * Restores per-record unfinished-download checks after a cold start. Gated by the global settings,
 * it posts a task that reads the JSON map saved under unfinished_push_retain_models_timestamp. For
 * each entry it passes the model id and saved start time to
 * DownloadRetainManager.restartUnfinishedRetain, which checks the model's own setting again and
 * schedules the remaining delay.
 */
package app.download2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import ad.download.settings.AdDownloadSettings;
import ad.download.settings.SdkLogger;
import app.download.AppContext;
import app.ad.download2.DownloadEventStore;
import monitor.ErrorMonitor;

/**
 * 冷启后从 SharedPreferences 读出未下载完成的检测记录，逐个恢复延时检测。
 */
public final class RetainRecoverTask implements Runnable {

    public final DownloadRetainManager manager;

    public RetainRecoverTask(DownloadRetainManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        JSONObject settings = AdDownloadSettings.getAdSettings();
        // 仅在开启按下载任务维度的未下载完成检测时恢复
        if (settings != null && settings.optInt("whether_unfinished_retain_push_per_download_record") == 1) {
            AppContext.Holder.INSTANCE.post(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences sharedPreferences = DownloadEventStore.openPrefs("sp_download_retain");
                    if (sharedPreferences != null) {
                        try {
                            // A missing key returns "", which the isEmpty check treats as nothing
                            // to restore.
                            String keyString = sharedPreferences.getString("unfinished_push_retain_models_timestamp", "");
                            SdkLogger.reportError("w0", "recoverUnFinishedPushRetainTimeStamp", "冷启后恢复，读sp得到的未下载完成models字符串为:" + keyString);
                            if (!TextUtils.isEmpty(keyString)) {
                                // key 为下载模型 id，value 为开始检测的时间戳
                                final JSONObject retainTimestamps = new JSONObject(keyString);
                                Iterator<String> iterator = retainTimestamps.keys();
                                while (iterator.hasNext()) {
                                    String modelId = iterator.next();
                                    // The "-1" default marks an entry with no usable timestamp;
                                    // such entries are skipped.
                                    String timeStamp = retainTimestamps.optString(modelId, "-1");
                                    if (!TextUtils.equals(timeStamp, "-1")) {
                                        // Both the key and the value are parsed as long. Keys are
                                        // model ids and values are start times in millis, matching
                                        // what DownloadRetainManager stored.
                                        DownloadRetainManager.restartUnfinishedRetain(manager, Long.parseLong(modelId), Long.parseLong(timeStamp));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            ErrorMonitor.Holder.INSTANCE.reportException(e, "unFinished retain recover exception", false, true);
                        }
                    }
                }
            });
        }
    }
}
