package interceptor;

import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

/**
 * One step of the post-install chain (app.link.InterceptorChain): it handles the engine's task and
 * runs the callback to let the steps after it run.
 */
public interface Interceptor2 {
    void handle(DownloadInfo task, Callback2 callback);
}
