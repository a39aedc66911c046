/*
 * Result listener bound to a VipLoginAction. Completion sets RUN_STATUS_COMPLETED and persists the
 * settings, waitAsync sets RUN_STATUS_WAITING_ASYNC_HANDLER and persists, and onError only stores
 * the error on the action.
 */
package download.chain;

import android.text.TextUtils;
import com.ss.android.socialbase.paidownloader.c.j_2;
import com.ss.android.socialbase.paidownloader.g.a_2;
import callback.ResultListener;
import persistence.DownloadPersister;

public final class CompletionCallback implements ResultListener {
    public final VipLoginAction context;

    public CompletionCallback(VipLoginAction context) {
        this.context = context;
    }

    @Override
    public final void onCompleted() {
        this.context.taskState.status = j_2.RUN_STATUS_COMPLETED;
        DownloadPersister.update(this.context.downloadSettings);
        VipLoginAction context = this.context;
        String str = context.externalPath;
        // A non-empty externalPath is copied into the settings and persisted a second time. An
        // empty one leaves the first write as final.
        if (!TextUtils.isEmpty(str)) {
            context.downloadSettings.C = str;
            DownloadPersister.update(context.downloadSettings);
        }
    }

    public final void waitAsync() {
        this.context.taskState.status = j_2.RUN_STATUS_WAITING_ASYNC_HANDLER;
        DownloadPersister.update(this.context.downloadSettings);
    }

    @Override
    public final void onError(a_2 baseException) {
        this.context.error = baseException;
    }
}
