/*
 * Reads the persisted task-queue switch at start-up and schedules queue recovery 10 seconds later.
 * When the stored flag is not 1, it turns DownloadTaskQueue.started on, schedules
 * TaskQueueInitTask and saves the new value with TaskQueueOptSaver. When the flag is already 1, it
 * schedules DownloadQueueRestoreTask instead.
 */
package app.download2;

import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.download.settings.SdkLogger;
import app.ad.download2.DownloadEventStore;
import app.download.AppContext;

public final class TaskQueueOptLoader implements Runnable {
    public final DownloadManagerOwner owner;

    public TaskQueueOptLoader(DownloadManagerHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SharedPreferences spf = DownloadEventStore.openPrefs("sp_opt_download_task_queue");
        // Without preferences nothing is read or scheduled, and started keeps whatever value it
        // had.
        if (spf != null) {
            AtomicBoolean started = DownloadTaskQueue.started;
            started.set(spf.getInt("download_task_queue_opt_open", 0) == 1);
            SdkLogger.reportError(DownloadTaskQueue.TAG, "getDownloadTaskQueueOptOpenFromSP", "-------------real get Download Task Queue open-----------" + started.get());
            // The constructor only accepts DownloadManagerHolder, so this cast always succeeds.
            DownloadManagerHolder owner = (DownloadManagerHolder) this.owner;
            if (!started.get()) {
                // The flag must be set before TaskQueueOptSaver runs, because the saver writes the
                // current value of started; in this order the next start reads 1 and takes the
                // restore path.
                started.set(true);
                AppContext.TaskExecutor executor = AppContext.TaskExecutor.INSTANCE;
                executor.executeDelayed(new TaskQueueInitTask(owner), 10000L);
                executor.execute(new TaskQueueOptSaver());
            } else if (started.get()) {
                AppContext.TaskExecutor.INSTANCE.executeDelayed(new DownloadQueueRestoreTask(owner), 10000L);
            }
        }
    }
}
