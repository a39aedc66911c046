/*
 * Builds a fresh CacheStatistics and reports it for the given cache, catching any Throwable and
 * logging it so a failed report never reaches the scheduler.
 */
package download.cache;

import java.util.concurrent.CopyOnWriteArraySet;

import logging.DownloadPersister;

public final class CacheReportTask implements Runnable {
    public CacheReportTask(DownloadCache downloadCache) {
        this.cache = downloadCache;
    }

    public final DownloadCache cache;

    @Override
    public final void run() {
        CopyOnWriteArraySet listeners = DownloadPersister.listeners;
        try {
            CacheStatistics.report(new CacheStatistics(), this.cache);
        } catch (Throwable e) {
            DownloadPersister.logError("CleanerStatistics", "start", "Error:" + e);
        }
    }
}
