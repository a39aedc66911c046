// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
