/*
 * A lazily created singleton that forwards each DownloadEvents callback, unchanged, to the
 * implementation ServiceLocator returns for that interface.
 */
package com.ss.android.socialbase.paidownloader.impls;

import com.ss.android.socialbase.paidownloader.model.DownloadInfo;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.rb_2;
import service.DownloadEvents;
import service.ServiceLocator;

public final class DownloadEventDispatcher implements DownloadEvents {
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile DownloadEventDispatcher instance;

    public static DownloadEventDispatcher getInstance() {
        if (DownloadEventDispatcher.instance == null) {
            synchronized (DownloadEventDispatcher.class) {
                if (DownloadEventDispatcher.instance == null) {
                    DownloadEventDispatcher.instance = new DownloadEventDispatcher();
                }
            }
        }
        return DownloadEventDispatcher.instance;
    }

    /**
     * Looked up once when the singleton is built; every callback goes straight to this object.
     */
    public final DownloadEvents delegate = ServiceLocator.get(DownloadEvents.class);

    @Override
    public final void onTaskChanged(DownloadInfo info) {
        this.delegate.onTaskChanged(info);
    }

    @Override
    public final void onFlush() {
        delegate.onFlush();
    }

    @Override
    public final void onMessage(rb_2 message) {
        this.delegate.onMessage(message);
    }
}
