package download.chain;

import com.ss.android.socialbase.paidownloader.exception.BaseException;

import download.task.AbstractTaskStep;
import download.task.StepChain;

/** Stamps the end of the preparation, before any byte moves. */
public final class MonitorStep extends AbstractTaskStep {
    @Override
    public void proceed(StepChain chain) throws BaseException {
        taskState.config.timingStats.afterOnPrepareTime = System.currentTimeMillis();
        chain.runNext();
    }
}
