package app.download2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;

import app.ad.download2.DownloadEventStore;
import app.ad.download2.DownloadRegistry;
import ad.download.settings.SdkLogger;

/**
 * Rebuilds the downloading and waiting queues from preferences, turning each stored id string into
 * an entry. Restored entries are appended to the existing lists, which are not cleared first.
 */
public final class DownloadQueueRestoreTask implements Runnable {
    public final DownloadManagerHolder holder;

    public DownloadQueueRestoreTask(DownloadManagerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        DownloadManagerHolder holder = this.holder;
        SharedPreferences sharedPreferences = DownloadEventStore.openPrefs("sp_opt_download_task_queue");
        if (sharedPreferences != null) {
            try {
                // If the key is absent, the default "" makes new JSONArray throw. That failure
                // ends the whole restore in the catch, so the waiting list is not loaded either.
                String string = sharedPreferences.getString("downloading_task_list", "");
                JSONArray jSONArray = new JSONArray(string);
                for (int i = 0; i < jSONArray.length(); i++) {
                    String string2 = jSONArray.getString(i);
                    // Empty ids are skipped. A non-numeric id throws NumberFormatException, which
                    // abandons every remaining id in both lists.
                    if (!TextUtils.isEmpty(string2)) {
                        DownloadTaskQueue.downloadingList.add(DownloadRegistry.InstanceHolder.INSTANCE.buildEntry(Long.parseLong(string2)));
                    }
                }
                String tag2 = DownloadTaskQueue.TAG;
                holder.manager.getClass();
                SdkLogger.reportError(tag2, "realInitDownloadTaskQueue", "downloading queue is: " + DownloadTaskQueue.describeDownloadingList());
                JSONArray jSONArray2 = new JSONArray(sharedPreferences.getString("waiting_task_list", ""));
                for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                    String string3 = jSONArray2.getString(i2);
                    if (!TextUtils.isEmpty(string3)) {
                        DownloadTaskQueue.waitingList.add(DownloadRegistry.InstanceHolder.INSTANCE.buildEntry(Long.parseLong(string3)));
                    }
                }
                String tag3 = DownloadTaskQueue.TAG;
                holder.manager.getClass();
                SdkLogger.reportError(tag3, "realInitDownloadTaskQueue", "waiting queue is: " + DownloadTaskQueue.describeWaitingList());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
