/*
 * Inserts one download record into the SQLite-backed cache as a Runnable, so the write can run off
 * the caller's thread. It opens the database on demand, binds the record through the cache's
 * shared insert statement, and reports failures instead of throwing them.
 */
package download.database;

import persist.DownloadPersister;

public final class AddInfoTask implements Runnable {

    public final com.ss.android.socialbase.paidownloader.model.DownloadInfo info;
    public final SqlDownloadCache cache;

    public AddInfoTask(SqlDownloadCache cache, com.ss.android.socialbase.paidownloader.model.DownloadInfo info) {
        this.cache = cache;
        this.info = info;
    }

    @Override
    public final void run() {
        this.cache.ensureDatabase();
        // The static database and the statement holder can each still be null after opening, and
        // either one turns the task into a silent no-op.
        if (SqlDownloadCache.database != null) {
            SqlDownloadCache sqlDownloadCache = this.cache;
            ValuesBuilder statements = sqlDownloadCache.statements;
            if (statements != null) {
                try {
                    SqlDownloadCache.insertInfo(sqlDownloadCache, this.info, statements.insertStatement());
                } catch (Throwable e) {
                    e.printStackTrace();
                    DownloadPersister.reportTaskError(this.info.getId(), "SqlDownloadCache", "addDownloadInfo", "Error:" + e);
                }
            }
        }
    }
}
