/*
 * Runs interceptors one after another on a download task, and each interceptor moves on only by
 * running the callback it receives. proceed gives interceptor i a ChainCallback whose run calls
 * proceed with i+1, so control passes forward through the list until the index reaches its size,
 * and then the outer callback runs. An interceptor that never runs its callback stops the chain at
 * that point.
 */
package app.link;

import java.util.ArrayList;

import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

import interceptor.Callback2;
import interceptor.Interceptor2;

// Executes interceptors in sequence: LinkModeInterceptor → AppLinkInterceptor → CacheReleaseInterceptor
public final class InterceptorChain implements Interceptor2
{
    public static volatile InterceptorChain instance;

    public final ArrayList interceptors;

    public InterceptorChain()
    {
        this.interceptors = new ArrayList();
        interceptors.add(new LinkModeInterceptor());
        interceptors.add(new AppLinkInterceptor());
        interceptors.add(new CacheReleaseInterceptor());
    }

    @Override
    public final void handle(DownloadInfo task, Callback2 callback)
    {
        // With a null task or an empty list, no interceptor runs and the outer callback fires
        // straight away.
        if (task != null && interceptors.size() != 0)
        {
            proceed(task, 0, callback);
        } else {
            callback.run();
        }
    }

    public final void proceed(DownloadInfo task, int index, Callback2 callback)
    {
        // An index equal to the size, or a negative one, ends the chain. With three interceptors,
        // index 3 runs the outer callback.
        if (index != interceptors.size() && index >= 0)
        {
            Interceptor2 interceptor = (Interceptor2)interceptors.get(index);
            ChainCallback chainCallback = new ChainCallback(index, this, callback, task);
            interceptor.handle(task, chainCallback);
        } else {
            callback.run();
        }
    }

    public static final class ChainCallback implements Callback2
    {
        public final int index;
        public final InterceptorChain chain;
        public final Callback2 callback;
        public final DownloadInfo task;

        public ChainCallback(int index, InterceptorChain chain, Callback2 callback,
                           DownloadInfo task)
        {
            this.chain = chain;
            this.index = index;
            this.task = task;
            this.callback = callback;
        }

        @Override
        public final void run()
        {
            // Each callback moves exactly one step forward, so running one twice would run the
            // rest of the chain twice.
            int next = index + 1;
            chain.proceed(task, next, callback);
        }
    }
}
