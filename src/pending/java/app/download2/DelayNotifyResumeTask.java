package app.download2;

import android.text.TextUtils;

import ad.download.settings.SdkLogger;
import download.api.DownloadEntry;

import org.json.JSONObject;

/**
 * Decides whether to raise a resume notification for one download. primary picks which pending
 * slot the rest of the step reads.
 */
public final class DelayNotifyResumeTask implements Runnable {
    public final boolean primary;
    public final com.ss.android.socialbase.paidownloader.k.c task;

    public final DownloadRetainManager manager;
    public final DownloadEntry model;

    public DelayNotifyResumeTask(DownloadRetainManager manager,
                                 com.ss.android.socialbase.paidownloader.k.c info,
                                 DownloadEntry entry, boolean needResume) {
        this.manager = manager;
        this.task = info;
        this.model = entry;
        this.primary = needResume;
    }

    @Override
    public final void run() {
        // Nothing happens while either pending slot is occupied, so only one pending notification
        // is handled at a time.
        if (manager.pendingResumeInfo != null
                || manager.pendingInstallInfo != null) {
            int flag = DownloadRetainManager.DEFAULT_FLAG;
            SdkLogger.reportError("w0", "realDelayNotifyResumeDownload",
                    "---已有数据或未注入能力，不弹push---");
            return;
        }

        // A null task gives up the same way, with the same log line.
        if (task == null) {
            int flag = DownloadRetainManager.DEFAULT_FLAG;
            SdkLogger.reportError("w0", "realDelayNotifyResumeDownload",
                    "---已有数据或未注入能力，不弹push---");
            return;
        }

        JSONObject emptyObj = DownloadGlobals.emptyJsonObject;
        // Only when l0() returns -2 does the remaining work run. Any other value ends the task
        // without effect.
        boolean isAppInstalled = task.l0() == -2;

        if (isAppInstalled) {
            // An empty icon is logged only. It does not stop the task.
            if (TextUtils.isEmpty(model.getAppIcon())) {
                SdkLogger.reportError("w0", "realDelayNotifyResumeDownload",
                        "---model内传入的appIcon为空---");
            }

            JSONObject payload = new JSONObject();
            if (primary) {
                com.ss.android.socialbase.paidownloader.k.c installInfo = manager.pendingInstallInfo;
            }

            if (!primary) {
                com.ss.android.socialbase.paidownloader.k.c resumeInfo = manager.pendingResumeInfo;
            }
        }
    }
}
