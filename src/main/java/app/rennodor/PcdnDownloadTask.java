/*
 * A chain step that downloads one task from lists of primary and backup URLs by splitting the
 * remaining bytes into fixed-size chunks fetched in parallel. bind reads the pcdn_config settings
 * and skips the step when they or the sources are missing. proceed first ensures a positive
 * content length, running one whole-range request with retries if needed. It then builds the
 * shared tracker, dispenser, speed monitor and stats and starts the workers. runWorkers blocks
 * until every worker's future is done, writes a JSON summary onto the task info, and rethrows an
 * error a worker stored, which proceed wraps as DownloadMultiSourceException unless it is
 * DownloadRetryNeedlessException.
 */
package app.rennodor;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.download.AppContext;
import download.chain.BaseTaskStep;
import download.chain.ChainContext;
import download.task.StepChain;
import download.task.TaskStep;
import persist.DownloadPersister;
import state.DownloadState;

public final class PcdnDownloadTask extends BaseTaskStep implements ChunkWorker.WorkerCallback {
    /**
     * Config values from bind, after defaults and clamps; the dispenser uses maxChunkLength, and
     * each worker and the stats get chunkRetryCount.
     */
    public long maxChunkLength;
    public int threadCount;
    public int chunkRetryCount;
    public long degradeBandwidthLimit;
    public int degradeSampleCount;
    public RangeTracker rangeTracker;
    public ChunkDispenser chunkDispenser;
    public SpeedMonitor speedMonitor;
    public ProgressStats urlStats;
    public UrlCycler urlCycler;
    /**
     * Set by a worker whose chunk ran out of retries; cleared in setupComponents and rethrown by
     * runWorkers.
     */
    public Throwable lastError;
    /**
     * Copy-on-write because workers iterate it from their own threads to stop their siblings while
     * runWorkers may still be adding to it.
     */
    public final CopyOnWriteArrayList<ChunkWorker> workers = new CopyOnWriteArrayList<>();

    /** Whether the task names any source to download from: its primary or its backup URLs. */
    public static boolean hasSources(com.ss.android.socialbase.paidownloader.model.DownloadInfo info) {
        return (info.primaryUrls != null && !info.primaryUrls.isEmpty()) || (info.backupUrls != null && !info.backupUrls.isEmpty());
    }

    @Override
    public final TaskStep bind(final ChainContext chainContext) {
        // Returning null skips this step. That happens when there is no "pcdn_config" setting, or
        // when info.primaryUrls and info.backupUrls are both null or empty.
        JSONObject pcdnConfig = chainContext.listener.getSettings("pcdn_config");
        if (pcdnConfig == null) return null;
        if (!hasSources(chainContext.info)) return null;
        this.maxChunkLength = pcdnConfig.optLong("max_chunk_length");
        this.threadCount = pcdnConfig.optInt("thread_count");
        this.chunkRetryCount = pcdnConfig.optInt("chunk_retry_count");
        this.degradeBandwidthLimit = pcdnConfig.optLong("pcdn_degrade_bandwidth_limit");
        this.degradeSampleCount = pcdnConfig.optInt("pcdn_degrade_sample_count");
        // Worked clamps: a missing or zero thread_count becomes 3 and 10 becomes 6;
        // chunk_retry_count 50 becomes 20; a sample count of 1 becomes 3; a non-positive
        // max_chunk_length becomes 2097152 bytes.
        if (this.maxChunkLength <= 0) this.maxChunkLength = 2 * 1024 * 1024;
        if (this.threadCount <= 0) this.threadCount = 3;
        if (this.threadCount > 6) this.threadCount = 6;
        if (this.chunkRetryCount > 20) this.chunkRetryCount = 20;
        if (this.degradeSampleCount < 3) this.degradeSampleCount = 3;
        // super.bind runs only once the step has passed both checks.
        super.bind(chainContext);
        return this;
    }

    @Override
    public final void proceed(StepChain chain) throws com.ss.android.socialbase.paidownloader.exception.BaseException {
        DownloadPersister.logTask(this.downloadInfo);
        if (handleCache(chain, true)) return;
        try {
            this.downloadWithRetry();
            // A cancel during the whole-range request skips setup and also skips chain.runNext.
            if (this.isCancelled()) return;
            this.setupComponents();
            this.runWorkers();
        } catch (com.ss.android.socialbase.paidownloader.exception.DownloadRetryNeedlessException e) {
            throw e;
        } catch (com.ss.android.socialbase.paidownloader.exception.BaseException e) {
            throw new com.ss.android.socialbase.paidownloader.exception.DownloadMultiSourceException(e.getErrorCode(), e.getErrorMessage());
        } catch (Throwable t) {
            throw new com.ss.android.socialbase.paidownloader.exception.DownloadMultiSourceException(1000, t.getMessage());
        }
        // Passes control on once runWorkers returns without throwing.
        chain.runNext();
    }

    @Override
    public final void onCleanup() {
        BaseTaskStep.reportStatus(null);
        // Stops and cancels each worker registered so far.
        for (final ChunkWorker worker : this.workers) {
            worker.onCleanup();
        }
    }

    public final void downloadWithRetry() throws com.ss.android.socialbase.paidownloader.exception.BaseException {
        DownloadPersister.logTask(this.downloadInfo);
        com.ss.android.socialbase.paidownloader.model.DownloadInfo info = this.downloadInfo;
        long contentLength = info.totalBytes;
        // When the length is not yet positive, or the context is paused, this runs one request
        // over the task's whole startOffset..endOffset range. It then rereads totalBytes before
        // the length check.
        if (contentLength <= 0 || this.context.paused) {
            // Kept on the task; workers copy its position when it has left the primary list.
            this.urlCycler = new UrlCycler(info.primaryUrls, info.backupUrls);
            int retryCount = this.chunkRetryCount;
            boolean shouldRetry;
            int retriesUsed = 0;
            while (!this.isCancelled()) {
                try {
                    String currentUrl = urlCycler.currentUrl();
                    DownloadPersister.logTask(this.downloadInfo);
                    this.fetchChunk(currentUrl, this.buildUrlList(this.downloadInfo.startOffset, this.downloadInfo.endOffset, false), this.downloadInfo.startOffset);
                    break;
                } catch (com.ss.android.socialbase.paidownloader.exception.DownloadRetryNeedlessException e) {
                    throw e;
                } catch (com.ss.android.socialbase.paidownloader.exception.BaseException e) {
                    e.printStackTrace();
                    // Same budget rule as the workers: with chunkRetryCount 3 the loop makes at
                    // most four attempts, advancing the URL between them, and then rethrows the
                    // last error.
                    if (retriesUsed < retryCount) {
                        retriesUsed++;
                        shouldRetry = true;
                    } else shouldRetry = false;
                    if (!shouldRetry) throw e;
                    this.urlCycler.advanceUrl();
                } finally {
                    DownloadPersister.logTask(this.downloadInfo);
                }
            }
            contentLength = this.downloadInfo.totalBytes;
        }
        // Chunks cannot be planned without a positive length, so the step fails with code 1090.
        if (contentLength <= 0) throw new com.ss.android.socialbase.paidownloader.exception.BaseException(1090, "pcdn content-length empty");
        this.downloadRange(contentLength, this.downloadInfo.preallocate);
        DownloadPersister.logTask(this.downloadInfo);
    }

    public final void setupComponents() {
        DownloadPersister.logTask(this.downloadInfo);
        // New shared objects for each run. urlStats is kept if it already exists, so per-URL
        // figures carry over if this step runs again.
        this.rangeTracker = new RangeTracker(this, this.context.dao, this.context.info);
        this.chunkDispenser = new ChunkDispenser(this.context.info, this.maxChunkLength);
        this.speedMonitor = new SpeedMonitor(this.context.info.getId(), this.degradeSampleCount, this.degradeBandwidthLimit);
        if (this.urlStats == null) this.urlStats = new ProgressStats(this.chunkRetryCount, this.downloadInfo);
        this.workers.clear();
        this.lastError = null;
    }

    public final void runWorkers() throws com.ss.android.socialbase.paidownloader.exception.BaseException {
        com.ss.android.socialbase.paidownloader.model.DownloadInfo info = this.downloadInfo;
        // Counts bytes left from the resume point, as ChunkDispenser does. Example: total
        // 10000000, startOffset 0, 3000000 already done and 2097152-byte chunks leave 7000000,
        // which is ceil(3.34) = 4 chunks. With threadCount 3, three workers start, and the fourth
        // chunk goes to whichever worker asks first.
        long downloaded = info == null ? -1L : info.getCurBytes();
        long remaining = this.downloadInfo.totalBytes - (this.downloadInfo.startOffset + downloaded);
        int chunkTotal = (int)Math.ceil(1.0 * remaining / this.maxChunkLength);
        // When nothing or less than nothing remains, no worker starts and the method goes straight
        // to the report.
        int nworkers = Math.min(chunkTotal, this.threadCount);
        DownloadPersister.logTask(this.downloadInfo);
        for (int i = 0; i < nworkers; ++i) {
            // Every worker gets the same shared objects and this task as callback, and bind gives
            // it this step's context before submission.
            ChunkWorker w = new ChunkWorker(this.rangeTracker, this.chunkDispenser, this.speedMonitor, this.urlStats, this.urlCycler, this.chunkRetryCount, this);
            w.bind(this.context);
            w.future = AppContext.TaskExecutor.INSTANCE.getExecutor().submit(w);
            this.workers.add(w);
        }
        for (final ChunkWorker worker : this.workers) {
            // Waits for each worker in turn; exceptions from get are only logged, so a worker
            // failure shows up through lastError.
            try { worker.future.get(); } catch (Throwable t) { t.printStackTrace(); }
        }
        DownloadPersister.logTask(this.downloadInfo);
        SpeedMonitor monitor = this.speedMonitor;
        // Stops sampling and drops the monitor from the tick listeners it may have joined in its
        // constructor.
        monitor.running = false;
        DownloadState.getInstance().monitors.remove(monitor);
        ProgressStats stats = this.urlStats;
        // Built under the same lock workers use for the stats. Each URL gets one object, in
        // first-use order, and the result is stored as pcdnReport on the task info; a JSON failure
        // leaves pcdnReport as it was.
        synchronized (stats) {
            try {
                final JSONObject report = new JSONObject();
                report.put("bus_id", stats.taskInfo.busId);
                report.put("pcdn_size", stats.pcdnSize);
                report.put("pcdn_dur", stats.pcdnDuration);
                report.put("cdn_size", stats.cdnSize);
                report.put("cdn_dur", stats.cdnDuration);
                report.put("retry_times_max", stats.retryLimit);
                final JSONArray urls = new JSONArray();
                for (final Map.Entry<String, ProgressStats.UrlStat> entry : stats.urlStats.entrySet()) {
                    final JSONObject s = new JSONObject();
                    s.put("url", entry.getKey());
                    final ProgressStats.UrlStat value = entry.getValue();
                    s.put("is_pcdn", value.isPcdn);
                    s.put("code", value.code);
                    s.put("size", value.size);
                    s.put("duration", value.duration);
                    s.put("protocol", value.connectionInfo);
                    s.put("ttfb", value.ttfb);
                    s.put("err", value.message);
                    urls.put(s);
                }
                report.put("urls", urls);
                stats.taskInfo.pcdnReport = report;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // A cancel takes precedence over any stored error.
        if (this.isCancelled()) return;
        if (this.lastError != null) {
            // A stored BaseException is rethrown as is; anything else is wrapped with code 1000.
            if (this.lastError instanceof com.ss.android.socialbase.paidownloader.exception.BaseException) throw (com.ss.android.socialbase.paidownloader.exception.BaseException)this.lastError;
            throw new com.ss.android.socialbase.paidownloader.exception.BaseException(1000, this.lastError);
        }
    }
}
