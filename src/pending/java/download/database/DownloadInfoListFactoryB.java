/*
 * Produces a fresh, empty ArrayList of records on each create call for the cache.
 */
package download.database;

import java.util.ArrayList;
import java.util.List;

public final class DownloadInfoListFactoryB implements SqlDownloadCache.Factory<List<com.ss.android.socialbase.paidownloader.k.c>> {
    @Override
    public final ArrayList create() {
        return new ArrayList();
    }
}
