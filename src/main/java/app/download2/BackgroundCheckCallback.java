/*
 * Continues a download button click once a model result arrives. It marks the result handled,
 * makes sure the host task has a DownloadInfo and starts the retain check. It then either cancels
 * a wait-for-Wi-Fi reservation when the device is already on Wi-Fi, or records the pause,
 * schedules a delayed resume notice and retries the click. The constructor captures the host task,
 * mode, cancel flag, ad model and retry count so that onResult can act later with those same
 * values.
 */
package app.download2;

import ad.download.settings.SdkLogger;
import app.download.model.NativeDownloadModel;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;
import download.metrics.EventReporter;
import com.ss.android.socialbase.paidownloader.downloader.Downloader;
import util.NetworkUtils;
import pipeline.ResultCallback;

/**
 * Applies the received model result to the host's download and continues
 * the button click.
 */
public final class BackgroundCheckCallback implements ResultCallback {
    public final DownloadTask host;
    /**
     * Serves as the download id for the Downloader lookup when the host has no DownloadInfo, and
     * as the first argument to performRetry.
     */
    public final int mode;
    public final boolean isCancel;
    public final NativeDownloadModel adModel;
    public final int retryCount;

    public BackgroundCheckCallback(DownloadTask host, int mode, boolean isCancel,
                                   NativeDownloadModel adModel, int retryCount) {
        this.host = host;
        this.mode = mode;
        this.isCancel = isCancel;
        this.adModel = adModel;
        this.retryCount = retryCount;
    }

    @Override
    public void onResult(NativeDownloadModel model) {
        host.getClass();
        model.isPauseHandled = true;
        // The info is fetched only when it is missing, and the lookup can still return null.
        if (host.downloadInfo == null) {
            Downloader downloader = Downloader.getInstance();
            host.downloadInfo = downloader.getDownloadInfo(mode);
        }
        host.checker.startRetain(host.downloadInfo, isCancel);
        DownloadInfo pauseInfo = host.downloadInfo;
        NativeDownloadModel resultModel = adModel;
        // pauseInfo guards the null case, so the Wi-Fi test reads the same object. On this branch
        // performRetry is not called, so the click does not continue.
        if (pauseInfo != null && NetworkUtils.isWifi(DownloadGlobals.getAppContext())
                && host.downloadInfo.isReserveWifi()) {
            host.downloadInfo.cancelReserveWifi();
            EventReporter.reportCancelPauseEvent(resultModel, "cancel_pause_reserve_wifi_cancel_on_wifi");
        } else {
            SdkLogger.reportError("z", "performButtonClickWithNewDownloader",
                    "---开始检测主观暂停行为，包名为: " + host.downloadModel.getPackageName()
                            + " ，当前时间为：" + System.currentTimeMillis());
            DownloadRetainManager.SingletonHolder.INSTANCE.delayNotifyResume(host.downloadModel, host.downloadInfo, true);
            // The pause timestamp goes on the callback's model, while the pause-type checks below
            // use the adModel captured at construction.
            model.downloadPauseTimestamp = System.currentTimeMillis();
            // When isActionManually is 1 the value is kept. Otherwise it is replaced by the pause
            // type derived from the download URL, and only a non-zero type reaches
            // handleDownloadPause.
            if (DialogActions.isPauseOptEnabled(resultModel) && resultModel.isFromGameUnionLive
                    && resultModel.isActionManually != 1) {
                resultModel.isActionManually = DialogActions.getPauseType(host.downloadModel.getDownloadUrl());
                if (DialogActions.isPauseOptEnabled(resultModel) && resultModel.isActionManually != 0) {
                    DownloadTaskQueue.getInstance().getClass();
                    DownloadTaskQueue.handleDownloadPause(resultModel);
                }
            }
            host.performRetry(mode, retryCount);
        }
    }
}
