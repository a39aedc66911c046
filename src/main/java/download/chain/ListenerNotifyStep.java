/*
 * Wraps the rest of the step chain with global start and end notifications and an active-task
 * counter. Every global listener gets onTaskStart, the counter is raised, and sampling starts with
 * message 1 when this is the first active task. runNext then runs inside try/finally, so the
 * counter is lowered, sampling stops when it reaches zero, and onTaskEnd reaches every listener
 * even when a later step throws.
 */
package download.chain;

import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

import persist.DownloadPersister;

import com.ss.android.socialbase.paidownloader.exception.BaseException;

import download.task.AbstractTaskStep;
import download.task.StepChain;
import download.task.TaskStep;

import state.DownloadState;


import com.ss.android.socialbase.paidownloader.depend.IDownloadGlobalListener;
import com.ss.android.socialbase.paidownloader.downloader.Downloader;

public final class ListenerNotifyStep extends AbstractTaskStep
{
    /**
     * Returns null instead of this step when data.info.bypassSteps is set.
     */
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
        // Iteration holds the list's lock so that other code synchronizing on the same list cannot
        // change it during the loop.
        synchronized (Downloader.getInstance().globalListeners)
        {
            for (IDownloadGlobalListener listener : Downloader.getInstance().globalListeners)
            {
                if (listener != null)
                {
                    listener.onTaskStart();
                }
            }
        }
        // start sampling when the first task becomes active.
        final DownloadState downloadState = DownloadState.getInstance();
        try
        {
            // getAndIncrement returns the count before the increment, so 0 means this task is the
            // only active one. Errors are swallowed so the counter cannot block the download.
            if (downloadState.activeCount.getAndIncrement() == 0)
            {
                downloadState.handler.sendEmptyMessage(1);
            }
        } catch (Throwable ignored)
        {
        }
        // If runNext throws, the counter is still decremented and onTaskEnd is still called.
        try
        {
            chain.runNext();
        } finally
        {
        // stop sampling when no task is active any more.
        final DownloadState downloadState1 = DownloadState.getInstance();
        try
        {
            // decrementAndGet reaching 0 means the last active task has finished, so the pending
            // message 1 is removed and sampling is closed.
            if (downloadState1.activeCount.decrementAndGet() == 0)
            {
                downloadState1.handler.removeMessages(1);
                downloadState1.finishSampling();
                // Resetting lastSampleTime to -1 means the next sampling run does not measure from
                // this run's last sample.
                DownloadState.lastSampleTime = -1;
            }
        } catch (Throwable ignored)
        {
        }
        synchronized (Downloader.getInstance().globalListeners)
        {
            for (IDownloadGlobalListener listener : Downloader.getInstance().globalListeners)
            {
                if (listener != null)
                {
                    listener.onTaskEnd();
                }
            }

        }
        }
    }
}
