/*
 * Writes each given NativeDownloadModel into the ad download preferences file in a single editor
 * commit. Each entry is keyed by its decimal model id, with its JSON as the value, which
 * DownloadEventStore.loadAll parses back.
 */
package app.ad.download2;

import android.content.SharedPreferences;

import app.download.model.NativeDownloadModel;
import app.download2.DownloadGlobals;

import java.util.Collection;

public final class SaveEntriesTask implements Runnable {

    public final DownloadEventStore manager;

    public final Collection entries;

    public SaveEntriesTask(DownloadEventStore manager, Collection entries) {
        this.manager = manager;
        this.entries = entries;
    }

    @Override
    public final void run() {
        SharedPreferences sp = DownloadGlobals.getAppContext().getSharedPreferences("sp_ad_download_event", 0);
        SharedPreferences.Editor editor = sp.edit();
        for (Object obj : entries) {
            // Elements must be NativeDownloadModel or null; nulls are skipped.
            NativeDownloadModel entry = (NativeDownloadModel) obj;
            if(entry == null) {
                continue;
            }
            // Entries with model id 0 are not written. A later save under the same id overwrites
            // the earlier value.
            if(entry.adDownloadModel.id != 0) {
                editor.putString(String.valueOf(entry.adDownloadModel.id), entry.toJson().toString());
            }
        }
        editor.apply();
    }
}
