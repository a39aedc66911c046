package download.chain;

import android.content.Context;

import com.ss.android.socialbase.paidownloader.g.a_2;
import com.ss.android.socialbase.paidownloader.k.c;

import persist.DownloadPersister;

import download.task.AbstractTaskStep;
import download.task.StepChain;
import download.task.TaskStep;

import util.NetworkUtils;

import core.AppContext;

import service.CacheService;
import service.ServiceRegistry;

public final class TaskConflictStep extends AbstractTaskStep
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

        // Compares this task with the entry stored under id 0. That entry is ignored when it has
        // this task's own id.
        int taskId = downloadSettings.a0();
        Context context = AppContext.context;
        ServiceRegistry.get(CacheService.class).init();
        c sameTaskOm = TaskStore.get(0);
        if (sameTaskOm != null && sameTaskOm.a0() != taskId)
        {
            c task = downloadSettings;
            // 同一个任务：两个字段都相同
            boolean sameTask = task != null
                && sameTaskOm.d_3 != null && sameTaskOm.d_3.equals(task.d_3)
                && sameTaskOm.e_3 != null && sameTaskOm.e_3.equals(task.e_3);
            if (sameTask)
            {
                // If a matching task is already downloading, it wins. This task's record is
                // removed and error 1025 aborts the step.
                if (AppContext.getTaskManager().isDownloading(sameTaskOm.a0()))
                {
                    TaskStore.remove(taskId);
                    throw new a_2(1025, "another same task is downloading");
                }
                // Otherwise this task's files are deleted and entry 0 is removed. If
                // sameTaskOm.z() holds, this task takes k(sameTaskOm, false), is saved, and error
                // 1089 stops the step.
                NetworkUtils.deleteTaskFiles(downloadSettings, true);
                TaskStore.remove(0);
                if (sameTaskOm.z())
                {
                    downloadSettings.k(sameTaskOm, false);
                    TaskStore.save(downloadSettings);
                    throw new a_2(1089, "retry task because id generator changed");
                }
            }
        }
        chain.runNext();
    }
}
