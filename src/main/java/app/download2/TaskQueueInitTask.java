/*
 * Rebuilds the download task queue at start-up from the registered download models. run takes the
 * concurrency limit from settings and keeps the models that are queueable and have a positive
 * queueTime. It splits them by the download engine's current status into running, queue-paused and
 * waiting groups. Running models fill DownloadTaskQueue.downloadingList up to the limit, and the
 * overflow goes to the front of waitingList and is paused. Queue-paused and then waiting models
 * are appended behind it, and scheduleNext runs last so the queue starts from the rebuilt state.
 */
package app.download2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import ad.download.settings.SdkLogger;
import app.ad.download2.DownloadRegistry;
import app.download.model.NativeDownloadModel;
import settings.SettingsProvider;
import com.ss.android.socialbase.paidownloader.downloader.Downloader;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

public final class TaskQueueInitTask implements Runnable {
    public final DownloadManagerHolder host;

    public TaskQueueInitTask(DownloadManagerHolder host) {
        this.host = host;
    }

    @Override
    public final void run() {
        DownloadTaskQueue queue = host.manager;
        int maxCount = 0;
        SettingsProvider provider = ServiceLocator.get(SettingsProvider.class);
        if (provider != null) {
            // An absent or zero setting falls back to DownloadTaskQueue.DEFAULT_MAX_CONCURRENCY.
            maxCount = provider.getSettings().optInt("max_concurrency_thread_count", 0);
        }
        if (maxCount == 0) {
            maxCount = DownloadTaskQueue.DEFAULT_MAX_CONCURRENCY;
        }
        ArrayList<NativeDownloadModel> downloadingCandidates = new ArrayList<>();
        ArrayList<NativeDownloadModel> waitingCandidates = new ArrayList<>();
        ArrayList<NativeDownloadModel> resumeCandidates = new ArrayList<>();
        Iterator<NativeDownloadModel> it = DownloadRegistry.InstanceHolder.INSTANCE.downloadEntries.values().iterator();
        while (it.hasNext()) {
            NativeDownloadModel model = it.next();
            // Models with no engine record, or with a status other than running, pending, paused
            // or failed, are left out of the queue.
            if (model != null && DialogActions.isTaskQueueable(model.adDownloadModel) && model.adDownloadModel.queueTime > 0L) {
                // By the engine's record: running or pending tasks were downloading; tasks the
                // queue paused go on first; failed and manually paused ones wait.
                DownloadInfo info = Downloader.getInstance().getDownloadInfo(model.downloadId);
                if (info != null) {
                    int status = info.getStatus();
                    if (status == DownloadInfo.STATUS_RUNNING || status == DownloadInfo.STATUS_PENDING) {
                        downloadingCandidates.add(model);
                    } else if (status == DownloadInfo.STATUS_PAUSED && model.isActionManually != 1) {
                        resumeCandidates.add(model);
                    } else if (status == DownloadInfo.STATUS_PAUSED || status == DownloadInfo.STATUS_FAILED) {
                        waitingCandidates.add(model);
                    }
                }
            }
        }
        // The running and queue-paused groups use comparator mode 1 and the waiting group uses
        // mode 4; this ordering decides which models get the limited download slots and the
        // earlier queue positions.
        Collections.sort(downloadingCandidates, new DownloadTimeComparator(queue, 1));
        Collections.sort(resumeCandidates, new DownloadTimeComparator(queue, 1));
        Collections.sort(waitingCandidates, new DownloadTimeComparator(queue, 4));
        ConcurrentLinkedDeque<NativeDownloadModel> waitingList = DownloadTaskQueue.waitingList;
        for (NativeDownloadModel model : downloadingCandidates) {
            if (model != null) {
                CopyOnWriteArrayList<NativeDownloadModel> downloadingList = DownloadTaskQueue.downloadingList;
                // The size check also counts any entries downloadingList already holds. Example:
                // with a limit of 2, sorted candidates A, B, C, D and an empty list, A and B are
                // added to the download list while C and D overflow.
                if (downloadingList.size() < maxCount) {
                    downloadingList.add(model);
                    continue;
                }
                // addFirst puts the overflow ahead of everything appended later, but in reverse
                // order: in the example the waiting list starts with D, then C. Each overflow
                // model also gets the waiting callback, event 11 and a pause, since its engine
                // status was running or pending.
                waitingList.addFirst(model);
                SdkLogger.reportError(DownloadTaskQueue.TAG, "doTaskQueueInit", "in init stage and do call back package is:" + model.adDownloadModel.packageName);
                DownloadTaskQueue.dispatchWaitingCallback(model);
                JSONObject extra = model.adDownloadModel.extra;
                EventDispatcher.dispatch(11, extra);
                DownloadTaskQueue.pauseTask(model);
            }
        }
        for (NativeDownloadModel model : resumeCandidates) {
            if (model != null) {
                // Queue-paused models go after the overflow but before manually paused and failed
                // ones, so they are resumed first.
                waitingList.addLast(model);
            }
        }
        SdkLogger.reportError(DownloadTaskQueue.TAG, "doTaskQueueInit", "recover from close to open downloading list is: " + DownloadTaskQueue.describeDownloadingList());
        for (NativeDownloadModel model : waitingCandidates) {
            if (model != null) {
                waitingList.addLast(model);
            }
        }
        SdkLogger.reportError(DownloadTaskQueue.TAG, "doTaskQueueInit", "recover from close to open waiting list is: " + DownloadTaskQueue.describeWaitingList());
        DownloadTaskQueue.scheduleNext();
    }
}
