package app.download;

/** The host's callback for DownloadSdk's downloads (DownloadSdk.downloadCallback). */
public interface DownloadCallback {
}
