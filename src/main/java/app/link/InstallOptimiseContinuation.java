/*
 * Deferred action that AppLinkInterceptor places on TTDelegateActivity. Running it calls
 * installOptimise with the captured task and chain callback, and owner plays no part in run.
 */
package app.link;

import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

import action.Action;

// 安装优化后续操作：执行installOptimise
public final class InstallOptimiseContinuation implements Action
{
    public final AppLinkInterceptor owner;
    public final DownloadInfo task;
    public final Action callback;

    public InstallOptimiseContinuation(AppLinkInterceptor interceptor, DownloadInfo task, AppLinkInterceptor.continueCallback callback)
    {
        this.owner = interceptor;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        AppLinkInterceptor.installOptimise(task, callback);
    }
}
