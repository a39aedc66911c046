/*
 * Runs one download on a worker thread through step chains that all share one ChainContext. The
 * constructor fills that context from the request and its DownloadInfo, plus a new status handler,
 * a ConfigCenter looked up by the download id, the DownloadCache singleton, an OutputWriter and a
 * ChunkStore. run() fills two chains and starts the outer one. Afterwards it resets the timing
 * stats, logs the task and unregisters this runnable from Downloader's running table.
 */
package download.task;

import android.os.Process;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Future;

import com.ss.android.socialbase.paidownloader.depend.IDownloadListener;
import com.ss.android.socialbase.paidownloader.downloader.DownloadCache;
import com.ss.android.socialbase.paidownloader.downloader.DownloadStatusHandler;
import com.ss.android.socialbase.paidownloader.downloader.Downloader;
import com.ss.android.socialbase.paidownloader.exception.BaseException;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;
import com.ss.android.socialbase.paidownloader.model.DownloadRequest;

import download.chain.CacheCheckStep;
import download.chain.ChainContext;
import download.chain.ChunkStore;
import download.chain.CleanupStep;
import download.chain.DownloadRunHandler;
import download.chain.DownloadStep;
import download.chain.ExtraStep;
import download.chain.InterruptCheckHandler;
import download.chain.ListenerNotifyStep;
import download.chain.MonitorStep;
import download.chain.NetworkStep;
import download.chain.OutputWriter;
import download.chain.PrepareStep;
import download.chain.ResumeStep;
import download.chain.ReuseCacheHandler;
import download.chain.RunChainStep;
import download.chain.StartStep;
import download.chain.StatusStep;
import download.chain.TaskConflictStep;

import download.stats.ThreadPoolStats;
import download.stats.TimingStats;

import app.rennodor.PcdnDownloadTask;

import persist.DownloadPersister;

import settings.ConfigCenter;

/**
 * 下载任务执行线程
 * <p>
 * 执行流程：
 * 1. 构建 StepChain 步骤链
 * 2. 依次执行每个步骤
 */
public final class DownloadRunnable implements Runnable {
    public Future future;
    public final StepChain chain;
    public final ChainContext taskState = new ChainContext();

    public DownloadRunnable(DownloadRequest config, IDownloadListener listener) {
        taskState.config = config;
        taskState.info = config.info;
        taskState.task = new DownloadStatusHandler(config, listener);
        taskState.listener = ConfigCenter.ofCode(taskState.info.getId(), null);
        taskState.dao = DownloadCache.getInstance();
        taskState.outputWriter = new OutputWriter(taskState.info);
        taskState.chunkStore = new ChunkStore(taskState.info);
        chain = new StepChain(taskState);
    }

    /**
     * 重置统计数据
     */
    public final void resetStats() {
        // Called at the end of run(), so the timing fields and both pool-stat collections start
        // empty for the next execution. This includes threadExecuteTime, which run() writes at its
        // start.
        TimingStats stats = taskState.config.timingStats;
        stats.callDownloadTime = 0;
        stats.buildDownloadInfoTime = 0;
        stats.tryDownloadTime = 0;
        stats.doDownloadTime = 0;
        stats.beforeThreadExecuteTime = 0;
        stats.threadExecuteTime = 0;
        stats.beforeOnPrepareTime = 0;
        stats.afterOnPrepareTime = 0;
        stats.beforeOnStartTime = 0;
        stats.afterOnStartTime = 0;
        stats.beforeOnFinishTime = 0;

        ThreadPoolStats tpStats = taskState.config.poolStats;
        tpStats.poolStats.clear();
        tpStats.poolStatsBackup.clear();
    }

    @Override
    public final void run() {
        DownloadRequest request = taskState.config;
        request.timingStats.threadExecuteTime = System.currentTimeMillis();

        DownloadInfo info = taskState.info;
        DownloadPersister.logTask(info);
        // Lowers the priority of the current worker thread, not the whole process, so download
        // work yields to foreground threads.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        // This local chain holds the steps that run inside RunChainStep. It shares taskState with
        // the outer chain, so both see the same DownloadInfo and status.
        StepChain chain = new StepChain(taskState);
        chain.addStep(new PrepareStep());
        chain.addStep(new TaskConflictStep());
        chain.addStep(new InterruptCheckHandler());
        chain.addStep(new CleanupStep());
        chain.addStep(new MonitorStep());
        chain.addStep(new DownloadStep());
        chain.addStep(new PcdnDownloadTask());
        chain.addStep(new NetworkStep());
        chain.addStep(new ResumeStep());

        this.chain.addStep(new StartStep());
        this.chain.addStep(new ListenerNotifyStep());

        DownloadRunHandler runHandler = new DownloadRunHandler();
        this.chain.addStep(runHandler);
        this.chain.addStep(new StatusStep());

        ChainContext state = this.chain.taskState;
        this.chain.addStep(new ReuseCacheHandler());

        this.chain.addStep(new ExtraStep());

        this.chain.addStep(new CacheCheckStep());

        // Last in the outer chain, so the inner chain's steps run only after every outer step has
        // passed control on.
        this.chain.addStep(new RunChainStep(chain));
        try {
            // runNext runs only the first step. The rest run only as each step's proceed calls
            // runNext on the chain it receives.
            this.chain.runNext();
        } catch (Throwable error) {
            error.printStackTrace();
            taskState.task.handleError(new BaseException(1045, error));
        }
        resetStats();
        DownloadPersister.logTask(state.info);
        try {
            // 从运行中的任务表移除自身
            Downloader downloader = Downloader.getInstance();
            // Entries are matched by identity against this runnable, and only the first match is
            // removed. Removing through the iterator keeps the loop valid while the table is
            // modified.
            Iterator it = downloader.running.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((Map.Entry) it.next()).getValue() == this) {
                    it.remove();
                    break;
                }
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }
}
