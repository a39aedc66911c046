/*
 * Restores per-download retain timers for apps not yet installed, using values kept in shared
 * preferences. The settings gate is checked on the calling thread. When it equals 1, reading the
 * stored JSON moves to the task executor, and each recorded model id and start time goes back to
 * DownloadRetainManager.restartUninstalledRetain.
 */
package app.download2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import ad.download.settings.AdDownloadSettings;
import ad.download.settings.SdkLogger;
import app.ad.download2.DownloadEventStore;
import app.download.AppContext;
import monitor.ErrorMonitor;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class UninstalledRetainRecoverTask implements Runnable {
    public final DownloadRetainManager manager;

    public UninstalledRetainRecoverTask(DownloadRetainManager owner) {
        this.manager = owner;
    }

    @Override
    public final void run() {
        JSONObject adInfo = AdDownloadSettings.getAdSettings();
        if (adInfo == null) {
            return;
        }
        // optInt yields 0 for a missing key, so the feature stays off unless the setting is
        // explicitly 1.
        int setting = adInfo.optInt("whether_uninstalled_retain_push_per_download_record");
        if (setting != 1) {
            return;
        }
        AppContext.TaskExecutor.INSTANCE.execute(
                new Runnable() {
                    @Override
                    public final void run() {
                        SharedPreferences sp = DownloadEventStore.openPrefs("sp_download_retain");
                        if (sp == null) {
                            return;
                        }
                        try {
                            String modelJsonStr = sp.getString(
                                    "uninstalled_push_retain_models_timestamp", "");
                            SdkLogger.reportError("w0",
                                    "recoverUnInstalledPushRetainTimeStamp",
                                    "冷启后恢复，读sp得到的未安装models字符串为:" + modelJsonStr);
                            if (TextUtils.isEmpty(modelJsonStr)) {
                                return;
                            }
                            // Stored as one JSON object that maps model-id strings to start-time
                            // strings; for example {"42":"5000"} leads to
                            // restartUninstalledRetain(manager, 42, 5000).
                            JSONObject modelJson = new JSONObject(modelJsonStr);
                            Iterator<String> models = modelJson.keys();
                            while (models.hasNext()) {
                                String modelIdStr = models.next();
                                // Entries stored as "-1", or read back as the default "-1", are
                                // skipped, and no timer restarts for them.
                                String timeVal = modelJson.optString(modelIdStr, "-1");
                                if (!TextUtils.equals(timeVal, "-1")) {
                                    long modelId = Long.parseLong(modelIdStr);
                                    long startTime = Long.parseLong(timeVal);
                                    DownloadRetainManager.restartUninstalledRetain(
                                            manager, modelId, startTime);
                                }
                            }
                        } catch (JSONException err) {
                            ErrorMonitor.Holder.INSTANCE.reportException(
                                    err, "unInstalled retain recover exception",
                                    false, true);
                        }
                    }
                });
    }
}
