// Stand-in for the video engine's downloader (TTVideoEngine's Downloader, renamed download.* in the app's
// VOD code), which no registry serves: only the members the VOD layer calls. It keeps its tasks in
// memory; nothing is downloaded here.
package download;

import java.util.concurrent.Executor;

/** Runs the downloader's work on an executor and reports to its center. */
public class DownloadScheduler {
    public final DownloadCenter store;
    public final Executor executor;
    public final DownloadCenter listener;

    public DownloadScheduler(DownloadCenter store, Executor executor, DownloadCenter listener) {
        this.store = store;
        this.executor = executor;
        this.listener = listener;
    }
}
