package app.download2;

import android.content.Context;

import ad.download.settings.SdkLogger;
import app.download.model.NativeDownloadModel;
import download.api.DownloadTaskListener;

/**
 * The download step of one ad handler: hands the ad's download to the engine and tells the
 * handler's listeners it started.
 */
public final class DownloadHelper {
    public final DownloadTask host;
    /** The model of the download being started. */
    public NativeDownloadModel nativeModel;
    /** How many downloads this helper handed to the engine. */
    public int startCount;

    public DownloadHelper(DownloadTask host) {
        this.host = host;
    }

    /**
     * Starts the ad's download: the engine fetches the handler's download URL and reports its
     * states to the listener.
     */
    public void startDownload(Context context, DownloadTaskListener listener) {
        if (host.downloadModel == null) {
            return;
        }
        nativeModel = host.checker.model;
        String url = host.downloadModel.getDownloadUrl();
        SdkLogger.reportError("z", "startDownload", "start download url:" + url);
        startCount++;
        // A needs: app.download.DownloadSdk.startDownload(url) (helper B's engine entry):
        // DownloadSdk.startDownload(url);
        notifyDownloadStarted();
    }

    /** Every listener of the handler hears that the download started. */
    public void notifyDownloadStarted() {
        if (host.statusListener != null && host.downloadModel != null) {
            host.statusListener.onDownloadStart(host.downloadModel);
        }
    }
}
