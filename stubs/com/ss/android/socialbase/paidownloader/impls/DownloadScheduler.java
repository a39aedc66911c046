// Stand-in for the downloader library's (not served) scheduler of task runs, around the tree's own
// enqueue step (impls/DownloadTaskRunnable) and its one-thread executor: at most maxRunning runs
// at once in the active queue, the others wait in the pending queue (immediate ones first, then in
// order), and when a run ends the next waiting one starts.
package com.ss.android.socialbase.paidownloader.impls;

import com.ss.android.socialbase.paidownloader.constants.EnqueueMode;
import com.ss.android.socialbase.paidownloader.downloader.Downloader;
import com.ss.android.socialbase.paidownloader.model.DownloadRequest;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.NamedThreadFactory;

public final class DownloadScheduler {
    /** Immediate before normal; the latest immediate first, normal ones in order. */
    private static final Comparator<QueuedTask> ORDER = (a, b) -> {
        if (a.mode != b.mode) {
            return b.mode - a.mode;
        }
        return a.mode == EnqueueMode.NEW_ENQUEUE_IMMEDIATE.ordinal() ? Integer.compare(b.seq, a.seq) : Integer.compare(a.seq, b.seq);
    };

    public final PriorityQueue<QueuedTask> activeQueue = new PriorityQueue<>(11, ORDER);
    public final PriorityQueue<QueuedTask> pendingQueue = new PriorityQueue<>(11, ORDER);
    public final AtomicInteger sequence = new AtomicInteger();
    public final int maxRunning;
    public final Downloader executor;
    public final HashMap<Integer, Future> futures = new HashMap<>();
    private final DownloadScheduler$SingleThreadExecutor thread =
            new DownloadScheduler$SingleThreadExecutor(TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory("download-scheduler"));

    public DownloadScheduler(Downloader executor, int maxRunning) {
        this.executor = executor;
        this.maxRunning = maxRunning;
    }

    /** Places the request in the active or pending queue (on the scheduler's thread). */
    public void enqueue(DownloadRequest request) {
        thread.execute(new DownloadTaskRunnable(this, request));
    }

    /** A run ended: it leaves the active queue and the first waiting ones start. */
    public void onRunEnded(int id) {
        thread.execute(() -> {
            remove(activeQueue, id);
            futures.remove(id);
            while (activeQueue.size() < maxRunning && !pendingQueue.isEmpty()) {
                QueuedTask next = pendingQueue.poll();
                activeQueue.add(next);
                Future future = executor.submit(next.request);
                if (future != null) {
                    futures.put(next.id, future);
                }
            }
        });
    }

    /** A paused task no longer waits for its turn. */
    public void removePending(int id) {
        thread.execute(() -> remove(pendingQueue, id));
    }

    private static void remove(PriorityQueue<QueuedTask> queue, int id) {
        Iterator<QueuedTask> it = queue.iterator();
        while (it.hasNext()) {
            if (it.next().id == id) {
                it.remove();
            }
        }
    }

    public static final class QueuedTask {
        public int id;
        public int mode;
        public int seq;
        public DownloadRequest request;
    }
}
