/*
 * Copies the link mode from the task's registered model into the task's auxiliary data under
 * "link_mode", then continues the chain. A null task or a missing model skips the copy but still
 * continues.
 */
package app.link;

import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

import app.ad.download2.DownloadRegistry;
import app.download.model.NativeDownloadModel;

import interceptor.Callback2;
import interceptor.Interceptor2;

public final class LinkModeInterceptor implements Interceptor2
{
    @Override
    public final void handle(DownloadInfo task, Callback2 callback)
    {
        if (task != null)
        {
            NativeDownloadModel model = DownloadRegistry.InstanceHolder.INSTANCE.findByTaskInfo(task);
            if (model != null)
            {
                task.putAuxiliary("link_mode", model.adDownloadController.linkMode);
            }
        }
        callback.run();
    }
}
