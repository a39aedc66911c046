/*
 * Places one download request into the scheduler's active and pending priority queues, sharing its
 * sequence counter, futures map, maxRunning limit and executor. An id that is already active is
 * only re-prioritised, and only by an IMMEDIATE request. Otherwise the request starts at once if
 * there is capacity, pending is empty and no future is held for the id; if not, it waits in
 * pending. When capacity is full, an IMMEDIATE request preempts the head of active, moving it back
 * to pending and cancelling its download.
 */
package com.ss.android.socialbase.paidownloader.impls;

import com.ss.android.socialbase.paidownloader.constants.EnqueueMode;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;
import com.ss.android.socialbase.paidownloader.model.DownloadRequest;
import com.ss.android.socialbase.paidownloader.downloader.Downloader;

import persist.DownloadPersister;

import java.util.HashMap;
import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadTaskRunnable implements Runnable {
    public final DownloadScheduler scheduler;
    public final DownloadRequest request;

    public DownloadTaskRunnable(DownloadScheduler scheduler, DownloadRequest request) {
        this.scheduler = scheduler;
        this.request = request;
    }

    @Override
    public final void run() {
        DownloadRequest req = this.request;
        DownloadInfo info = req.info;
        int id = req.getId();
        int mode = this.request.info.enqueueMode.ordinal();
        DownloadPersister.logTask(info);
        DownloadScheduler scheduler = this.scheduler;
        PriorityQueue active = scheduler.activeQueue;
        DownloadScheduler.QueuedTask activeTask = null;
        Iterator it = active.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            DownloadScheduler.QueuedTask t = (DownloadScheduler.QueuedTask) it.next();
            if (t.id == id) {
                activeTask = t;
                break;
            }
        }
        AtomicInteger sequence = scheduler.sequence;

        if (activeTask != null) {
            // A NORMAL request for an id that is already active changes nothing except logging.
            if (mode == EnqueueMode.NEW_ENQUEUE_IMMEDIATE.ordinal()) {
                // A NORMAL entry is upgraded to IMMEDIATE and keeps its seq; an entry that is
                // already non-NORMAL gets a fresh seq instead.
                if (activeTask.mode == EnqueueMode.NEW_ENQUEUE_NORMAL.ordinal()) {
                    activeTask.mode = mode;
                } else {
                    activeTask.seq = sequence.incrementAndGet();
                }
                // PriorityQueue orders an element only on insertion, so after mode or seq changes
                // the entry is removed and re-added.
                active.remove(activeTask);
                active.add(activeTask);
                DownloadPersister.logTask(info);
            }
        } else {
            PriorityQueue pending = scheduler.pendingQueue;
            DownloadScheduler.QueuedTask pendingTask = null;
            Iterator pendingIt = pending.iterator();
            while (true) {
                if (!pendingIt.hasNext()) {
                    break;
                }
                DownloadScheduler.QueuedTask t = (DownloadScheduler.QueuedTask) pendingIt.next();
                if (t.id == id) {
                    pendingTask = t;
                    break;
                }
            }
            int activeCount = active.size();
            int max = scheduler.maxRunning;
            Downloader executor = scheduler.executor;
            // Capacity exists while active holds fewer entries than maxRunning, e.g. 2 active with
            // maxRunning 3.
            if (activeCount < max) {
                HashMap futures = scheduler.futures;
                // Starting directly is allowed only when pending is empty, so waiting tasks are
                // not overtaken, and only when no future is recorded for the id.
                if (pending.isEmpty() && !futures.containsKey(req.getId())) {
                    DownloadScheduler.QueuedTask task = new DownloadScheduler.QueuedTask();
                    task.id = id;
                    task.mode = mode;
                    task.seq = sequence.incrementAndGet();
                    task.request = req;
                    active.add(task);
                    DownloadPersister.logTask(info);
                    Future future = executor.submit(req);
                    // A null future from submit is not recorded, so the containsKey check above
                    // does not block a later submit of this id.
                    if (future != null) {
                        futures.put(req.getId(), future);
                    }
                } else if (pendingTask != null) {
                    // Already pending with capacity: IMMEDIATE re-sorts it within pending by the
                    // same rule as the active case, while NORMAL only logs; neither starts it
                    // here.
                    if (mode == EnqueueMode.NEW_ENQUEUE_IMMEDIATE.ordinal()) {
                        if (pendingTask.mode == EnqueueMode.NEW_ENQUEUE_NORMAL.ordinal()) {
                            pendingTask.mode = mode;
                        } else {
                            pendingTask.seq = sequence.incrementAndGet();
                        }
                        pending.remove(pendingTask);
                        pending.add(pendingTask);
                        DownloadPersister.logTask(info);
                    } else {
                        DownloadPersister.logTask(info);
                    }
                } else {
                    // Capacity exists but pending is non-empty or a future is held, so the new
                    // task joins pending instead of starting.
                    DownloadScheduler.QueuedTask task = new DownloadScheduler.QueuedTask();
                    task.id = id;
                    task.mode = mode;
                    task.seq = sequence.incrementAndGet();
                    task.request = req;
                    pending.add(task);
                }
            } else {
                if (pendingTask != null) {
                    if (mode == EnqueueMode.NEW_ENQUEUE_NORMAL.ordinal()) {
                        DownloadPersister.logTask(info);
                    } else {
                        // IMMEDIATE while full: the pending entry is set to IMMEDIATE with a fresh
                        // seq and re-sorted, then the head of active is preempted.
                        pendingTask.mode = mode;
                        pendingTask.seq = sequence.incrementAndGet();
                        pending.remove(pendingTask);
                        pending.add(pendingTask);
                        // poll takes the head of active; that entry returns to pending and its
                        // running download is cancelled by id.
                        DownloadScheduler.QueuedTask evicted = (DownloadScheduler.QueuedTask) active.poll();
                        pending.add(evicted);
                        DownloadPersister.logTask(info);
                        executor.cancel(evicted.request.getId());
                    }
                } else {
                    DownloadScheduler.QueuedTask task = new DownloadScheduler.QueuedTask();
                    task.id = id;
                    task.mode = mode;
                    task.seq = sequence.incrementAndGet();
                    task.request = req;
                    // When capacity is full, a new NORMAL request simply waits in pending.
                    if (mode == EnqueueMode.NEW_ENQUEUE_NORMAL.ordinal()) {
                        DownloadPersister.logTask(info);
                        pending.add(task);
                    } else {
                        // A new IMMEDIATE request evicts the head of active into pending and joins
                        // pending itself; it is not submitted in this method.
                        DownloadScheduler.QueuedTask evicted = (DownloadScheduler.QueuedTask) active.poll();
                        pending.add(evicted);
                        pending.add(task);
                        DownloadPersister.logTask(info);
                        executor.cancel(evicted.request.getId());
                    }
                }
            }
        }
        // Logged on every path, so branches that already logged record the task twice.
        DownloadPersister.logTask(info);
    }
}
