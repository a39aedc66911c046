/*
 * Prepares the resume offset before the download runs. It writes curBytes, which is the stored
 * progress when the task can resume and 0 otherwise. When nothing can be resumed and the context
 * is not paused, it clears the cache entry and deletes the task's files so the download starts
 * fresh. The clean_installed_apk setting also resets the install-check fields, and then the chain
 * continues.
 */
package download.chain;

import com.ss.android.socialbase.paidownloader.downloader.DownloadCache;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

import com.ss.android.socialbase.paidownloader.exception.BaseException;


import persist.DownloadPersister;

import download.task.AbstractTaskStep;
import download.task.StepChain;
import download.task.TaskStep;

import com.ss.android.socialbase.paidownloader.utils.DownloadUtils;

public final class CleanupStep extends AbstractTaskStep
{
    @Override
    public final TaskStep bind(ChainContext data)
    {
        if (data.info.bypassSteps)
        {
            // Returns null instead of this step when bypassSteps is set.
            return null;
        }
        super.bind(data);
        return this;
    }

    @Override
    public final void proceed(StepChain chain) throws BaseException
    {
        DownloadPersister.logTask(downloadSettings);

        DownloadInfo task = downloadSettings;
        // The resume offset is task.getCurBytes() only when canResume() is true. Otherwise, or with a null task, it
        // is 0.
        long curBytes;
        if (task != null)
        {
            boolean canResume = task.canResume();
            DownloadPersister.logTask(task);
            if (canResume)
            {
                curBytes = task.getCurBytes();
            } else {
                curBytes = 0L;
            }
        } else {
            curBytes = 0L;
        }
        DownloadPersister.logTask(this.downloadSettings);
        downloadSettings.setCurBytes(curBytes);
        // Both conditions are needed: a resumable offset keeps the files, and a paused context (an
        // expired cache from CacheCheckStep) also skips this cleanup.
        if (!(curBytes > 0) && !taskState.paused)
        {
            DownloadPersister.logTask(downloadSettings);
            DownloadCache.getInstance().reset(downloadSettings.getId());
            DownloadUtils.deleteTaskFiles(downloadSettings, true);
        }

        // Any value above 0 clears installCheckTime and apkInstalled, so the install state is
        // worked out again after the download.
        if (ioSettings.getInt("clean_installed_apk", 0) > 0)
        {
            downloadSettings.installCheckTime = 0L;
            downloadSettings.apkInstalled = false;
        }
        chain.runNext();
    }
}
