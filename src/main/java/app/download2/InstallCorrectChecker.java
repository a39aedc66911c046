/*
 * Replays pending install checks from the JSON map that InstallTimestampWriter stores under
 * "nativemodel_install_correct_timestamp". The map is keyed by ad id, with an install timestamp
 * string as each value. An entry is used only when its model is found in DownloadRegistry and its
 * check_install_correct setting is 1, which is the default. For each such entry it schedules an
 * InstallCheckManager.CheckInstallTask that runs once the configured delay since the recorded
 * timestamp has passed.
 */
package app.download2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONObject;

import ad.download.settings.AdDownloadSettings;
import app.ad.download2.DownloadEventStore;
import app.ad.download2.DownloadRegistry;
import app.download.AppContext;
import app.download.InstallCheckManager;
import app.download.model.NativeDownloadModel;

/**
 * Reads the persisted install-correct map and schedules an install check
 * task for every recorded ad id.
 */
public final class InstallCorrectChecker implements Runnable {
    public final ClickIdStore store;

    public InstallCorrectChecker(ClickIdStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        SharedPreferences prefs = DownloadEventStore.openPrefs("sp_download_install_correct");
        if (prefs == null) {
            return;
        }
        try {
            // An empty stored string fails JSON parsing and lands in the catch, so no checks are
            // scheduled.
            String savedJson = prefs.getString("nativemodel_install_correct_timestamp", "");
            JSONObject json = new JSONObject(savedJson);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String adId = keys.next();
                String installTime = json.optString(adId, "-1");
                // A value of "-1" marks an entry to skip.
                if (TextUtils.equals(installTime, "-1")) {
                    continue;
                }
                ClickIdStore clickIdStore = this.store;
                // Long.valueOf throws on a non-numeric key or value. The catch below then abandons
                // all remaining entries, not just the current one.
                long id = Long.valueOf(adId);
                long installTimestamp = Long.valueOf(installTime);
                clickIdStore.getClass();
                // Example: an install 10 minutes ago gives an elapsed time of 600000. With the
                // default threshold, the task is then scheduled after 1200000 ms.
                long elapsed = System.currentTimeMillis() - installTimestamp;
                NativeDownloadModel model = DownloadRegistry.InstanceHolder.INSTANCE.buildEntry(id);
                if (model != null && AdDownloadSettings.getTaskSettings(model).getInt("check_install_correct", 1) == 1) {
                    // The default threshold is 1800000 ms (30 minutes). Past it the check runs
                    // after a fixed 5000 ms; otherwise the delay is the time left until the threshold.
                    if (elapsed > AdDownloadSettings.getTaskSettings(model).getLong(1800000L, "check_install_correct_delay_time")) {
                        InstallCheckManager checkManager = InstallCheckManager.getInstance();
                        // init is called before each scheduling, once per qualifying entry.
                        checkManager.init();
                        AppContext.TaskExecutor.INSTANCE.executeDelayed(
                                checkManager.new CheckInstallTask(model, 2000), 5000L);
                    } else {
                        InstallCheckManager checkManager = InstallCheckManager.getInstance();
                        checkManager.init();
                        AppContext.TaskExecutor.INSTANCE.executeDelayed(
                                checkManager.new CheckInstallTask(model, 2000),
                                AdDownloadSettings.getTaskSettings(model).getLong(1800000L, "check_install_correct_delay_time") - elapsed);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
