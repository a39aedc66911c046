package download.task;

import download.chain.ChainContext;

import engine.DownloadDao;
import engine.DownloadTask;

import configuration.ConfigCenter;

/**
 * 任务流程节点基类
 */
public abstract class AbstractTaskStep implements TaskStep {
    public DownloadDao request;
    public com.ss.android.socialbase.paidownloader.k.a_2 settings;
    public com.ss.android.socialbase.paidownloader.k.c downloadSettings;
    public ConfigCenter ioSettings;
    public DownloadTask eventSettings;
    public ChainContext taskState;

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
        // Control code -2 forces pause and -4 forces cancel; the status is written only when it
        // differs.
        int controlCode = taskState.info.l0();
        if (controlCode == -2) {
            if (taskState.status != com.ss.android.socialbase.paidownloader.c.j_2.RUN_STATUS_PAUSE) {
                taskState.status = com.ss.android.socialbase.paidownloader.c.j_2.RUN_STATUS_PAUSE;
            }
            return true;
        }
        if (taskState.info.l0() == -4) {
            if (taskState.status != com.ss.android.socialbase.paidownloader.c.j_2.RUN_STATUS_CANCELED) {
                taskState.status = com.ss.android.socialbase.paidownloader.c.j_2.RUN_STATUS_CANCELED;
            }
            return true;
        }
        // Once the status is pause or cancel, this keeps returning true even after the control
        // code changes.
        return taskState.status == com.ss.android.socialbase.paidownloader.c.j_2.RUN_STATUS_CANCELED
                || taskState.status == com.ss.android.socialbase.paidownloader.c.j_2.RUN_STATUS_PAUSE;
    }
}
