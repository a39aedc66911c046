package app.download;

import android.text.TextUtils;

import ad.download.settings.DownloadUtils;
import ad.download.settings.SdkLogger;
import api.DownloadConfig;
import download.api.DownloadEntry;
import api.DownloadExtra;
import app.download2.DownloadDelegate;

/**
 * Replaces the model on the matching handler, then runs the action for the resolved key.
 */
public final class DownloadActionTask implements Runnable {
    public final DownloadSdk manager;
    public final String downloadKey;
    public final long timestamp;
    public final int actionType;
    public final DownloadExtra downloadModel;
    public final DownloadConfig downloadSetting;
    public final DownloadEntry downloadInfo;

    public DownloadActionTask(DownloadSdk downloadSdk, String str, long j, DownloadExtra downloadModel, DownloadConfig downloadSetting, DownloadEntry downloadInfo) {
        manager = downloadSdk;
        this.downloadKey = str;
        this.timestamp = j;
        // The action type is always 2 for this task.
        actionType = 2;
        this.downloadModel = downloadModel;
        this.downloadSetting = downloadSetting;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public final void run() {
        DownloadBinder downloader = manager.downloader;
        long j = timestamp;
        int i = actionType;
        DownloadExtra downloadModel = this.downloadModel;
        DownloadConfig downloadSetting = this.downloadSetting;
        SdkLogger.reportError("q", "action", "执行action方法,使用了允许修改DownloadModel的接口");
        DownloadEntry downloadInfo = this.downloadInfo;
        SdkLogger.reportError("q", "action", "传入的数据为:" + DownloadUtils.buildDownloadJson(downloadSetting, downloadModel, downloadInfo));
        String key = DownloadBinder.resolveComplianceUrl(downloadKey);
        // Nothing happens when the key resolves empty or no model is given.
        if (!TextUtils.isEmpty(key) && downloadInfo != null) {
            DownloadDelegate downloadHandler = (DownloadDelegate) downloader.handlers.get(key);
            // The model is replaced only when a handler exists, but the action runs in either
            // case.
            if (downloadHandler != null) {
                downloadHandler.setDownloadModel(1, downloadInfo);
            }
            downloader.executeAction(key, j, i, downloadModel, downloadSetting, null);
        }
    }
}
