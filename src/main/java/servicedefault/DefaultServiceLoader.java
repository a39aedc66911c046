/*
 * Returns services from ServiceRegistry after a one-time setup. The first call asks
 * ServiceRegistry.tryLoad for the external AppDownloadServiceLoader class; if that returns false,
 * it registers a no-op implementation for each of eight service interfaces and logs it. Later
 * calls skip setup and go straight to ServiceRegistry.get.
 */
package servicedefault;

import persist.DownloadPersister;

import service.ServiceRegistry;

public final class DefaultServiceLoader extends ServiceRegistry {
    public static volatile boolean initialized;

    /**
     * Double-checked locking on ServiceRegistry.class: the volatile flag lets the fast path skip
     * the lock, and the recheck inside stops two racing first callers from both running setup.
     */
    public static <T> T getService(Class<T> cls) {
        if (!initialized) {
            synchronized (ServiceRegistry.class) {
                if (!initialized) {
                    // No-op defaults are registered only when the external service loader is unavailable
                    if (ServiceRegistry.tryLoad("com.ss.android.socialbase.paiappdownloader.service.AppDownloadServiceLoader")) {
                        // The flag is set in both branches, so a false result from tryLoad is not
                        // retried on later calls.
                        initialized = true;
                    } else {
                        ServiceRegistry.register(DownloadEventListener.class, new DownloadEventListener.NoOpDownloadEventListener());
                        ServiceRegistry.register(StopListener.class, new StopListener.NoOpStopListener());
                        ServiceRegistry.register(ServiceControl.class, new ServiceControl.NoOpServiceControl());
                        ServiceRegistry.register(ServiceStarter.class, new ServiceStarter.NoOpServiceStarter());
                        ServiceRegistry.register(ServiceHandler.class, new ServiceHandler.NoOpServiceHandler());
                        ServiceRegistry.register(LifecycleListener.class, new LifecycleListener.NoOpLifecycleListener());
                        ServiceRegistry.register(CacheService.class, new CacheService.NoOpCacheService());
                        ServiceRegistry.register(DownloadMonitor.class, new DownloadMonitor.NoOpDownloadMonitor());
                        DownloadPersister.log("a", "loadDefaultService", "Register default appdownload service");
                        initialized = true;
                    }
                }
            }
        }
        return ServiceRegistry.get(cls);
    }
}
