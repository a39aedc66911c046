package download.chain;

import android.text.TextUtils;

import persist.DownloadPersister;

import com.ss.android.socialbase.paidownloader.c.j_2;
import com.ss.android.socialbase.paidownloader.g.a_2;
import com.ss.android.socialbase.paidownloader.k.c;

import download.task.AbstractTaskStep;
import download.task.StepChain;
import download.task.TaskStep;

import util.NetworkUtils;

public final class CacheCheckStep extends AbstractTaskStep
{
    @Override
    public final TaskStep bind(ChainContext data)
    {
        if (data.info.b1)
        {
            return null;
        }
        super.bind(data);
        return this;
    }

    /**
     * When a file name is recorded, the cached file is reused unless taskState.paused ends up
     * true. Reuse ends the step without calling runNext.
     */
    @Override
    public final void proceed(StepChain chain) throws a_2
    {
        DownloadPersister.touch(downloadSettings);

        if (!TextUtils.isEmpty(taskState.fileName))
        {
            c info = downloadSettings;
            if (info.R)
            {
                ChainContext downloadCache1 = taskState;
                boolean forceCheck = info.S;
                char[] chars = NetworkUtils.HEX_CHARS;
                // 判断缓存是否过期，过期则需要重新下载
                boolean expired;
                // Without info.T and with no last-modified value, the cache counts as fresh.
                check:
                {
                    if (!info.T)
                    {
                        info.V();
                        String lastModified = null;
                        try
                        {
                            lastModified = info.R0.optString("last-modified", null);
                        } catch (Exception ignored)
                        {
                        }
                        if (TextUtils.isEmpty(lastModified))
                        {
                            DownloadPersister.touch(info);
                            expired = false;
                            break check;
                        }
                    }
                    DownloadPersister.touch(info);
                    long currentTimeMillis = System.currentTimeMillis();
                    info.V();
                    long expiredTime = -1L;
                    try
                    {
                        expiredTime = info.R0.optLong("cache-control/expired_time", -1L);
                    } catch (Exception ignored)
                    {
                    }
                    // The cache is expired when now is past cache-control/expired_time or
                    // forceCheck is set. A missing time reads as -1, so it always counts as
                    // expired.
                    expired = currentTimeMillis > expiredTime || forceCheck;
                }
                DownloadPersister.touch(info);
                // Here paused holds the expiry result. True sends the task on to download again.
                downloadCache1.paused = expired;
            }
            if (!taskState.paused)
            {
                markEndStatus(taskState);
                return;
            }
        }
        // With R off and O() true, the task's own b and e_3 become the result and the chain stops.
        if (!downloadSettings.R && downloadSettings.O())
        {
            ChainContext downloadCache2 = taskState;
            c task = downloadSettings;
            downloadCache2.fileName = task.b;
            downloadCache2.savePath = task.e_3;
            markEndStatus(downloadCache2);
        } else {
            c task = downloadSettings;

            // When f0 exceeds 1, files are deleted and the task is saved before the chain
            // continues.
            if (task.f0 > 1)
            {
                task.R();
                NetworkUtils.deleteTaskFiles(downloadSettings, true);
                TaskStore.save(downloadSettings);
            }
            chain.runNext();
        }
    }

    /**
     * Sets RUN_STATUS_END_RIGHT_NOW when the cached name equals info.b, and
     * RUN_STATUS_END_FOR_FILE_EXIST otherwise. info.L0 is always set true.
     */
    public static void markEndStatus(ChainContext downloadCache)
    {
        if (downloadCache.fileName.equals(downloadCache.info.b))
        {
            downloadCache.status = j_2.RUN_STATUS_END_RIGHT_NOW;
        } else {
            downloadCache.status = j_2.RUN_STATUS_END_FOR_FILE_EXIST;
        }
        downloadCache.info.L0 = true;
    }
}
