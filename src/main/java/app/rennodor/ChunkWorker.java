/*
 * Runs on an executor thread and keeps taking the next byte range from the shared ChunkDispenser
 * under its lock. For each range it picks a URL through its own UrlCycler and fetches the range,
 * retrying on failure. Bytes written are added to the shared SpeedMonitor while this worker is on
 * the primary list, and to the RangeTracker by chunk index. Request timing goes into the shared
 * ProgressStats under that object's lock. A slow-speed signal moves this worker's cycler to the
 * backup list, and a chunk that runs out of retries stores its error on the PcdnDownloadTask
 * callback and stops every worker.
 */
package app.rennodor;

import android.os.Process;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.Future;

import download.chain.BaseTaskStep;
import persist.DownloadPersister;

public final class ChunkWorker extends BaseTaskStep implements SpeedMonitor.SpeedListener, Runnable {
    public final RangeTracker tracker;
    public final ChunkDispenser dispenser;
    /**
     * Range being fetched; set to null when the dispenser has no range left, which ends run.
     */
    public Chunk chunk;
    public boolean stopped = false;
    /**
     * This worker's own cycler, rebuilt for every chunk in run, so URL rotation after a failure
     * affects only this worker and only the current chunk.
     */
    public UrlCycler urls;
    public final SpeedMonitor monitor;
    public final ProgressStats stats;
    /**
     * The task's cycler, left wherever the whole-range request in downloadWithRetry stopped; here
     * it is only read and copied.
     */
    public final UrlCycler urlCycler;
    public final int retryCount;
    public Attempts attempts;
    public final WorkerCallback callback;
    public Future future;

    public ChunkWorker(RangeTracker tracker, ChunkDispenser dispenser, SpeedMonitor monitor, ProgressStats stats, UrlCycler urlCycler, int retryCount, WorkerCallback callback) {
        super();
        this.tracker = tracker;
        this.dispenser = dispenser;
        this.monitor = monitor;
        // Registers this worker so the monitor can call onSlowSpeed on it.
        this.monitor.listeners.add(this);
        this.stats = stats;
        this.urlCycler = urlCycler;
        this.retryCount = retryCount;
        this.callback = callback;
    }

    @Override
    public final boolean write(long delta) throws com.ss.android.socialbase.paidownloader.exception.BaseException {
        // Only primary-list traffic feeds the byte count that SpeedMonitor.onTick turns into a
        // rate.
        if (this.urls.mode == 1) this.monitor.bytesCounter.addAndGet(delta);
        RangeTracker t = this.tracker;
        int idx = this.chunk.index;
        // Workers share the tracker, and its entries is a plain HashMap, so every update happens
        // under the tracker's lock.
        synchronized (t) {
            boolean result;
            // Chunk 0 is passed to the owning step's write, and that result is returned. Other
            // chunks only add to a per-index ByteCounter and return false; for example, two writes
            // of 4096 on chunk 3 leave entries.get(3).bytes at 8192.
            if (idx == 0) {
                result = t.owner.write(delta);
            } else {
                result = false;
                RangeTracker.ByteCounter ctr = t.entries.get(idx);
                if (ctr == null) ctr = t.new ByteCounter();
                ctr.bytes += delta;
                t.entries.put(idx, ctr);
            }
            return result;
        }
    }

    @Override
    public final void onSlowSpeed() {
        DownloadPersister.logTask(this.downloadInfo);
        Attempts currentAttempts = this.attempts;
        // Switches to the backup list only while the current chunk has retries left, backups exist
        // and this worker is not already on them. Because run builds a new cycler for each chunk,
        // the switch lasts only for the rest of the current chunk. It changes which URL a retry
        // picks, and it stops this worker's bytes from counting toward the monitor.
        if (currentAttempts != null && currentAttempts.used < currentAttempts.max) {
            UrlCycler currentUrls = this.urls;
            if (currentUrls != null && !currentUrls.backupUrls.isEmpty() && currentUrls.mode != 2) {
                // too slow on the primary list: fall back to the backup list
                currentUrls.mode = 2;
                DownloadPersister.logTask(this.downloadInfo);
                BaseTaskStep.reportStatus(null);
            }
        }
    }

    @Override
    public final void onCleanup() {
        // Sets stopped so the loops in run exit at their next isStopped check, and cancel(true)
        // also interrupts the worker's thread; the catch also covers a future that was never
        // assigned.
        this.stopped = true;
        BaseTaskStep.reportStatus(null);
        try { future.cancel(true); } catch (Throwable t) { t.printStackTrace(); }
    }

    public final boolean isStopped() {
        return this.isCancelled() || this.stopped;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        DownloadPersister.logTask(this.downloadInfo);
        // Lets SpeedMonitor.onTick start sampling; runWorkers sets it back to false once every
        // worker has finished.
        this.monitor.running = true;
        while (!this.isStopped()) {
            ChunkDispenser chunkSource = this.dispenser;
            Chunk currentChunk;
            // Reading nextOffset and advancing nextOffset and chunkIndex happen as one step under
            // the dispenser lock, so no two workers get the same range. Example with chunkSize
            // 2097152, startOffset 0, nextOffset 0 and total 5000000: the first range is
            // 0..2097151 and the second is 2097152..4194303. The third would end at 6291455, which
            // is at or past total, so its end becomes startOffset + total - 1 = 4999999. The next
            // call sees 6291456 >= total and gets null.
            synchronized (chunkSource) {
                long offset = chunkSource.nextOffset;
                com.ss.android.socialbase.paidownloader.model.DownloadInfo info = chunkSource.taskInfo;
                long total = info.totalBytes;
                if (offset >= total) {
                    currentChunk = null;
                } else {
                    currentChunk = new Chunk();
                    currentChunk.index = chunkSource.chunkIndex;
                    currentChunk.start = offset;
                    long end = offset + chunkSource.chunkSize - 1L;
                    if (end < total) {
                        currentChunk.end = end;
                    } else {
                        currentChunk.end = info.startOffset + chunkSource.taskInfo.totalBytes - 1L;
                    }
                    chunkSource.nextOffset += chunkSource.chunkSize;
                    chunkSource.chunkIndex++;
                }
            }
            this.chunk = currentChunk;
            // With no range left the worker returns, completing the future that runWorkers waits
            // on.
            if (currentChunk == null) return;
            UrlCycler sharedCycler = this.urlCycler;
            // If the shared cycler has already left the primary list, the worker continues from a
            // copy of its position. Otherwise, or when the shared cycler is null, it starts fresh
            // from the task's lists at index -1.
            if (sharedCycler != null && sharedCycler.mode != 1) {
                UrlCycler copy = new UrlCycler(sharedCycler.primaryUrls, sharedCycler.backupUrls);
                copy.mode = sharedCycler.mode;
                copy.primaryIndex = sharedCycler.primaryIndex;
                copy.backupIndex = sharedCycler.backupIndex;
                this.urls = copy;
            } else {
                this.urls = new UrlCycler(this.downloadInfo.primaryUrls, this.downloadInfo.backupUrls);
            }
            // The budget resets for each chunk, so retryCount limits failures per range, not per
            // worker.
            this.attempts = new Attempts(this.retryCount);
            while (true) {
                String url = this.urls.currentUrl();
                boolean isPrimary = this.urls.mode == 1;
                DownloadPersister.logTask(this.downloadInfo);
                ProgressStats requestStats = this.stats;
                // Opens a request in the stats: it bumps the active counts and sets a start time
                // only when none is running. recordError and onChunkFinished later close it, so
                // overlapping requests from several workers are timed as one active span.
                synchronized (requestStats) {
                    LinkedHashMap<String, ProgressStats.UrlStat> perUrl = requestStats.urlStats;
                    ProgressStats.UrlStat s = perUrl.get(url);
                    if (s == null) {
                        s = requestStats.new UrlStat();
                        s.isPcdn = isPrimary;
                    }
                    if (s.startTime <= 0) s.startTime = System.currentTimeMillis();
                    ++s.activeCount;
                    perUrl.put(url, s);
                    if (isPrimary) {
                        if (requestStats.pcdnStartTime <= 0) requestStats.pcdnStartTime = System.currentTimeMillis();
                        ++requestStats.pcdnActive;
                    } else {
                        if (requestStats.cdnStartTime <= 0) requestStats.cdnStartTime = System.currentTimeMillis();
                        ++requestStats.cdnActive;
                    }
                }
                ArrayList list = this.buildUrlList(this.chunk.start, this.chunk.end, true);
                long start = this.chunk.start;
                try {
                    this.fetchChunk(url, list, start);
                    break;
                } catch (Throwable t) {
                    t.printStackTrace();
                    // Rotates before the retry so the next attempt uses the next primary URL, or
                    // the backup list once the primaries are used up.
                    this.urls.advanceUrl();
                    DownloadPersister.logTask(this.downloadInfo);
                    // If the worker was stopped, recordError does not store this throwable as the
                    // URL's code and message.
                    boolean wasStopped = this.isStopped();
                    synchronized (requestStats) {
                        long now = System.currentTimeMillis();
                        // A failed attempt adds zero bytes, and both calls close the request
                        // opened above for this url and list.
                        requestStats.recordError(now, url, null, t, wasStopped, 0L);
                        requestStats.onChunkFinished(now, 0L, isPrimary);
                    }
                    DownloadPersister.logTask(this.downloadInfo);
                    Attempts chunkAttempts = this.attempts;
                    boolean shouldRetry;
                    // Example with retryCount 2: the first two failures raise used to 1 and then 2
                    // and retry, and the third finds used == max and ends the chunk. A chunk
                    // therefore gets at most retryCount + 1 attempts.
                    if (chunkAttempts.used >= chunkAttempts.max) {
                        shouldRetry = false;
                    } else {
                        chunkAttempts.used++;
                        shouldRetry = true;
                    }
                    if (!shouldRetry) {
                        // A failure after a stop leaves lastError as it is, so runWorkers has
                        // nothing new to rethrow for it.
                        if (!this.isStopped()) {
                            // retries exhausted: fail the whole task and stop every worker
                            PcdnDownloadTask task = (PcdnDownloadTask)this.callback;
                            task.lastError = t;
                            BaseTaskStep.reportStatus(null);
                            // Iterates a snapshot of the copy-on-write list, including this worker
                            // itself.
                            for (final ChunkWorker w : task.workers) {
                                w.stopped = true;
                                BaseTaskStep.reportStatus(null);
                                try { w.future.cancel(true); } catch (Throwable t2) { t2.printStackTrace(); }
                            }
                        }
                        // In both branches the worker is stopped by now, so the outer loop ends
                        // too.
                        break;
                    }
                    // A stop during the failed attempt ends the retries even when budget remains.
                    if (this.isStopped()) break;
                }
            }
        }
        DownloadPersister.logTask(this.downloadInfo);
    }

    /**
     * Marker type; run casts it back to PcdnDownloadTask to reach lastError and workers.
     */
    public interface WorkerCallback {
    }
}
