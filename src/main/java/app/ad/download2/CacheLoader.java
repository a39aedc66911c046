package app.ad.download2;

/**
 * 加载器
 */
public final class CacheLoader implements Runnable {

    public final DownloadRegistry composite;

    public CacheLoader(DownloadRegistry composite) {
        this.composite = composite;
    }

    @Override
    public final void run() {
        // The first check skips the lock once loaded. The second, under the lock, ensures loadAll
        // runs only once.
        if (composite.loaded) {
            return;
        }
        synchronized (DownloadRegistry.class) {
            if (composite.loaded) {
                return;
            }
            composite.downloadEntries.putAll(DownloadEventStore.loadAll());
            composite.loaded = true;
        }
    }
}
