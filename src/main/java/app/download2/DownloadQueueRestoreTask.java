/*
 * Restores the download task queue from saved preferences. It reads two JSON arrays of model ids,
 * rebuilds an entry for each through DownloadRegistry, and appends them to DownloadTaskQueue's
 * static downloading and waiting lists. Each list is logged after it is filled, and the
 * downloading list is always read before the waiting list.
 */
package app.download2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;

import app.ad.download2.DownloadEventStore;
import app.ad.download2.DownloadRegistry;
import ad.download.settings.SdkLogger;

public final class DownloadQueueRestoreTask implements Runnable {
    public final DownloadManagerHolder holder;

    public DownloadQueueRestoreTask(DownloadManagerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        SharedPreferences sharedPreferences = DownloadEventStore.openPrefs("sp_opt_download_task_queue");
        // If the preferences cannot be opened, nothing is restored.
        if (sharedPreferences != null) {
            try {
                // The empty default is not valid JSON, so a missing key throws here and the catch
                // skips both lists.
                String downloadingJson = sharedPreferences.getString("downloading_task_list", "");
                JSONArray downloadingIds = new JSONArray(downloadingJson);
                for (int i = 0; i < downloadingIds.length(); i++) {
                    String id = downloadingIds.getString(i);
                    if (!TextUtils.isEmpty(id)) {
                        // Ids are appended in saved order without removing duplicates; a
                        // non-numeric id throws and stops the rest of the restore, while entries
                        // already added stay in the lists.
                        DownloadTaskQueue.downloadingList.add(DownloadRegistry.InstanceHolder.INSTANCE.buildEntry(Long.parseLong(id)));
                    }
                }
                SdkLogger.reportError(DownloadTaskQueue.TAG, "realInitDownloadTaskQueue", "downloading queue is: " + DownloadTaskQueue.describeDownloadingList());
                JSONArray waitingIds = new JSONArray(sharedPreferences.getString("waiting_task_list", ""));
                for (int i = 0; i < waitingIds.length(); i++) {
                    String id = waitingIds.getString(i);
                    if (!TextUtils.isEmpty(id)) {
                        DownloadTaskQueue.waitingList.add(DownloadRegistry.InstanceHolder.INSTANCE.buildEntry(Long.parseLong(id)));
                    }
                }
                SdkLogger.reportError(DownloadTaskQueue.TAG, "realInitDownloadTaskQueue", "waiting queue is: " + DownloadTaskQueue.describeWaitingList());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
