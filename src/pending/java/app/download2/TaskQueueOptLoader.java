package app.download2;

import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.download.settings.SdkLogger;
import app.ad.download2.DownloadEventStore;
import app.download.TaskExecutor;

/**
 * Restores DownloadTaskQueue.started from the value TaskQueueOptSaver wrote; a missing value reads
 * as 0, meaning off.
 */
public final class TaskQueueOptLoader implements Runnable {
    public final DownloadManagerOwner owner;

    public TaskQueueOptLoader(QueueHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SharedPreferences spf = DownloadEventStore.openPrefs("sp_opt_download_task_queue");
        if (spf != null) {
            AtomicBoolean started = DownloadTaskQueue.started;
            started.set(spf.getInt("download_task_queue_opt_open", 0) == 1);
            SdkLogger.reportError(DownloadTaskQueue.TAG, "getDownloadTaskQueueOptOpenFromSP", "-------------real get Download Task Queue open-----------" + started.get());
            QueueHandler owner = (QueueHandler) this.owner;
            owner.getClass();
            // When off, it is switched on, a full queue init is scheduled after 10000 ms, and the
            // new value is saved. When already on, only a restore is scheduled after the same 10 s
            // delay.
            if (!started.get()) {
                started.set(true);
                TaskExecutor executor = TaskExecutor.InstanceHolder.instance;
                executor.postDelayed(new TaskQueueInitTask(owner), 10000L);
                owner.queue.getClass();
                executor.post(new TaskQueueOptSaver());
            } else if (started.get()) {
                TaskExecutor.InstanceHolder.instance.postDelayed(new DownloadQueueRestoreTask(owner), 10000L);
            }
        }
    }
}
