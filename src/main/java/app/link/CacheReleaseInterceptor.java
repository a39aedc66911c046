/*
 * Final link of InterceptorChain: it looks up the task's model in the registry, ignores the
 * result, and lets the chain continue.
 */
package app.link;

import app.ad.download2.DownloadRegistry;

import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

import interceptor.Callback2;
import interceptor.Interceptor2;

/**
 * 查找任务对应的下载模型后继续执行拦截链
 */
public final class CacheReleaseInterceptor implements Interceptor2
{
    public static final int ZERO = 0;

    @Override
    public final void handle(DownloadInfo task, Callback2 callback)
    {
        DownloadRegistry.InstanceHolder.INSTANCE.findByTaskInfo(task);
        callback.run();
    }
}
