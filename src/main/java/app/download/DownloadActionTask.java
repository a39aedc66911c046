/*
 * Replays a download action on the shared DownloadBinder after first swapping a caller-supplied
 * DownloadEntry in as the handler's model. The task logs its inputs and resolves the key. It
 * updates the handler registered under that key, then calls executeAction with the stored id,
 * extra and config.
 */
package app.download;

import android.text.TextUtils;

import ad.download.settings.DownloadUtils;
import ad.download.settings.SdkLogger;
import api.DownloadConfig;
import download.api.DownloadEntry;
import api.DownloadExtra;
import app.download2.DownloadDelegate;

public final class DownloadActionTask implements Runnable {
    public final DownloadSdk manager;
    public final String downloadKey;
    public final long id;
    public final int actionType;
    public final DownloadExtra extra;
    public final DownloadConfig config;
    public final DownloadEntry entry;

    public DownloadActionTask(DownloadSdk downloadSdk, String downloadKey, long id, DownloadExtra extra, DownloadConfig config, DownloadEntry entry) {
        manager = downloadSdk;
        this.downloadKey = downloadKey;
        this.id = id;
        // The action type is fixed at 2 for every task, because the constructor takes no type
        // argument.
        actionType = 2;
        this.extra = extra;
        this.config = config;
        this.entry = entry;
    }

    @Override
    public final void run() {
        DownloadBinder downloader = manager.downloader;
        long id = this.id;
        int actionType = this.actionType;
        DownloadExtra extra = this.extra;
        DownloadConfig config = this.config;
        SdkLogger.reportError("q", "action", "执行action方法,使用了允许修改DownloadModel的接口");
        DownloadEntry entry = this.entry;
        SdkLogger.reportError("q", "action", "传入的数据为:" + DownloadUtils.buildDownloadJson(config, extra, entry));
        String key = DownloadBinder.resolveComplianceUrl(downloadKey);
        // Nothing runs when the resolved key is empty or no entry was given, so a null entry never
        // reaches setDownloadModel.
        if (!TextUtils.isEmpty(key) && entry != null) {
            DownloadDelegate downloadHandler = (DownloadDelegate) downloader.handlers.get(key);
            if (downloadHandler != null) {
                // Without a registered handler the model swap is skipped, but executeAction still
                // runs.
                downloadHandler.setDownloadModel(1, entry);
            }
            downloader.executeAction(key, id, actionType, extra, config, null);
        }
    }
}
