/*
 * Base for chain steps: bind copies a shared ChainContext into public fields and returns the step
 * itself, and shouldStop lets a step poll for pause or cancel while recording it in the context's
 * RunStatus; onCleanup is empty unless a subclass overrides it.
 */
package download.task;

import download.chain.ChainContext;

import com.ss.android.socialbase.paidownloader.constants.RunStatus;
import com.ss.android.socialbase.paidownloader.downloader.DownloadCache;
import com.ss.android.socialbase.paidownloader.downloader.DownloadStatusHandler;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;
import com.ss.android.socialbase.paidownloader.model.DownloadRequest;

import settings.ConfigCenter;

/**
 * 任务流程节点基类
 */
public abstract class AbstractTaskStep implements TaskStep {
    public DownloadCache request;
    public DownloadRequest settings;
    public DownloadInfo downloadSettings;
    public ConfigCenter ioSettings;
    public DownloadStatusHandler eventSettings;
    public ChainContext taskState;

    /**
     * The field names don't follow the context members: dao goes to request, config to settings,
     * info to downloadSettings, listener to ioSettings and task to eventSettings; returning this
     * means StepChain.addStep keeps the step.
     */
    @Override
    public TaskStep bind(ChainContext context) {
        this.taskState = context;
        this.request = context.dao;
        this.settings = context.config;
        this.downloadSettings = context.info;
        this.ioSettings = context.listener;
        this.eventSettings = context.task;
        return this;
    }

    @Override
    public void onCleanup() {
        // 默认空实现，子类按需覆写
    }

    /**
     * 判断当前步骤是否应该跳过（暂停/取消）
     * 同时自动更新 RunStatus
     */
    public final boolean shouldStop() {
        int controlCode = taskState.info.getStatus();
        if (controlCode == DownloadInfo.STATUS_PAUSED) {
            if (taskState.status != RunStatus.RUN_STATUS_PAUSE) {
                taskState.status = RunStatus.RUN_STATUS_PAUSE;
            }
            return true;
        }
        if (taskState.info.getStatus() == DownloadInfo.STATUS_CANCELED) {
            if (taskState.status != RunStatus.RUN_STATUS_CANCELED) {
                taskState.status = RunStatus.RUN_STATUS_CANCELED;
            }
            return true;
        }
        // Neither status matched in the DownloadInfo, but a pause or cancel recorded earlier still
        // stops the step; for example, info back to running while taskState.status stays
        // RUN_STATUS_PAUSE returns true.
        return taskState.status == RunStatus.RUN_STATUS_CANCELED
                || taskState.status == RunStatus.RUN_STATUS_PAUSE;
    }
}
