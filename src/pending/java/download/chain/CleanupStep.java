package download.chain;

import android.util.SparseArray;

import com.ss.android.socialbase.paidownloader.g.a_2;
import com.ss.android.socialbase.paidownloader.k.c;

import persist.DownloadPersister;

import download.task.AbstractTaskStep;
import download.task.StepChain;
import download.task.TaskStep;

import util.DownloadUtils;
import util.NetworkUtils;

public final class CleanupStep extends AbstractTaskStep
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

    @Override
    public final void proceed(StepChain chain) throws a_2
    {
        DownloadPersister.touch(downloadSettings);

        c task = downloadSettings;
        SparseArray<Boolean> flags = DownloadUtils.flags;
        // The resume offset is task.n() only when z() is true. Otherwise, or with a null task, it
        // is 0.
        long curBytes;
        if (task != null)
        {
            boolean canResume = task.z();
            DownloadPersister.touch(task);
            if (canResume)
            {
                curBytes = task.n();
            } else {
                curBytes = 0L;
            }
        } else {
            curBytes = 0L;
        }
        downloadSettings.n();
        DownloadPersister.touch(this.downloadSettings);
        downloadSettings.W(curBytes);
        // With nothing to resume and taskState.paused false, stored state for this id is reset and
        // its files are deleted.
        if (!(curBytes > 0) && !taskState.paused)
        {
            DownloadPersister.touch(downloadSettings);
            TaskStore.reset(downloadSettings.a0());
            NetworkUtils.deleteTaskFiles(downloadSettings, true);
        }

        // Any positive clean_installed_apk setting clears Z and b0 before continuing.
        if (ioSettings.optInt("clean_installed_apk", 0) > 0)
        {
            downloadSettings.Z = 0L;
            downloadSettings.b0 = false;
        }
        chain.runNext();
    }
}
