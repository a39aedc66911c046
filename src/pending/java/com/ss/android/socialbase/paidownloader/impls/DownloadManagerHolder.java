/*
 * Holds the process-wide DownloadEngine, created on the first call with double-checked locking on
 * the class; the same instance is returned whatever injectContext is.
 */
package com.ss.android.socialbase.paidownloader.impls;

import android.content.Context;
import component.AppContext;

public final class DownloadManagerHolder {
    public static volatile DownloadEngine instance;

    public static DownloadEngine getInstance(boolean injectContext) {
        if (injectContext) {
            Context context = AppContext.appContext;
        }
        if (instance == null) {
            synchronized (DownloadManagerHolder.class) {
                if (instance == null) {
                    instance = new DownloadEngine();
                }
            }
        }
        return instance;
    }
}
