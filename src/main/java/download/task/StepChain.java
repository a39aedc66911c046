/*
 * Runs the TaskSteps added to it one at a time, all bound to the same ChainContext. runNext
 * advances a shared index, so each step continues the chain by calling runNext again.
 */
package download.task;

import java.util.concurrent.CopyOnWriteArrayList;

import download.chain.ChainContext;

/**
 * 步骤链 — 按序执行一组 TaskStep
 */
public final class StepChain {
    public final CopyOnWriteArrayList<TaskStep> steps = new CopyOnWriteArrayList<>();
    public final ChainContext taskState;
    public volatile boolean running = false;
    public int index;

    public StepChain(ChainContext downloadState) {
        this.taskState = downloadState;
    }

    /**
     * 执行下一个步骤
     */

    public final void runNext() throws com.ss.android.socialbase.paidownloader.exception.BaseException {
        // Reaching the end returns quietly, so the last step may call runNext without a check.
        if (index == steps.size()) return;
        TaskStep step = steps.get(index);
        // The index moves before proceed, so a nested runNext reaches the following step instead
        // of repeating this one.
        index = index + 1;
        step.proceed(this);
    }

    /**
     * 添加步骤
     */
    public final void addStep(AbstractTaskStep step) {
        TaskStep bound = step.bind(taskState);
        if (bound == null) {
            return;
        }
        steps.add(bound);
    }

    /**
     * 取消所有步骤（通知清理）
     */
    public final void cancelAll() {
        for (TaskStep step : steps) {
            step.onCleanup();
        }
    }
}
