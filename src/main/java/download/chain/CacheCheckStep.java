/*
 * Step in the download step chain that decides whether an existing file can be reused and the
 * chain ended early, or whether the later steps must run. With a cached fileName and
 * expiredRedownload set, stored response headers decide whether the cache has expired, and the
 * result is written into the context's paused flag. A fresh cache, or an already downloaded task
 * with expiredRedownload off, ends through markEndStatus. Otherwise runNext continues, and first
 * the task is reset, its files deleted and its state saved when downloadTime exceeds 1.
 */
package download.chain;

import com.ss.android.socialbase.paidownloader.downloader.DownloadCache;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;
import com.ss.android.socialbase.paidownloader.utils.DownloadUtils;

import android.text.TextUtils;

import persist.DownloadPersister;

import com.ss.android.socialbase.paidownloader.constants.RunStatus;
import com.ss.android.socialbase.paidownloader.exception.BaseException;


import download.task.AbstractTaskStep;
import download.task.StepChain;
import download.task.TaskStep;


public final class CacheCheckStep extends AbstractTaskStep
{
    @Override
    public final TaskStep bind(ChainContext data)
    {
        // With bypassSteps set, bind returns null instead of this step, and otherwise it returns
        // this after super.bind.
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

        // With no cached fileName, the expiry check is skipped and the downloaded check below
        // decides.
        if (!TextUtils.isEmpty(taskState.fileName))
        {
            DownloadInfo info = downloadSettings;
            if (info.expiredRedownload)
            {
                ChainContext chainContext = taskState;
                // Once the timestamp comparison is reached, forceCheck makes the cache count as
                // expired whatever the stored time is.
                boolean forceCheck = info.forceCheckExpiry;
                // 判断缓存是否过期，过期则需要重新下载
                boolean expired;
                // Without info.checkExpiryWithoutHeaders and with no last-modified value, the cache counts as fresh.
                check:
                {
                    if (!info.checkExpiryWithoutHeaders)
                    {
                        info.ensureHeaderJson();
                        String lastModified = null;
                        try
                        {
                            // A missing header, or an exception from the lookup, leaves
                            // lastModified null, and the cache is then treated as fresh.
                            lastModified = info.headerJson.optString("last-modified", null);
                        } catch (Exception ignored)
                        {
                        }
                        if (TextUtils.isEmpty(lastModified))
                        {
                            DownloadPersister.logTask(info);
                            expired = false;
                            break check;
                        }
                    }
                    DownloadPersister.logTask(info);
                    long currentTimeMillis = System.currentTimeMillis();
                    info.ensureHeaderJson();
                    // The default of -1 means a missing expiry header makes the cache expired,
                    // since any current time is greater than -1.
                    long expiredTime = -1L;
                    try
                    {
                        expiredTime = info.headerJson.optLong("cache-control/expired_time", -1L);
                    } catch (Exception ignored)
                    {
                    }
                    // Example: an expiry of 1000 with a current time of 2000 gives expired = true,
                    // and an expiry later than the current time gives false unless forceCheck is
                    // set.
                    expired = currentTimeMillis > expiredTime || forceCheck;
                }
                DownloadPersister.logTask(info);
                // The paused flag carries the expiry result: true means the cached file must be
                // downloaded again.
                chainContext.paused = expired;
            }
            // When paused is false, the cached file is reused and the step ends without calling
            // runNext. This is also read when expiredRedownload is off.
            if (!taskState.paused)
            {
                markEndStatus(taskState);
                return;
            }
        }
        // With expiredRedownload off and the file downloaded, the task's own name and savePath become
        // the result and the chain stops.
        if (!downloadSettings.expiredRedownload && downloadSettings.isDownloaded())
        {
            ChainContext chainContext = taskState;
            DownloadInfo task = downloadSettings;
            chainContext.fileName = task.name;
            chainContext.savePath = task.savePath;
            markEndStatus(chainContext);
        } else {
            DownloadInfo task = downloadSettings;

            // When downloadTime exceeds 1, files are deleted and the task is saved before the chain
            // continues.
            if (task.downloadTime > 1)
            {
                // The reset happens before the save, so the cache stores the cleared state rather
                // than the old progress.
                task.reset();
                DownloadUtils.deleteTaskFiles(downloadSettings, true);
                DownloadCache.getInstance().save(downloadSettings);
            }
            // Later steps run only on this branch, and both early-end paths stop the chain here.
            chain.runNext();
        }
    }

    /**
     * Sets RUN_STATUS_END_RIGHT_NOW when the cached name equals info.name, and
     * RUN_STATUS_END_FOR_FILE_EXIST otherwise. info.endedEarly is always set true.
     */
    public static void markEndStatus(ChainContext chainContext)
    {
        // Example: with fileName and info.name both "a.apk" the status becomes END_RIGHT_NOW, and
        // with fileName "b.apk" it becomes END_FOR_FILE_EXIST.
        if (chainContext.fileName.equals(chainContext.info.name))
        {
            chainContext.status = RunStatus.RUN_STATUS_END_RIGHT_NOW;
        } else {
            chainContext.status = RunStatus.RUN_STATUS_END_FOR_FILE_EXIST;
        }
        chainContext.info.endedEarly = true;
    }
}
