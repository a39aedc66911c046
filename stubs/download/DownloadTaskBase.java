// Stand-in for the video engine's downloader (TTVideoEngine's Downloader, renamed download.* in the app's
// VOD code), which no registry serves: only the members the VOD layer calls. It keeps its tasks in
// memory; nothing is downloaded here.
package download;

/** One download of the engine's downloader. */
public class DownloadTaskBase {
    public DownloadCenter downloadCenter;
    public long identifier;
}
