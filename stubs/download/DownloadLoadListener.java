// Stand-in for the video engine's downloader (TTVideoEngine's Downloader, renamed download.* in the app's
// VOD code), which no registry serves: only the members the VOD layer calls. It keeps its tasks in
// memory; nothing is downloaded here.
package download;

/** Hears that the downloader has loaded its saved tasks. */
public interface DownloadLoadListener {
    void onAllTasksLoaded();
}
