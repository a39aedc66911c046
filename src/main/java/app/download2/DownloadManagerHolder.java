/*
 * Wraps a DownloadTaskQueue in a final field as a DownloadManagerOwner.
 */
package app.download2;

public final class DownloadManagerHolder implements DownloadManagerOwner {
    public final DownloadTaskQueue manager;

    public DownloadManagerHolder(DownloadTaskQueue manager) {
        this.manager = manager;
    }
}
