/*
 * When run, shows the owner's ad prompt text as a toast through the callback, using the global app
 * context.
 */
package app.download2;

import provider.AdHostUIProvider;

import android.content.Context;
import android.text.TextUtils;

public final class PendingActionRunnable implements Runnable {
    public final AdHostUIProvider callback;
    public final ComplianceChecker owner;
    public PendingActionRunnable(ComplianceChecker owner, AdHostUIProvider callback) {
        this.owner = owner;
        this.callback = callback;
    }
    @Override
    public final void run() {
        AdHostUIProvider callback = this.callback;
        if (callback != null) {
            // owner, its downloadModel and adDownloadModel are read without null checks, so all
            // must be set when a callback is present; a null or empty prompt shows nothing.
            ComplianceChecker owner = this.owner;
            String promptText = owner.downloadModel.adDownloadModel.promptText;
            if (!TextUtils.isEmpty(promptText)) {
                Context context = DownloadGlobals.getAppContext();
                admodel.DownloadInfo downloadInfo = owner.downloadModel.adDownloadModel;
                callback.showToast(2, context, downloadInfo, downloadInfo.promptText, 1);
            }
        }
    }
}
