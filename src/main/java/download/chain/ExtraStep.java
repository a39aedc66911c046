package download.chain;

import com.ss.android.socialbase.paidownloader.exception.BaseException;

import download.task.AbstractTaskStep;
import download.task.StepChain;

/** Stamps the end of the start phase (the listener has heard of the start). */
public final class ExtraStep extends AbstractTaskStep {
    @Override
    public void proceed(StepChain chain) throws BaseException {
        taskState.config.timingStats.afterOnStartTime = System.currentTimeMillis();
        chain.runNext();
    }
}
