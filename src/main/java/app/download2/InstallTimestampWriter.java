/*
 * Writes a JSON string of pending install-correct entries to the "sp_download_install_correct"
 * preferences, replacing the previous value. ClickIdStore submits this writer to the task
 * executor, and InstallCorrectChecker reads the value back.
 */
package app.download2;

import android.content.SharedPreferences;

import app.ad.download2.DownloadEventStore;

/**
 * Persists the given string under the SharedPreferences key
 * "nativemodel_install_correct_timestamp".
 */
public final class InstallTimestampWriter implements Runnable {
    public final String timestamp;

    public InstallTimestampWriter(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        SharedPreferences prefs = DownloadEventStore.openPrefs("sp_download_install_correct");
        if (prefs != null) {
            // apply() updates memory at once and writes to disk asynchronously. A null preferences
            // object drops the write.
            prefs.edit().putString("nativemodel_install_correct_timestamp",
                    timestamp).apply();
        }
    }
}
