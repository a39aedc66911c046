/*
 * Handles the result of a quick-app launch for one task, choosing the reported click type from
 * resultCode. Codes 4 and 5 report click types 2 and 1 and, on failure, pass the code to
 * resultHandler; code 7 reports type 1 and settles the runnable the owner kept for the task's id.
 * Any other code only sets linkMode.
 */
package app.download2;

import app.download.DownloadBinder;
import applink.ResultCallback;
import download.metrics.EventReporter;

import kotlin.jvm.functions.Function1;

public final class TaskResultCallback implements ResultCallback {

    public final QuickAppTracker owner;
    public final Function1 resultHandler;
    public final int resultCode;
    public final entries.DownloadEntry task;

    public TaskResultCallback(QuickAppTracker owner, Function1 resultHandler, int resultCode, entries.DownloadEntry task) {
        this.owner = owner;
        this.resultHandler = resultHandler;
        this.resultCode = resultCode;
        this.task = task;
    }

    @Override
    public final void onResult(boolean isSuccess) {
        QuickAppTracker owner = this.owner;
        Function1 resultHandler = this.resultHandler;

        // The task's own linkMode is set here, apart from the registry model's, which
        // sendQuickAppEvent sets only when quick-app info exists.
        if (task instanceof admodel.DownloadInfo) {
            ((admodel.DownloadInfo) task).linkMode = 3;
        }
        long id = task.getId();
        int resultCode = this.resultCode;
        if (resultCode == 4) {
            if (isSuccess) {
                QuickAppTracker.sendQuickAppEvent(2, true, id);
            } else {
                QuickAppTracker.sendQuickAppEvent(2, false, id);
                if (resultHandler != null) {
                    resultHandler.invoke(4);
                }
            }
        } else if (resultCode == 5) {
            if (isSuccess) {
                QuickAppTracker.sendQuickAppEvent(1, true, id);
            } else {
                // Example: resultCode 5 with isSuccess false sends deeplink_quickapp_failed with
                // click type 1, then calls resultHandler with 5.
                QuickAppTracker.sendQuickAppEvent(1, false, id);
                if (resultHandler != null) {
                    resultHandler.invoke(5);
                }
            }
        } else if (resultCode == 7) {
            // Removed in both outcomes, so this callback runs it at most once, and only on
            // failure, posted to DownloadBinder's main handler.
            Runnable runnable = owner.pendingRunnables.remove(Long.valueOf(id));
            if (isSuccess) {
                EventReporter.updateDownloadState(id, 1);
                QuickAppTracker.sendQuickAppEvent(1, true, id);
            } else {
                if (runnable != null) {
                    DownloadBinder downloadService = DownloadBinder.getInstance();
                    downloadService.mainHandler.post(runnable);
                }
                QuickAppTracker.sendQuickAppEvent(1, false, id);
            }
        }
    }
}
