/*
 * Writes one string under one key in the sp_download_retain preferences. It is used to persist the
 * whole retain-timestamp map.
 */
package app.download2;

import android.content.SharedPreferences;

import app.ad.download2.DownloadEventStore;

/**
 * 将保活检测记录写入 sp_download_retain。
 */
public final class RetainStorePutTask implements Runnable {
    public final String key;
    public final String value;

    public RetainStorePutTask(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        SharedPreferences sp = DownloadEventStore.openPrefs("sp_download_retain");
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background. Each put replaces the key's previous value.
            editor.apply();
        }
    }
}
