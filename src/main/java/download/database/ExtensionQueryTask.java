/*
 * Looks up, as a Callable, every cached download whose name column ends with a given suffix, and
 * parses each matching row into a record. A query failure is printed and reported, and the rows
 * parsed before it are still returned.
 */
package download.database;

import android.database.Cursor;

import persist.DownloadPersister;
import com.ss.android.socialbase.paidownloader.utils.DownloadUtils;
import util.NetworkUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ExtensionQueryTask implements Callable {
    public final String fileExtension;
    public final SqlDownloadCache cache;

    public ExtensionQueryTask(SqlDownloadCache cache, String fileExtension) {
        this.cache = cache;
        this.fileExtension = fileExtension;
    }

    @Override
    public Object call() throws Exception {
        this.cache.ensureDatabase();
        ArrayList list = new ArrayList();
        if (SqlDownloadCache.database != null) {
            Cursor cursor = null;
            try {
                // The suffix is bound as the LIKE argument with a leading %, so an extension of
                // ".apk" becomes the pattern "%.apk" and matches only names ending in it.
                cursor = SqlDownloadCache.database.rawQuery(String.format("SELECT * FROM %s WHERE %s LIKE ?", "downloader", "name"),
                        new String[]{"%" + fileExtension});
                while (cursor.moveToNext()) {
                    list.add(DownloadUtils.parseDownloadInfo(cursor));
                }
            } catch (Throwable e) {
                try {
                    e.printStackTrace();
                    DownloadPersister.reportError("SqlDownloadCache", "getDownloadInfosByFileExtensionImpl", "Error:" + e);
                } finally {
                    // The cursor is closed here on the error path and after the loop on the normal
                    // path, so each path closes it once.
                    NetworkUtils.closeQuietly(cursor);
                }
                return list;
            }
            NetworkUtils.closeQuietly(cursor);
        }
        return list;
    }
}
