/*
 * Writes one string under its key into the sp_order_download_retain preferences and commits with
 * apply(), which writes to disk asynchronously; if the preferences cannot be opened, nothing is
 * stored.
 */
package app.download2;

import android.content.SharedPreferences;

import app.ad.download2.DownloadEventStore;

public final class SaveRetainEntryTask implements Runnable {
    public final String key;
    public final String value;

    public SaveRetainEntryTask(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        SharedPreferences prefs = DownloadEventStore.openPrefs("sp_order_download_retain");
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }
}
