/*
 * Runs as a delayed task scheduled by DownloadRetainManager.delayNotifyInstall. When it fires it
 * clears the model's pending flag. If the download has succeeded but the app is still not
 * installed, it saves the model for today's "not installed" push. Otherwise it removes the model's
 * persisted install-check record.
 */
package app.download2;

import ad.download.settings.DownloadUtils;
import android.text.TextUtils;

import ad.download.settings.SdkLogger;
import app.ad.download2.DownloadEventStore;
import app.download.model.NativeDownloadModel;
import download.api.DownloadEntry;
import admodel.DownloadInfo;

/**
 * 延时检测下载完成后的任务是否仍未安装：
 * 仍未安装时记录当天的未安装完成 push，否则清除该任务的检测记录。
 */
public final class DelayedInstallNotifier implements Runnable {
    public final DownloadRetainManager manager;
    public final NativeDownloadModel model;
    public final com.ss.android.socialbase.paidownloader.model.DownloadInfo downloadInfo;
    public final DownloadEntry entry;
    /**
     * This is the start-of-day millis captured when the check was scheduled. It is not recomputed
     * when the task runs.
     */
    public final long todayMillis;

    public DelayedInstallNotifier(DownloadRetainManager manager, NativeDownloadModel model,
                                  com.ss.android.socialbase.paidownloader.model.DownloadInfo downloadInfo, DownloadInfo entry, long todayMillis) {
        this.manager = manager;
        this.model = model;
        this.downloadInfo = downloadInfo;
        this.entry = entry;
        this.todayMillis = todayMillis;
    }

    @Override
    public final void run() {
        // The flag is cleared before anything else, so that delayNotifyInstall can schedule a new
        // check even when this run returns early.
        model.isUninstalledCheckPending = false;

        // 下载状态为 -3 且应用尚未安装
        if (downloadInfo != null && entry != null && downloadInfo.getStatus() == com.ss.android.socialbase.paidownloader.model.DownloadInfo.STATUS_SUCCEEDED
                && !DownloadUtils.isInstalled(entry)) {
            // Comparing against the captured day stops a second save for the same day. Example: if
            // a check was already saved for todayMillis, this run changes nothing.
            if (model.uninstalledPushRetainTimestamp != todayMillis) {
                model.uninstalledPushRetainTimestamp = todayMillis;
                if (TextUtils.isEmpty(entry.getAppIcon())) {
                    SdkLogger.reportError("w0", "delayNotifyInstallDownloadPerRecord", "---model内传入的appIcon为空---");
                }

                // The persisted entry in uninstalledTimestamps is not removed here; only the else
                // branch removes it.
                DownloadEventStore.StoreHolder.INSTANCE.saveEntry(model);
            }
        } else {
            // Any nulls, a status other than succeeded, or an app that is already installed all
            // end the check and drop the persisted record.
            manager.removeUninstalledTimestamp(model);
        }
    }
}
