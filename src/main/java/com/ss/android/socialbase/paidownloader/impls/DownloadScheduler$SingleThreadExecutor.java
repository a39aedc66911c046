/*
 * Runs queued work on a single thread that may exit after 30 idle units of the given TimeUnit.
 */
package com.ss.android.socialbase.paidownloader.impls;

import app.util.NamedThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DownloadScheduler$SingleThreadExecutor extends ThreadPoolExecutor {
    public DownloadScheduler$SingleThreadExecutor(TimeUnit unit, LinkedBlockingQueue workQueue, NamedThreadFactory threadFactory) {
        super(1, 1, 30L, unit, workQueue, threadFactory);

        try {
            // Lets that lone core thread time out too; any Throwable is printed and construction
            // still completes.
            this.allowCoreThreadTimeOut(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
