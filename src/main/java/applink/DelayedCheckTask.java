/*
 * Delayed check that reports through the callback whether a launched target is judged really
 * opened, using the shared ForegroundTracker state and the last resume time kept by
 * LaunchTimeTracker.
 */
package applink;

import ph.ForegroundTracker;

public final class DelayedCheckTask implements Runnable {

    public final LaunchTimeTracker timer;
    public final ResultCallback callback;
    public final long timeoutMs;

    public DelayedCheckTask(LaunchTimeTracker timer, ResultCallback callback, long timeoutMs) {
        this.timer = timer;
        this.callback = callback;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final void run() {
        boolean reallyOpened = false;//是否判定为真实调起状态

        ForegroundTracker foregroundTracker = ForegroundTracker.SingletonHolder.instance;
        if(!(foregroundTracker.isForeground() && !foregroundTracker.paused)) {
            reallyOpened = true;
        }else if(System.currentTimeMillis() - timer.lastResumeTime <= timeoutMs) {
            reallyOpened = true;
        }
        if(reallyOpened){
            callback.onResult(true);
        } else {
            callback.onResult(false);
        }
    }
}
