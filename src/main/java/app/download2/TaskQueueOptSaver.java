/*
 * Saves DownloadTaskQueue.started as 1 or 0 under the preferences key that TaskQueueOptLoader
 * reads at start-up. apply writes asynchronously, and nothing is saved when the preferences are
 * unavailable.
 */
package app.download2;

import android.content.SharedPreferences;

import app.ad.download2.DownloadEventStore;

public final class TaskQueueOptSaver implements Runnable {
    @Override
    public final void run() {
        SharedPreferences spf = DownloadEventStore.openPrefs("sp_opt_download_task_queue");
        if (spf != null) {
            SharedPreferences.Editor editor = spf.edit();
            editor.putInt("download_task_queue_opt_open", DownloadTaskQueue.started.get() ? 1 : 0);
            editor.apply();
        }
    }
}
