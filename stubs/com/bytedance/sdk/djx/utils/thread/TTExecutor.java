// Stand-in for the DJX SDK's repackaged libraries (com.bytedance.sdk.djx), which no registry here
// serves: only the members the app calls.
package com.bytedance.sdk.djx.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's background executor. */
public final class TTExecutor {
    private static final TTExecutor INSTANCE = new TTExecutor();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TTExecutor get() {
        return INSTANCE;
    }

    public void executeDefaultTask(TTRunnable task) {
        executor.execute(task);
    }
}
