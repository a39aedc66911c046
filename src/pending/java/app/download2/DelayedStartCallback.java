/*
 * Chain step that ignores its input, starts the host task's download with the application context
 * and the host's status listener, and yields 0.
 */
package app.download2;

import ad.download.settings.TaskChain;

public final class DelayedStartCallback implements TaskChain.Step {
    public final DownloadTask host;

    public DelayedStartCallback(DownloadTask task) {
        this.host = task;
    }

    @Override
    public final Object apply(Object obj) {
        host.downloadHelper.startDownload(DownloadGlobals.getAppContext(), host.statusListener);
        return 0;
    }
}
