/*
 * Captures the shared task executor and download DAO from AppContext and makes sure one
 * DefaultDownloadCore exists, created lazily.
 */
package com.ss.android.socialbase.paidownloader.impls;

import component.AppContext;
import component.DownloadDao;
import settings.ConfigCenter;

public final class DownloadEngine {

    public final TaskExecutor executor;
    public final DownloadDao cache;

    public DownloadEngine() {
        this.executor = AppContext.getTaskExecutor();
        this.cache = AppContext.getDownloadDao();
        if (AppContext.downloadCore == null) {
            synchronized (AppContext.class) {
                // Re-checked under the lock so that racing constructors create only one core.
                if (AppContext.downloadCore == null) {
                    AppContext.downloadCore = new DefaultDownloadCore();
                }
            }
        }
        ConfigCenter.store.getInt("single_async_handle_operation", 0);
    }
}
