package app.download;

import api.DownloadConfig;
import api.DownloadExtra;

/**
 * DownloadSdk.postAction's work: the binder runs the download button's action (type 2) for the ad
 * of this URL and id.
 */
public final class ResultListener implements Runnable {
    public final DownloadSdk sdk;
    public final String downloadUrl;
    public final long id;
    public final DownloadExtra extra;
    public final DownloadConfig config;

    public ResultListener(DownloadSdk sdk, String downloadUrl, long id, DownloadExtra extra, DownloadConfig config) {
        this.sdk = sdk;
        this.downloadUrl = downloadUrl;
        this.id = id;
        this.extra = extra;
        this.config = config;
    }

    @Override
    public void run() {
        sdk.downloader.executeAction(downloadUrl, id, 2, extra, config, null);
    }
}
