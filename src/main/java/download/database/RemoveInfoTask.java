/*
 * Deletes one download record from the cache by id as a Runnable, then tells the cache the record
 * is gone. Failures are printed and reported against the id instead of propagating.
 */
package download.database;

import persist.DownloadPersister;

public final class RemoveInfoTask implements Runnable {
    public final int taskId;
    public final SqlDownloadCache cache;

    public RemoveInfoTask(SqlDownloadCache cache, int taskId) {
        this.cache = cache;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        this.cache.ensureDatabase();
        if (SqlDownloadCache.database != null) {
            SqlDownloadCache sqlDownloadCache = this.cache;
            if (sqlDownloadCache.statements != null) {
                try {
                    // dbInitOptimize is set by CacheInitTask; when it is on, the row is deleted
                    // directly from the downloader table, and otherwise the prepared delete
                    // statement is used. onInfoRemoved runs only if the delete did not throw.
                    if (sqlDownloadCache.dbInitOptimize) {
                        SqlDownloadCache.deleteFromTable(this.taskId, "downloader");
                    } else {
                        SqlDownloadCache.deleteWithStatement(this.taskId, this.cache.statements.deleteStatement());
                    }

                    this.cache.onInfoRemoved(this.taskId, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                    DownloadPersister.reportTaskError(this.taskId, "SqlDownloadCache", "removeDownloadInfo", "Error:" + e);
                }
            }
        }
    }
}
