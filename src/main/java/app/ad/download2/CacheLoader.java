/*
 * Restores the registry's persisted download entries once, on the first run; later runs return
 * early.
 */
package app.ad.download2;

/**
 * 加载器
 */
public final class CacheLoader implements Runnable {

    public final DownloadRegistry registry;

    public CacheLoader(DownloadRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void run() {
        if (registry.loaded) {
            return;
        }
        // The class-wide lock, with the flag checked again inside it, lets only one concurrent run
        // load and merge the stored entries.
        synchronized (DownloadRegistry.class) {
            if (registry.loaded) {
                return;
            }
            registry.downloadEntries.putAll(DownloadEventStore.loadAll());
            registry.loaded = true;
        }
    }
}
