/*
 * Runs as a Runnable to remind the user about a paused, unfinished download. It claims one of two
 * reminder slots on the shared DownloadRetainManager, chosen by primary, and persists the claim
 * through RetainStorePutTask posts. It then asks the host UI to show the reminder. While either
 * slot is already filled, the task does nothing.
 */
package app.download2;

import android.text.TextUtils;

import ad.download.settings.DownloadUtils;
import ad.download.settings.SdkLogger;
import app.download.AppContext;
import provider.AdHostUIProvider;
import download.api.DownloadEntry;

public final class DelayNotifyResumeTask implements Runnable {
    /**
     * Selects the slot and the storage keys. True uses pendingInstallInfo and the
     * unfinished_non_subjective keys; false uses pendingResumeInfo with the uninstalled_pushed_id
     * and unfinished_pushed_update_time keys.
     */
    public final boolean primary;
    public final com.ss.android.socialbase.paidownloader.model.DownloadInfo task;

    public final DownloadRetainManager manager;
    public final DownloadEntry model;

    public DelayNotifyResumeTask(DownloadRetainManager manager,
                                 com.ss.android.socialbase.paidownloader.model.DownloadInfo info,
                                 DownloadEntry entry, boolean needResume) {
        this.manager = manager;
        this.task = info;
        this.model = entry;
        this.primary = needResume;
    }

    @Override
    public final void run() {
        // Either slot being set stops this task, so once a slot is claimed, later tasks of either
        // kind exit here for as long as it stays non-null.
        if (manager.pendingResumeInfo != null
                || manager.pendingInstallInfo != null) {
            SdkLogger.reportError("w0", "realDelayNotifyResumeDownload",
                    "---已有数据或未注入能力，不弹push---");
            return;
        }

        if (task == null) {
            SdkLogger.reportError("w0", "realDelayNotifyResumeDownload",
                    "---已有数据或未注入能力，不弹push---");
            return;
        }

        // Only when getStatus() returns -2 does the remaining work run. Any other value ends the task
        // without effect.
        boolean isPaused = task.getStatus() == com.ss.android.socialbase.paidownloader.model.DownloadInfo.STATUS_PAUSED;

        if (isPaused) {
            if (TextUtils.isEmpty(model.getAppIcon())) {
                SdkLogger.reportError("w0", "realDelayNotifyResumeDownload",
                        "---model内传入的appIcon为空---");
            }

            // Start-of-day millis as text, written as the update time so that each stored claim
            // carries the day it was made.
            String today = String.valueOf(DownloadUtils.getTodayStartMillis());
            // The slot taken marks today's reminder; DeferredPostTask restores it after a restart.
            if (primary) {
                manager.pendingInstallInfo = task;
                AppContext.Holder.INSTANCE.post(new RetainStorePutTask("unfinished_non_subjective_unfinished_pushed_id", String.valueOf(task.getId())));
                AppContext.Holder.INSTANCE.post(new RetainStorePutTask("unfinished_non_subjective_unfinished_pushed_update_time", today));
            }

            if (!primary) {
                manager.pendingResumeInfo = task;
                AppContext.Holder.INSTANCE.post(new RetainStorePutTask("uninstalled_pushed_id", String.valueOf(task.getId())));
                AppContext.Holder.INSTANCE.post(new RetainStorePutTask("unfinished_pushed_update_time", today));
            }
            // The reminder itself goes through the host's UI capability.
            AdHostUIProvider hostUi = ServiceLocator.get(AdHostUIProvider.class);
            // Without a host UI provider, the slot and the stored keys are still claimed, but no
            // reminder appears.
            if (hostUi != null) {
                hostUi.showToast(2, DownloadGlobals.getAppContext(), model, model.getAppName() + " 还未下载完成，回来继续下载吧", 0);
            }
        }
    }
}
