// Stand-in for the downloader library's (not served) entry (impls.e / AppContext.getDownloader()
// in the tree): it runs each task's step chain (download.task.DownloadRunnable) on its own pool
// when the scheduler gives it its turn, keeps the running ones by id, and pauses and resumes them.
package com.ss.android.socialbase.paidownloader.downloader;

import com.ss.android.socialbase.paidownloader.depend.IDownloadGlobalListener;
import com.ss.android.socialbase.paidownloader.depend.IDownloadListener;
import com.ss.android.socialbase.paidownloader.impls.DownloadScheduler;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;
import com.ss.android.socialbase.paidownloader.model.DownloadRequest;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.util.NamedThreadFactory;
import download.task.DownloadRunnable;

public final class Downloader {
    private static final Downloader INSTANCE = new Downloader();

    /** The runs in progress by task id. */
    public final ConcurrentHashMap<Integer, DownloadRunnable> running = new ConcurrentHashMap<>();
    /** Told when any task's steps start and end. */
    public final CopyOnWriteArraySet<IDownloadGlobalListener> globalListeners = new CopyOnWriteArraySet<>();
    private final ConcurrentHashMap<Integer, IDownloadListener> listeners = new ConcurrentHashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(new NamedThreadFactory("download-engine"));
    /** At most three runs at once; the others wait their turn. */
    private final DownloadScheduler scheduler = new DownloadScheduler(this, 3);

    public static Downloader getInstance() {
        return INSTANCE;
    }

    /** Starts (or goes on with) the task of this record; returns its id. */
    public int download(DownloadInfo info, IDownloadListener listener) {
        if (info.id == 0) {
            info.id = (info.url + "|" + info.savePath + "|" + info.name).hashCode();
        }
        DownloadInfo stored = DownloadCache.getInstance().query(info.id);
        if (stored != null && stored != info) {
            info.copyFrom(stored, false);
        }
        if (listener != null) {
            listeners.put(info.id, listener);
        }
        start(info);
        return info.id;
    }

    private void start(DownloadInfo info) {
        if (running.containsKey(info.id)) {
            return;
        }
        info.setStatus(DownloadInfo.STATUS_PENDING);
        DownloadCache.getInstance().save(info);
        scheduler.enqueue(new DownloadRequest(info, listeners.get(info.id)));
    }

    /** Runs the request's step chain now (the scheduler's turn for it came). */
    public Future submit(DownloadRequest request) {
        DownloadInfo info = request.info;
        if (info.getStatus() == DownloadInfo.STATUS_PAUSED || info.getStatus() == DownloadInfo.STATUS_CANCELED) {
            info.setStatus(DownloadInfo.STATUS_PENDING);
        }
        DownloadRunnable runnable = new DownloadRunnable(request, request.listener);
        running.put(info.id, runnable);
        runnable.future = pool.submit(() -> {
            try {
                runnable.run();
            } finally {
                scheduler.onRunEnded(info.id);
            }
        });
        return runnable.future;
    }

    /** A completed task's listener is let go. */
    public void onTaskCompleted(int id) {
        listeners.remove(id);
    }

    public DownloadInfo getDownloadInfo(int id) {
        return DownloadCache.getInstance().query(id);
    }

    public boolean isDownloading(int id) {
        return running.containsKey(id);
    }

    /** The run stops where it is (or no longer waits for its turn); its bytes stay for a resume. */
    public void pause(int id) {
        scheduler.removePending(id);
        cancel(id);
    }

    /**
     * Stops the run of this task (the scheduler's eviction; it runs again when its turn comes):
     * its steps see it paused and end.
     */
    public void cancel(int id) {
        DownloadInfo info = getDownloadInfo(id);
        if (info == null) {
            return;
        }
        info.setStatus(DownloadInfo.STATUS_PAUSED);
        DownloadRunnable runnable = running.get(id);
        if (runnable != null) {
            runnable.chain.cancelAll();
        }
    }

    /** Goes on from the bytes reached. */
    public void resume(int id) {
        DownloadInfo info = getDownloadInfo(id);
        if (info != null && info.getStatus() != DownloadInfo.STATUS_SUCCEEDED) {
            start(info);
        }
    }

}
