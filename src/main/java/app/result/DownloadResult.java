package app.result;

import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

/** The outcome of a download: the engine's record of it (also bg.DownloadResult). */
public final class DownloadResult {
    private DownloadInfo downloadInfo;

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }
}
