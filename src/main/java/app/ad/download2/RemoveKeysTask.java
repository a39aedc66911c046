/*
 * Deletes the given keys from the ad download preferences file in a single editor commit. It is
 * queued by DownloadRegistry.removeEntries on the shared executor.
 */
package app.ad.download2;

import android.content.SharedPreferences;

import app.download2.DownloadGlobals;

import java.util.ArrayList;
import java.util.List;

public final class RemoveKeysTask implements Runnable {

    public final DownloadEventStore manager;

    public final List keys;

    public RemoveKeysTask(DownloadEventStore manager, ArrayList keys) {
        this.manager = manager;
        this.keys = keys;
    }

    @Override
    public final void run() {
        SharedPreferences sp = DownloadGlobals.getAppContext().getSharedPreferences("sp_ad_download_event", 0);
        SharedPreferences.Editor editor = sp.edit();
        for (Object obj : keys) {
            // Each key must be a String; any other element type throws ClassCastException.
            String key = (String) obj;
            editor.remove(key);
        }
        // apply writes to disk asynchronously. The in-memory preferences change immediately.
        editor.apply();
    }
}
