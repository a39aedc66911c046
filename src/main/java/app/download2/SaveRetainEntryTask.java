package app.download2;

import android.content.SharedPreferences;

import app.ad.download2.DownloadEventStore;

/**
 * Stores one string in sp_order_download_retain with apply(), which writes asynchronously. Nothing
 * is written when the preferences cannot be opened.
 */
public final class SaveRetainEntryTask implements Runnable {
    public final String key;
    public final String value;

    public SaveRetainEntryTask(String str, String str2) {
        this.key = str;
        this.value = str2;
    }

    @Override
    public final void run() {
        SharedPreferences openPrefs = DownloadEventStore.openPrefs("sp_order_download_retain");
        if (openPrefs != null) {
            SharedPreferences.Editor edit = openPrefs.edit();
            edit.putString(key, value);
            edit.apply();
        }
    }
}
