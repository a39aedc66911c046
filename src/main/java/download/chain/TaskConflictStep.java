/*
 * Detects a second task with a different id that targets the same url and savePath as the entry
 * stored under id 0 in DownloadCache. If that entry is downloading, this task's cache entry is
 * removed and error 1025 stops the step. If it is not downloading, this task's files are deleted,
 * entry 0 is removed, and this task either takes over the stored progress and fails with 1089 or
 * continues the chain. No match, or a matching id, goes straight to runNext.
 */
package download.chain;

import com.ss.android.socialbase.paidownloader.downloader.DownloadCache;
import com.ss.android.socialbase.paidownloader.downloader.Downloader;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;
import com.ss.android.socialbase.paidownloader.utils.DownloadUtils;

import com.ss.android.socialbase.paidownloader.exception.BaseException;


import persist.DownloadPersister;

import download.task.AbstractTaskStep;
import download.task.StepChain;
import download.task.TaskStep;


import servicedefault.CacheService;
import servicedefault.DefaultServiceLoader;

public final class TaskConflictStep extends AbstractTaskStep
{
    @Override
    public final TaskStep bind(ChainContext data)
    {
        if (data.info.bypassSteps)
        {
            return null;
        }
        super.bind(data);
        return this;
    }

    @Override
    public final void proceed(StepChain chain) throws BaseException
    {
        DownloadPersister.logTask(downloadSettings);

        int taskId = downloadSettings.getId();
        // The cache service is initialized before the query below.
        DefaultServiceLoader.getService(CacheService.class).init();
        // Only the entry stored under id 0 is compared, and other stored tasks are not looked at.
        DownloadInfo storedTask = DownloadCache.getInstance().query(0);
        if (storedTask != null && storedTask.getId() != taskId)
        {
            DownloadInfo task = downloadSettings;
            // 同一个任务：两个字段都相同
            boolean sameTask = task != null
                && storedTask.url != null && storedTask.url.equals(task.url)
                && storedTask.savePath != null && storedTask.savePath.equals(task.savePath);
            if (sameTask)
            {
                // The stored task's running state decides whether this task gives way to it or
                // takes over its place.
                if (Downloader.getInstance().isDownloading(storedTask.getId()))
                {
                    DownloadCache.getInstance().remove(taskId);
                    throw new BaseException(1025, "another same task is downloading");
                }
                // Otherwise this task's files are deleted and entry 0 is removed. If
                // storedTask.canResume() holds, this task takes copyFrom(storedTask, false), is saved, and error
                // 1089 stops the step.
                DownloadUtils.deleteTaskFiles(downloadSettings, true);
                DownloadCache.getInstance().remove(0);
                if (storedTask.canResume())
                {
                    downloadSettings.copyFrom(storedTask, false);
                    DownloadCache.getInstance().save(downloadSettings);
                    throw new BaseException(1089, "retry task because id generator changed");
                }
            }
        }
        // A non-resumable match still reaches this point, after its files and entry 0 have been
        // cleared.
        chain.runNext();
    }
}
