/*
 * Records the time just before finish handling in the run's timing stats, then passes control to
 * the next step of the chain.
 */
package download.chain;

import com.ss.android.socialbase.paidownloader.exception.BaseException;

import download.task.AbstractTaskStep;
import download.task.StepChain;

/** Stamps the end of the transfer. */
public final class NetworkStep extends AbstractTaskStep {
    @Override
    public void proceed(StepChain chain) throws BaseException {
        taskState.config.timingStats.beforeOnFinishTime = System.currentTimeMillis();
        chain.runNext();
    }
}
