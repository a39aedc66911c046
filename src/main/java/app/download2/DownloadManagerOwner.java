package app.download2;

/**
 * What owns the download task queue for its init and restore tasks (DownloadManagerHolder).
 */
public interface DownloadManagerOwner {
}
