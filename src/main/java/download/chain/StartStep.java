/*
 * Writes the current wall-clock time into the timing stats as the start stamp, then hands control
 * straight to the next chain step.
 */
package download.chain;

import com.ss.android.socialbase.paidownloader.exception.BaseException;

import download.task.AbstractTaskStep;
import download.task.StepChain;

/** First step of a run: stamps its start. */
public final class StartStep extends AbstractTaskStep {
    @Override
    public void proceed(StepChain chain) throws BaseException {
        taskState.config.timingStats.beforeOnStartTime = System.currentTimeMillis();
        chain.runNext();
    }
}
