/*
 * Runs one CacheRemover pass over the manager's current cache as a Runnable, logging any Throwable
 * instead of letting it escape.
 */
package download.cache;

import logging.DownloadPersister;

public final class CacheCleanTask implements Runnable {
    public CacheCleanTask(DownloadCacheManager downloadCacheManager) {
        this.manager = downloadCacheManager;
    }

    public final DownloadCacheManager manager;

    @Override
    public final void run() {
        try {
            new CacheRemover(this.manager.cache).execute();
        } catch (Throwable e) {
            e.printStackTrace();
            DownloadPersister.logError("Cleaner", "run", "Exception: " + e);
        } finally {
            // Runs on success and failure alike, so finishClean follows every clean attempt.
            this.manager.cache.finishClean();
        }
    }
}
